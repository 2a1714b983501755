package app.crypto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's entry point. No ad server is reached: no ad fills, and every load
 * ends in its no-fill error, unless a test calls setFillForTests(true).
 */
public final class AdFactory {
    static final int ERROR_NO_FILL = 3;
    private static final AdFactory instance = new AdFactory();
    private static volatile boolean fill;

    private AdFactory() {
    }

    public static AdFactory getInstance() {
        return instance;
    }

    /** For tests only: makes every ad load, show and reward at once. */
    public static void setFillForTests(boolean value) {
        fill = value;
    }

    static boolean fills() {
        return fill;
    }

    /** Ad events reach their listeners on the main thread, after the call that caused them. */
    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    public RewardVideoAd getRewardedAd(Context context) {
        return new RewardVideoAd();
    }
}
