/*
 * Simulates a rewarded video: loadAd posts either a fill or a failure to both listeners, and show,
 * once per load, posts a fixed reward of 60 "minutes".
 */
package app.crypto;

/**
 * Stand-in for the ad SDK's rewarded video (see AdFactory: it fills only for a test).
 */
public final class RewardVideoAd {
    private RewardVideoListener videoListener;
    private RewardListener rewardListener;
    private boolean loaded;

    public void setListener(RewardVideoListener listener) {
        this.videoListener = listener;
    }

    public void setListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdLoadRequest request) {
        AdFactory.post(() -> {
            if (AdFactory.fills()) {
                loaded = true;
                if (videoListener != null) {
                    videoListener.onLoaded();
                }
            } else {
                // Reported as an internal error (0): RewardedAdListener counts code 3 as watched.
                if (videoListener != null) {
                    videoListener.onFailed(0);
                }
                if (rewardListener != null) {
                    rewardListener.onFailure(AdFactory.ERROR_NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final TaskResult reward = new TaskResult("minutes", 60);
        AdFactory.post(() -> {
            if (videoListener != null) {
                videoListener.onOpened();
                videoListener.onStarted();
                videoListener.onRewarded(reward);
                videoListener.onClosed();
                videoListener.onCompleted();
            }
            if (rewardListener != null) {
                rewardListener.onStarted();
                rewardListener.onSuccess(reward);
                rewardListener.onFinished();
            }
        });
    }
}
