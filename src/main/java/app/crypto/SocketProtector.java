package app.crypto;

/**
 * Protects a socket from the VPN, so that its traffic goes to the real network.
 */
public interface SocketProtector {
    boolean protect(java.net.Socket socket);
}
