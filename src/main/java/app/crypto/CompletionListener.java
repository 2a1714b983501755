package app.crypto;

/**
 * Told that the connection was revoked or the service ended.
 */
public interface CompletionListener {
    void onDone();
}
