package app.crypto;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Stand-in for an analytics library's activity tracker: nothing in the app registers the
 * listeners that call it, so it keeps nothing.
 */
final class ActivityTracker {
    private ActivityTracker() {
    }

    static void onCreated() {
    }

    static void onStarted() {
    }

    static void onResumed(Activity activity) {
    }

    static void onPaused(Activity activity) {
    }

    static void onStopped(Activity activity) {
    }

    static void onDestroyed(Activity activity) {
    }

    static void onConfigurationChanged(Configuration configuration) {
    }
}
