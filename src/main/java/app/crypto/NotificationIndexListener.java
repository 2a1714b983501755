/*
 * Stores a notification choice from a list dialog. A new index is written to a host int field,
 * reset to 0 when past the end of a host array field, and saved under KEY_NOTIFICATION_INDEX_1.
 * The dialog returned by a static host method is then dismissed in every case.
 */
package app.crypto;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class NotificationIndexListener implements DialogInterface.OnClickListener {
    private VpnUiController host;

    public NotificationIndexListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onClick(DialogInterface dialog, int which) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        // Clicking the entry already selected skips the write and the save, but the dialog is
        // still closed.
        if (which != clazz.getDeclaredField("\u0971\u02bf").getInt(host)) {
            clazz.getField("\u0971\u02bf").setInt(host, which);

            // With two entries the last valid index is 1, so a which of 2 is stored as 0.
            if (clazz.getField("\u0971\u02bf").getInt(host) > ((Object[]) clazz.getDeclaredField("\u07fa").get(host)).length - 1)
                clazz.getField("\u0971\u02bf").setInt(host, 0);

            ((SharedPreferences) clazz.getField("\u02bd\u141d").get(host)).edit()
                    .putInt("KEY_NOTIFICATION_INDEX_1", clazz.getField("\u0971\u02bf").getInt(host)).apply();
        }
        ((Dialog) call(clazz.getMethod("\u0971", clazz), null, host)).dismiss();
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
