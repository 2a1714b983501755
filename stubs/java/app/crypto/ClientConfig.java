package app.crypto;

/**
 * Stand-in for the play-services client settings; nothing reads them here.
 */
public final class ClientConfig {
}
