/*
 * Shuts the app down from a dialog click. If the host has a service binder, the service's connect
 * task is shut down with its failed flag cleared, and the service stops itself. Then the
 * MainActivity finishes and the process exits.
 */
package app.crypto;

import android.content.DialogInterface;

import com.teldelia.android.AppVpnService;
import com.teldelia.android.AppVpnService.LocalBinder;
import com.teldelia.android.MainActivity;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class StopVpnClickListener implements DialogInterface.OnClickListener {
    private VpnUiController host;

    public StopVpnClickListener(VpnUiController self) {
        this.host = self;
    }

    @Override
    @SneakyThrows
    public final void onClick(DialogInterface dialog, int which) {
        final Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        if (call(clazz.getMethod("\u02ce", clazz), null, host) != null) {
            LocalBinder localService = (LocalBinder) call(clazz.getMethod("\u02ce", clazz), null, host);
            // Without a connect task the service is still stopped.
            if (AppVpnService.getConnectTask(localService.service) != null) {
                AppVpnService.getConnectTask(localService.service).shutdown();
                AppVpnService.getConnectTask(localService.service).failed = false;
            }
            localService.service.stopSelf();
        }

        ((MainActivity) clazz.getField("\u02ce").get(host)).finish();
        // System.exit(0) ends the whole process straight after finish() is requested, so pending
        // main-thread work, including later activity callbacks, does not run.
        System.exit(0);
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
