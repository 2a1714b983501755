/*
 * On a dialog click, saves KEY_RATE_APP as 1 in the host's SharedPreferences and then invokes a
 * static method with the host.
 */
package app.crypto;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
    private VpnUiController host;

    public RateAppClickListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onClick(DialogInterface _d, int _id) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        SharedPreferences.Editor editor = ((SharedPreferences) clazz.getField("\u02bd\u141d").get(host)).edit();
        editor.putInt("KEY_RATE_APP", 1);
        // apply() writes to disk asynchronously, but the in-memory preferences hold the value at
        // once, so the call below need not wait.
        editor.apply();

        // The value is saved first, so it stays set even if this reflective call throws.
        call(clazz.getDeclaredMethod("\u02ca", clazz), null, host);
    }

    // Rethrows the invoked method's own exception instead of the reflection wrapper
    private static Object call(Method method, Object target, Object... args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }
}
