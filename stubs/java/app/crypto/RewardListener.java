package app.crypto;

/**
 * Stand-in for the ad SDK's reward listener: the outcome of showing a rewarded ad.
 */
public interface RewardListener {
    void onSuccess(TaskResult reward);

    void onFinished();

    void onCancelled();

    void onPaused();

    void onStopped();

    void onResumed();

    void onStarted();

    void onFailure(int errorCode);
}
