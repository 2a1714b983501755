package app.crypto;

/**
 * Told the tunnel's messages for the user.
 */
public interface MessageListener {
    void onMessage(String message);
}
