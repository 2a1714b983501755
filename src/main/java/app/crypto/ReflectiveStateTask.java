/*
 * A TaskCallback that, on completion, invokes a static host method with false and then passes the
 * ConnectionTimer held in one host field to a host method that takes a ConnectionTimer.
 */
package app.crypto;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class ReflectiveStateTask extends TaskCallback {
    private VpnUiController host;

    public ReflectiveStateTask(VpnUiController host) {
        super();
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onComplete() {
        super.onComplete();
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        call(clazz.getDeclaredMethod("\u02ce", clazz, boolean.class), null, host, false);

        // The field is read when the task completes, so whatever it holds at that moment is
        // passed. It must be declared on the looked-up class, and the method must be public.
        call(clazz.getMethod("\u02cb", ConnectionTimer.class),
                host, clazz.getDeclaredField("\ufe73").get(host)
        );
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
