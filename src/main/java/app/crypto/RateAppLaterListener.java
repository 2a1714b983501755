/*
 * On a dialog click, saves KEY_RATE_APP as 1 in the host's SharedPreferences, the same value the
 * rate click stores, but makes no further call.
 */
package app.crypto;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import lombok.SneakyThrows;

public final class RateAppLaterListener implements DialogInterface.OnClickListener {
    private VpnUiController host;

    public RateAppLaterListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onClick(DialogInterface _d, int _id) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        SharedPreferences.Editor editor = ((SharedPreferences) clazz.getField("\u02bd\u141d").get(host)).edit();
        editor.putInt("KEY_RATE_APP", 1);
        editor.apply();
    }
}
