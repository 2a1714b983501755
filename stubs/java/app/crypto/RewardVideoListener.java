package app.crypto;

/**
 * Stand-in for the ad SDK's rewarded-video listener.
 */
public interface RewardVideoListener {
    void onStarted();

    void onLoaded();

    void onRewarded(TaskResult reward);

    void onOpened();

    void onClosed();

    void onCompleted();

    void onFailed(int errorCode);

    void onDismissed();
}
