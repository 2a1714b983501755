/*
 * Refuses location changes while the VPN is connected. A click fetches the service binder through
 * a static host method. If a binder exists and reports connected, a refusal is toasted; otherwise
 * a no-argument host method is invoked.
 */
package app.crypto;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teldelia.android.AppVpnService.LocalBinder;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class LocationChangeClickListener implements View.OnClickListener {
    private VpnUiController host;

    public LocationChangeClickListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onClick(View view) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        // The static getter is called twice, once for the null check and again for the cast. A
        // null result skips isConnected and goes to the else branch.
        if (call(clazz.getMethod("\u02ce", clazz), null, host) != null && ((LocalBinder) call(clazz.getMethod("\u02ce", clazz), null, host)).isConnected()) {
            Toast.makeText((Context) clazz.getField("\u02ce").get(host), "can't change location while connected", Toast.LENGTH_SHORT).show();
        } else {
            call(clazz.getDeclaredMethod("\u02bc\u02cb"), host);
        }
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
