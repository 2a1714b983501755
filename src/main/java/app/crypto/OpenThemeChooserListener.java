/*
 * On click, starts RewardAdActivity for a result under request code 11012, passing the saved
 * KEY_THEME value (0 when unset) as the theme extra.
 */
package app.crypto;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import lombok.SneakyThrows;

public final class OpenThemeChooserListener implements View.OnClickListener {
    private VpnUiController host;

    public OpenThemeChooserListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onClick(View v) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        Context context = (Context) clazz.getField("\u02ce").get(host);
        Intent launchIntent = new Intent(context, RewardAdActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is reused and the
        // activities above it are closed, rather than another copy being stacked.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.putExtra("theme", ((SharedPreferences) clazz.getField("\u02bd\u141d").get(host)).getInt("KEY_THEME", 0));
        host.startActivityForResult(launchIntent, 11012);
    }
}
