/*
 * Passes configuration changes to ActivityTracker, ignores low-memory notices, and keeps no state.
 */
package app.crypto;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

final class ConfigurationListener implements ComponentCallbacks {

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        ActivityTracker.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onLowMemory() {
    }
}
