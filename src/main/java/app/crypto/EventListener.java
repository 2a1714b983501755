package app.crypto;

/**
 * Told when the tunnel is up.
 */
public interface EventListener {
    void onEvent();
}
