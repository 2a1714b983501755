package com.teldelia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

/**
 * Stand-in for the Android system's part around the app under Robolectric (the host): it creates
 * AppVpnService and hands its binder to every connection that binds it.
 */
public final class VpnHost {
    /**
     * The service is created at once, before the app starts or binds it, and onStartCommand runs
     * only when a caller invokes startCommand here, not on each startService as on Android.
     */
    public final ServiceController<AppVpnService> service = Robolectric.buildService(AppVpnService.class).create();

    public VpnHost() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, AppVpnService.class), service.get().binder);
    }

    public AppVpnService.LocalBinder binder() {
        return (AppVpnService.LocalBinder) service.get().binder;
    }

    /** Runs the main thread's queue until the condition holds; fails after 40 s. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
