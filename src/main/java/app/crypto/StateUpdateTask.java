/*
 * A TaskCallback that, on completion and after the base onComplete, passes the ConnectionTimer
 * stored in one host field to a host method that takes a ConnectionTimer.
 */
package app.crypto;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class StateUpdateTask extends TaskCallback {
    private VpnUiController host;

    public StateUpdateTask(VpnUiController host) {
        super();
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onComplete() {
        super.onComplete();
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        // getDeclaredMethod and getDeclaredField find only members declared on the looked-up class
        // itself, not inherited ones.
        call(clazz.getDeclaredMethod("\u02cb", ConnectionTimer.class),
                host, clazz.getDeclaredField("\u0971\u0971").get(host)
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
