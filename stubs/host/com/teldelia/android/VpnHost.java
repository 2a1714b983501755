package com.teldelia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Stand-in for the Android system's part around the app under Robolectric (the host): it creates
 * AppVpnService and hands its binder to every connection that binds it.
 */
public final class VpnHost {
    public final ServiceController<AppVpnService> service = Robolectric.buildService(AppVpnService.class).create();

    public VpnHost() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, AppVpnService.class), service.get().binder);
    }

    public AppVpnService.LocalBinder binder() {
        return (AppVpnService.LocalBinder) service.get().binder;
    }
}
