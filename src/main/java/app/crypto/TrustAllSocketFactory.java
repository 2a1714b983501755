package app.crypto;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * This Object Factory builds Sockets for a SSLContext that checks Certificates with the platform's default trust managers.
 */
public final class TrustAllSocketFactory extends SSLSocketFactory {
    public Socket socket;
    public Socket proxySocket;
    public String proxyHost = null;
    public int proxyPort = 0;
    /**
     * SSLContext.getInstance can throw NoSuchAlgorithmException, so every constructor must declare
     * it because this field initializer runs inside them.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // Null key and trust managers make the context use the platform defaults, so server
        // certificates are checked against the default trust store.
        sslContext.init(null, (TrustManager[]) null, new SecureRandom());

    }

    /**
     * Wraps the given socket, or a freshly connected proxy socket when a proxy host is set, in an SSL socket.
     */
    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
    	
        if (proxyHost != null) {
        	this.proxySocket = new Socket();
        	
        	// The proxy connection is opened before any TLS layering, and a connect failure
        	// propagates as IOException.
        	this.proxySocket.connect(new InetSocketAddress(proxyHost, proxyPort));
        } else {
        	// Without a proxy host an earlier call's proxy socket is not used again.
        	this.proxySocket = null;
        }
        
        if (this.proxySocket != null) {
        	
        	try {
        		// The caller's socket is replaced by the proxy socket, and errors from closing it
        		// (including a null socket) are ignored.
        		socket.close();
        	}
        	
        	catch (Exception e) {}
        	
            // With autoClose true, closing the returned SSL socket also closes the proxy socket.
            this.socket = sslContext.getSocketFactory().createSocket(proxySocket, host, port, autoClose);
        }
        
        else 
            this.socket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);

        // Each call overwrites this field, so it only holds the most recently created socket.
        return this.socket;
    }

    /**
     * This method is required by the interface, however it is unsupported and returns null.
     * @see javax.net.SocketFactory#createSocket()
     */
    @Override
    public final Socket createSocket() {
        // Callers of this factory must handle a null result.
        return null;
    }

    /**
     * Returns a Socket object for the specified host and port.
     * @param host host to connect to.
     * @param port port to connect to.
     * @return Socket created by a call to the internal <i>sslContext</i> SSLSocketFactory. 
     * @see javax.net.SocketFactory#createSocket
     */
    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        this.socket = sslContext.getSocketFactory().createSocket(host, port);

        return this.socket;
    }

    @Override
    public final Socket createSocket(String address, int port, InetAddress clientAddress, int clientPort) {
        return null;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) {
        return null;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress clientAddress, int clientPort) {
        return null;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        // Returning an empty array means this factory reports no cipher suites.
        return new String[0];
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return new String[0];
    }

    /**
     * This {@link X509TrustManager} accepts all Servers and Clients, by its implementation of all methods. 
     */
    final class TrustAllManager implements X509TrustManager {
        private TrustAllSocketFactory factory = TrustAllSocketFactory.this;

        private TrustAllManager() {
        }

        /** This method implements the interface method, declining to perform any certificate checks whatsoever. 
         * @param cert The peer certificate chain.
         * @param authType The authentication type based on the client certificate. 
         */
        @Override
        public final void checkClientTrusted(X509Certificate[] cert, String authType) {
            // Trust mindlessly
        }

        /** This method implements the interface method, declining to perform any certificate checks whatsoever. 
         * @param cert the peer certificate chain
         * @param authType the key exchange algorithm used.
         */
        @Override
        public final void checkServerTrusted(X509Certificate[] cert, String authType) {
            // Trust mindlessly
        }

        /** Returns no accepted issuers.
         * @return null
         */
        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
