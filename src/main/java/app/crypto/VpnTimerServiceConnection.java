/*
 * A second ServiceConnection for AppVpnService. It does the same binder hand-off and context
 * update as VpnServiceConnection, then sends the current downloaded and uploaded byte totals to
 * the host. Next it branches on whether the binder reports connected, calling two host methods
 * when connected and one other method otherwise. It ends by calling the static flag method with
 * true, and on disconnect passes a null binder and false, as VpnServiceConnection does.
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

public final class VpnTimerServiceConnection implements ServiceConnection {
    private VpnUiController host;

    public VpnTimerServiceConnection(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onServiceConnected(ComponentName className, IBinder service) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        call(clazz.getMethod("\u02cb", clazz, LocalBinder.class), null, host, (LocalBinder) service);

        LocalBinder serviceBinder = (LocalBinder) call(clazz.getMethod("\u02ce", clazz), null, host);
        Context context = (Context) clazz.getField("\u02ce").get(host);

        synchronized (AppVpnService.getContextLock(serviceBinder.service)) {
            AppVpnService.setContext(serviceBinder.service, context);
        }

        call(clazz.getMethod("\u02ce", clazz), null, host);
        // Both byte totals come from static getters on the service class, not from the bound
        // instance.
        call(clazz.getMethod("\u02ce", long.class), host, AppVpnService.getDownloadedBytes());
        call(clazz.getMethod("\u02ce", clazz), null, host);
        call(clazz.getMethod("\u0971", long.class), host, AppVpnService.getUploadedBytes());

        // The binder is fetched once more before isConnected, so a null return at this point
        // throws NullPointerException.
        serviceBinder = (LocalBinder) call(clazz.getMethod("\u02ce", clazz), null, host);

        // Both branches pass false to a one-boolean host method, but the methods differ: one name
        // when connected, another when not.
        if (serviceBinder.isConnected()) {
            call(clazz.getDeclaredMethod("\u141d", clazz), null, host);
            call(clazz.getMethod("\u0971", boolean.class), host, false);
        } else {
            call(clazz.getMethod("\u02ca", boolean.class), host, false);
        }

        // Runs after either branch, so it happens whether or not the service reports connected.
        call(clazz.getMethod("\u0971", clazz, boolean.class), null, host, true);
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
