/*
 * A click listener bound to one server name, given at construction, that invokes a one-String host
 * method with that name.
 */
package app.crypto;

import android.view.View;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class ServerNameClickListener implements View.OnClickListener {
    private VpnUiController host;
    private String serverName;

    public ServerNameClickListener(VpnUiController host, String serverName) {
        this.host = host;
        this.serverName = serverName;
    }

    @Override
    @SneakyThrows
    public final void onClick(View view) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        // The name never changes after construction, so every click sends the same value, null
        // included.
        call(clazz.getDeclaredMethod("\u0971", String.class), host, serverName);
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
