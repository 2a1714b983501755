/*
 * On a dialog click, invokes a static host method with true and then dismisses the clicked dialog.
 */
package app.crypto;

import android.content.DialogInterface;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class ReflectiveDismissListener implements DialogInterface.OnClickListener {
    private VpnUiController host;

    public ReflectiveDismissListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onClick(DialogInterface dialog, int which) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        // The reflective call comes first. If it throws, the exception escapes through
        // @SneakyThrows and dismiss is never reached, so the dialog stays open.
        call(clazz.getDeclaredMethod("\u02ca", clazz, boolean.class), null, this.host, true);

        dialog.dismiss();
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
