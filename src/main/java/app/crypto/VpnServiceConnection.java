/*
 * Links the host to AppVpnService. On connect it passes the LocalBinder to a static host method
 * and reads the binder back. It then hands the host's Context to the service under the service's
 * context lock and calls two more static host methods, the second with true. On disconnect a null
 * binder and false go to the same two methods.
 */
package app.crypto;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.teldelia.android.AppVpnService;
import com.teldelia.android.AppVpnService.LocalBinder;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class VpnServiceConnection implements ServiceConnection {
    private VpnUiController host;

    public VpnServiceConnection(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onServiceConnected(ComponentName className, IBinder service) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        call(clazz.getDeclaredMethod("\u02cb", clazz, LocalBinder.class), null, host, (LocalBinder) service);

        // The binder is fetched from a static getter rather than taken from the argument; if that
        // returns null, serviceBinder.service throws NullPointerException.
        LocalBinder serviceBinder = (LocalBinder) call(clazz.getMethod("\u02ce", clazz), null, host);
        Context context = (Context) clazz.getField("\u02ce").get(host);

        // setContext runs while holding the lock object the service returns, so it cannot
        // interleave with other code synchronized on that lock.
        synchronized (AppVpnService.getContextLock(serviceBinder.service)) {
            AppVpnService.setContext(serviceBinder.service, context);
        }

        call(clazz.getDeclaredMethod("\u02cf", clazz), null, host);
        call(clazz.getDeclaredMethod("\u0971", clazz, boolean.class), null, host, true);
    }

    @Override
    @SneakyThrows
    public final void onServiceDisconnected(ComponentName className) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        call(clazz.getMethod("\u02cb", clazz, LocalBinder.class), null, host, null);
        call(clazz.getMethod("\u0971", clazz, boolean.class), null, host, false);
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
