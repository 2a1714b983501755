/*
 * A TaskCallback for getting more connection time. onStart stops the timer of the ConnectionTimer
 * held in a host field, onError shows a failure toast, and onComplete adds 30 minutes to the bound
 * service. Each of the three closes the dialog in another host field when that field is set.
 */
package app.crypto;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.teldelia.android.AppVpnService.LocalBinder;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class TimeExtensionTask extends TaskCallback {
    private VpnUiController host;

    public TimeExtensionTask(VpnUiController host) {
        super();
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onStart() {

        // Unlike onError and onComplete, this does not call the base method.
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        ((ConnectionTimer) clazz.getDeclaredField("\ua78c").get(host)).timer.stop();

        // Every callback here closes this dialog only when the field is non-null, so a missing
        // dialog is skipped silently.
        if (clazz.getField("\u02bc\u02cb").get(host) != null)
            ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();
    }

    @Override
    @SneakyThrows
    public final void onError(int errorCode) {
        super.onError(errorCode);
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        // The toast uses the host's Context field and is shown before the dialog is dismissed;
        // errorCode is only handed to the base class.
        Toast.makeText((Context) clazz.getField("\u02ce").get(host), "Error: Failed to get more time", Toast.LENGTH_SHORT).show();

        if (clazz.getDeclaredField("\u02bc\u02cb").get(host) != null)
            ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();
    }

    @Override
    @SneakyThrows
    public final void onComplete() {
        super.onComplete();
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        LocalBinder serviceBinder = (LocalBinder) call(clazz.getDeclaredMethod("\u02ce", clazz), null, host);
        // 1800000 ms is 30 × 60 × 1000, which is half an hour. Without a bound service no time is added.
        if (serviceBinder != null)
            serviceBinder.addTime(1800000L);

        if (clazz.getField("\u02bc\u02cb").get(host) != null)
            ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();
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
