/*
 * Forwards each activity lifecycle event to static hooks on ActivityTracker. The activity itself
 * is passed on for resume, pause, stop and destroy, but not for create and start. The two static
 * fields hold a shared listener and a component-callback object for other code to register, and
 * nothing in this class assigns them.
 */
package app.crypto;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.os.Bundle;

final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Stays null until it is assigned outside this class.
     */
    static ActivityLifecycleListener instance;

    static ComponentCallbacks componentCallbacks;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityTracker.onCreated();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ActivityTracker.onStarted();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityTracker.onResumed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityTracker.onPaused(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityTracker.onStopped(activity);
    }

    /**
     * Saved-state events reach no tracker hook.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outstate) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityTracker.onDestroyed(activity);
    }
}
