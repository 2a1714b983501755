package app.crypto;

/**
 * Stand-in for the ad SDK's ad listener. onAdReady: loaded; onStart: on screen; onComplete then
 * onDismissed: closed after being shown; onError: the load failed.
 */
public abstract class TaskCallback {
    public void onStart() {
    }

    public void onComplete() {
    }

    public void onError(int errorCode) {
    }

    public void onDismissed() {
    }

    public void onAdReady() {
    }
}
