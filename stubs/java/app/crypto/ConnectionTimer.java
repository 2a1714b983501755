package app.crypto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app's ad holder: a full-screen ad and the timer that gives up waiting for it.
 */
public final class ConnectionTimer {
    public final InterstitialAd delegate = new InterstitialAd();
    public final AdTimer timer = new AdTimer();

    public ConnectionTimer(Context context) {
    }

    public boolean isLoading() {
        return delegate.isLoading();
    }

    public boolean isLoaded() {
        return delegate.isLoaded();
    }

    /** Runs its task once after a delay on the main thread, unless stopped first. */
    public static final class AdTimer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Runnable pending;

        public void start(long delayMillis, Runnable onFinish) {
            stop();
            pending = onFinish;
            handler.postDelayed(onFinish, delayMillis);
        }

        public void stop() {
            if (pending != null) {
                handler.removeCallbacks(pending);
                pending = null;
            }
        }
    }
}
