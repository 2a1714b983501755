/*
 * A RewardListener for adding connection time. On success it adds one hour to the bound service,
 * closes the dialog held in a host field and shows a confirmation toast. Every other outcome
 * except onStarted only closes that dialog, and onFailure also shows a retry toast. Each handler
 * resolves the class through ClassLookup and reads host fields reflectively.
 */
package app.crypto;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.teldelia.android.AppVpnService;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class TimeIncreaseCallback implements RewardListener {
    private VpnUiController host;

    public TimeIncreaseCallback(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onSuccess(TaskResult taskResult) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        // With no binder the whole success path is skipped: no time is added, the dialog stays
        // open and no toast appears.
        if (call(clazz.getMethod("\u02ce", clazz), null, host) != null) {
            AppVpnService.LocalBinder serviceBinder = (AppVpnService.LocalBinder) call(clazz.getMethod("\u02ce", clazz), null, host);
            // 3600000 ms is 60 × 60 × 1000, one hour, twice the 1800000 ms that TimeExtensionTask
            // adds.
            serviceBinder.addTime(3600000L);

            if (clazz.getField("\u02bc\u02cb").get(host) != null)
                ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();

            Toast.makeText((Context) clazz.getField("\u02ce").get(host), "Connection timer increased successfully!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * onFinished, onCancelled, onPaused, onStopped and onResumed share one body, which only closes
     * the dialog when the field is set.
     */
    @Override
    @SneakyThrows
    public final void onFinished() {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        if (clazz.getField("\u02bc\u02cb").get(host) != null)
            ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();
    }

    @Override
    @SneakyThrows
    public final void onCancelled() {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        if (clazz.getField("\u02bc\u02cb").get(host) != null)
            ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();

    }

    @Override
    @SneakyThrows
    public final void onPaused() {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        if (clazz.getField("\u02bc\u02cb").get(host) != null)
            ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();
    }

    @Override
    @SneakyThrows
    public final void onStopped() {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        if (clazz.getField("\u02bc\u02cb").get(host) != null)
            ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();

    }

    @Override
    @SneakyThrows
    public final void onResumed() {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        if (clazz.getField("\u02bc\u02cb").get(host) != null)
            ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();
    }

    /**
     * The only handler that neither reads the host nor closes the dialog.
     */
    @Override
    public final void onStarted() {

    }

    @Override
    @SneakyThrows
    public final void onFailure(int errorCode) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        // The dialog is closed before the failure toast, the reverse of the order in
        // TimeExtensionTask.onError; errorCode is not used.
        if (clazz.getField("\u02bc\u02cb").get(host) != null)
            ((Dialog) clazz.getField("\u02bc\u02cb").get(host)).dismiss();

        Toast.makeText((Context) clazz.getField("\u02ce").get(host), "Operation failed. Please try again later.", Toast.LENGTH_LONG).show();
    }

    // Rethrows the invoked method's own exception instead of the reflection wrapper
    private static Object call(Method method, Object target, Object... args) throws Throwable {
        // A null target makes invoke treat the method as static, which is how the binder getter is
        // called here.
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
