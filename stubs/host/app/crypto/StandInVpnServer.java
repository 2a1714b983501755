/*
 * Listens with TLS on the loopback address, using a PKCS12 key store read from the classpath, and
 * serves each accepted socket on its own daemon thread. A session reads frames through
 * TunnelServer. A request frame records its data as lastNode and gets a default Reply. A packet
 * frame gets back an Envelope carrying the echo reply from answer, when there is one. A close
 * frame is acknowledged with its header before the session ends. close stops the acceptor and
 * closes every tracked socket, which ends their sessions through an IOException.
 */
package app.crypto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the VPN server (outside code): TLS on loopback with the key store beside it
 * (vpnserver.p12), the tunnel's frames and messages. It grants every session and answers the
 * packets it receives, computed from them: an IPv4 ICMP echo request gets its echo reply.
 * Run alone: java app.crypto.StandInVpnServer [port].
 */
public final class StandInVpnServer implements Closeable {
    static final char[] PASSWORD = "changeit".toCharArray();
    private final ServerSocket serverSocket;
    private final List<Socket> clients = new ArrayList<>();
    private volatile boolean closed;
    /** The node that the last session asked for. */
    public volatile String lastNode;

    public StandInVpnServer(int port) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = StandInVpnServer.class.getResourceAsStream("/vpnserver.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        serverSocket = context.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "vpn-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** host:port, as the app's server setting takes it. */
    public String address() {
        return "localhost:" + serverSocket.getLocalPort();
    }

    private void accept() {
        while (!closed) {
            try {
                Socket client = serverSocket.accept();
                synchronized (clients) {
                    clients.add(client);
                }
                Thread session = new Thread(() -> serve(client), "vpn-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            TunnelServer.FrameWriter out = new TunnelServer.FrameWriter(socket.getOutputStream());
            ZlibCompressor inflater = new ZlibCompressor();
            inflater.configure(0, 0);
            while (true) {
                TunnelServer.Frame frame = TunnelServer.readFrame(in, inflater);
                if (frame.type == TunnelServer.FRAME_REQUEST) {
                    lastNode = new String(Request.parseFrom(ByteString.copyFrom(frame.body)).getData().toByteArray(), StandardCharsets.UTF_8);
                    // The defaults say it all: status OK and code 0.
                    out.write(TunnelServer.FRAME_REPLY, Reply.getDefaultInstance().toByteArray());
                } else if (frame.type == TunnelServer.FRAME_PACKET) {
                    Envelope envelope = Envelope.parseFrom(ByteString.copyFrom(frame.body));
                    byte[] answer = answer(envelope.getData().toByteArray());
                    if (answer != null) {
                        out.write(TunnelServer.FRAME_PACKET, Envelope.newBuilder().setVersion(1)
                                .setHeader(envelope.getHeader()).setData(ByteString.copyFrom(answer)).build().toByteArray());
                    }
                } else if (frame.type == TunnelServer.FRAME_CLOSE) {
                    Envelope close = Envelope.parseFrom(ByteString.copyFrom(frame.body));
                    ByteArrayOutputStream acknowledgement = new ByteArrayOutputStream();
                    CodedOutputStream coded = CodedOutputStream.newInstance(acknowledgement);
                    coded.writeByteArray(1, close.getHeader().toByteArray());
                    coded.flush();
                    out.write(TunnelServer.FRAME_ACKNOWLEDGEMENT, acknowledgement.toByteArray());
                    return;
                }
            }
        } catch (IOException e) {
            // The client went away or the server was closed.
        } finally {
            synchronized (clients) {
                clients.remove(client);
            }
        }
    }

    /** The echo reply to an IPv4 ICMP echo request, or null for any other packet. */
    static byte[] answer(byte[] packet) {
        if (packet.length < 20 || (packet[0] >> 4) != 4 || packet[9] != 1) {
            return null;
        }
        int headerLength = (packet[0] & 0x0f) * 4;
        if (packet.length < headerLength + 8 || packet[headerLength] != 8) {
            return null;
        }
        byte[] reply = packet.clone();
        System.arraycopy(packet, 12, reply, 16, 4);
        System.arraycopy(packet, 16, reply, 12, 4);
        reply[8] = 64;
        reply[headerLength] = 0;
        writeChecksum(reply, headerLength + 2, headerLength, reply.length - headerLength);
        writeChecksum(reply, 10, 0, headerLength);
        return reply;
    }

    /** The Internet checksum of data[offset, offset + length), written at data[at]. */
    static void writeChecksum(byte[] data, int at, int offset, int length) {
        data[at] = 0;
        data[at + 1] = 0;
        int sum = 0;
        for (int i = 0; i < length; i += 2) {
            int high = data[offset + i] & 0xff;
            int low = i + 1 < length ? data[offset + i + 1] & 0xff : 0;
            sum += (high << 8) | low;
        }
        while ((sum >> 16) != 0) {
            sum = (sum & 0xffff) + (sum >> 16);
        }
        sum = ~sum & 0xffff;
        data[at] = (byte) (sum >> 8);
        data[at + 1] = (byte) sum;
    }

    /** Stops listening and drops every session. */
    @Override
    public void close() throws IOException {
        closed = true;
        serverSocket.close();
        synchronized (clients) {
            for (Socket client : clients) {
                client.close();
            }
            clients.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        StandInVpnServer server = new StandInVpnServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in VPN server at " + server.address());
        Thread.currentThread().join();
    }
}
