/*
 * Simulates one full-screen ad: a load posts a ready or no-fill result to the main thread, and
 * show fires start, then complete and dismiss.
 */
package app.crypto;

import java.util.List;

/**
 * Stand-in for the ad SDK's full-screen ad (see AdFactory: it fills only for a test).
 */
public final class InterstitialAd {
    private TaskCallback listener = new TaskCallback() { };
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(TaskCallback listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(List<String> keywords) {
        loading = true;
        AdFactory.post(() -> {
            loading = false;
            if (AdFactory.fills()) {
                loaded = true;
                listener.onAdReady();
            } else {
                listener.onError(AdFactory.ERROR_NO_FILL);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onStart();
        AdFactory.post(() -> {
            listener.onComplete();
            listener.onDismissed();
        });
    }
}
