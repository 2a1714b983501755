/*
 * Dialog-click counterpart of the theme chooser launch: it starts RewardAdActivity for a result
 * under request code 11012, passing KEY_THEME from the host's SharedPreferences (default 0) as the
 * theme extra.
 */
package app.crypto;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import lombok.SneakyThrows;

public final class OpenThemeListener implements DialogInterface.OnClickListener {
    private VpnUiController host;

    public OpenThemeListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onClick(DialogInterface dialog, int item) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        Context context = (Context) clazz.getField("\u02ce").get(host);
        Intent intent = new Intent(context, RewardAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The preferences field is read with getDeclaredField, so it must be declared on the
        // looked-up class itself, not inherited.
        intent.putExtra("theme", ((SharedPreferences) clazz.getDeclaredField("\u02bd\u141d").get(host)).getInt("KEY_THEME", 0));
        host.startActivityForResult(intent, 11012);
    }
}
