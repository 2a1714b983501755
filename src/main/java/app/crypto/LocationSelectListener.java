/*
 * Stores a location picked from a list dialog. A new choice is written to a host int field,
 * clamped to the length of a host array field, saved under LOCATION_INDEX_3 in the host's
 * SharedPreferences and passed to a static method. The dialog returned by another static method is
 * then dismissed whether or not the choice changed.
 */
package app.crypto;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class LocationSelectListener implements DialogInterface.OnClickListener {
    private VpnUiController host;

    public LocationSelectListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onClick(DialogInterface dialog, int which) {

        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        if (which != clazz.getDeclaredField("\u02bd\u02cb").getInt(host)) {
            clazz.getField("\u02bd\u02cb").setInt(host, which);

            // An index past the last element is reset to 0. With three entries the last valid
            // index is 2, so a which of 5 is stored and saved as 0.
            if (clazz.getField("\u02bd\u02cb").getInt(host) > ((Object[]) clazz.getDeclaredField("\u02bb\u02ca").get(host)).length - 1)
                clazz.getField("\u02bd\u02cb").setInt(host, 0);

            ((SharedPreferences) clazz.getField("\u02bd\u141d").get(host)).edit()
                    .putInt("LOCATION_INDEX_3", clazz.getField("\u02bd\u02cb").getInt(host))
                    .apply();

            call(clazz.getDeclaredMethod("\u02ca", clazz, int.class), null, host, clazz.getField("\u02bd\u02cb").getInt(host));
        }

        ((Dialog) call(clazz.getDeclaredMethod("\u0971", clazz), null, host)).dismiss();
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
