package app.crypto;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.google.protobuf.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The tunnel engine. A session reaches the VPN server over TLS, asks for a session (Request →
 * Reply), builds the VPN interface and then carries IP packets both ways as Envelope messages.
 * Every message travels in a frame: a 5-byte header (type, then the body's length) and the body,
 * compressed by ZlibCompressor. Closing sends a close frame that the server answers with an
 * Acknowledgement.
 */
public final class TunnelServer {
    /** The setting (a system property) that names the VPN server as host:port. */
    public static final String SERVER_SETTING = "vpn.server";
    static final int FRAME_REQUEST = 1;
    static final int FRAME_REPLY = 2;
    static final int FRAME_PACKET = 3;
    static final int FRAME_CLOSE = 4;
    static final int FRAME_ACKNOWLEDGEMENT = 5;
    static final int HEADER_LENGTH = 5;
    private static final int MTU = 1500;
    /** How long reaching the server and the handshake (TLS, Request → Reply) may each take. */
    private static final int CONNECT_TIMEOUT_MILLIS = 10000;
    /** The interface's own address inside the tunnel. */
    private static final String INTERFACE_ADDRESS = "10.8.0.2";

    /**
     * The server in use: the service empties it after a failure; a session fills it again when it
     * is empty or when its request names another node or the setting another server.
     */
    public static RelayClient ˏ = new RelayClient();
    /** Stopped. */
    public volatile boolean ˋ;
    /** A stop was asked for. */
    public volatile boolean ʼ;
    /** The primary server was reached in this session. */
    public volatile boolean ʻ;

    private SocketProtector protector;
    private VpnBuilderProvider builderProvider;
    private TrafficListener trafficListener;
    private EventListener eventListener;
    private MessageListener messageListener;

    private volatile Socket socket;
    private volatile ParcelFileDescriptor tunnelInterface;
    /** The writer of an established session (after the Reply), which the close frame goes through. */
    private volatile FrameWriter writer;
    private volatile CountDownLatch acknowledged;
    /** The sequence number of the last packet sent; the close frame carries it. */
    private volatile int sequence;

    public TunnelServer() {
    }

    public final void ˏ(SocketProtector protector) {
        this.protector = protector;
    }

    public final void ˎ(VpnBuilderProvider builderProvider) {
        this.builderProvider = builderProvider;
    }

    public final void ˎ(TrafficListener trafficListener) {
        this.trafficListener = trafficListener;
    }

    public final void ˎ(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public final void ˎ(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Runs one session; returns when the server acknowledges the close. A network failure is
     * thrown as a SocketException, a server that does not answer the handshake in time as a
     * SocketTimeoutException.
     */
    public final void ˎ(ServerRequest request) throws IOException, JSONException, GeneralSecurityException {
        ʻ = false;
        writer = null;
        acknowledged = new CountDownLatch(1);
        sequence = 0;
        RelayClient server = ˏ;
        String node = new JSONObject(request.payload).getString("node");
        String setting = System.getProperty(SERVER_SETTING, "");
        if (!node.equals(server.hostName) || !setting.equals(server.serverAddress)) {
            server.hostName = node;
            server.serverAddress = setting;
        }
        int colon = server.serverAddress.lastIndexOf(':');
        if (colon < 0) {
            throw new SocketException("No VPN server is set in " + SERVER_SETTING);
        }
        String host = server.serverAddress.substring(0, colon);
        int port = Integer.parseInt(server.serverAddress.substring(colon + 1));

        Socket plain = new Socket();
        socket = plain;
        // A stop that came before the socket was published found nothing to close: end here.
        if (ˋ) {
            throw new SocketException("Stopped");
        }
        protector.protect(plain);
        plain.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MILLIS);
        plain.setSoTimeout(CONNECT_TIMEOUT_MILLIS);
        Socket secure = new TrustAllSocketFactory().createSocket(plain, host, port, true);
        socket = secure;
        DataInputStream in = new DataInputStream(secure.getInputStream());
        ZlibCompressor inflater = new ZlibCompressor();
        inflater.configure(0, 0);
        FrameWriter out = new FrameWriter(secure.getOutputStream());
        ʻ = true;

        Request hello = Request.newBuilder()
                .setVersion(1)
                .setConfig(Status2.getDefaultInstance())
                .setData(ByteString.copyFrom(server.hostName.getBytes(StandardCharsets.UTF_8)))
                .build();
        out.write(FRAME_REQUEST, hello.toByteArray());
        Frame answer = readFrame(in, inflater);
        if (answer.type != FRAME_REPLY) {
            throw new ProtocolException("Expected a reply, got frame type " + answer.type);
        }
        Reply reply = Reply.parseFrom(ByteString.copyFrom(answer.body));
        if (reply.getCode() != 0 || reply.getPayload().getStatus() != StatusType.OK) {
            messageListener.onMessage("Server refused the session");
            throw new SocketException("Session refused with code " + reply.getCode());
        }
        plain.setSoTimeout(0);
        writer = out;

        VpnService.Builder builder = builderProvider.createBuilder();
        builder.setSession(server.hostName);
        builder.setMtu(MTU);
        builder.addAddress(InetAddress.getByName(INTERFACE_ADDRESS), 32);
        builder.addRoute(InetAddress.getByName("0.0.0.0"), 0);
        builder.setBlocking(true);
        ParcelFileDescriptor established = builder.establish();
        tunnelInterface = established;
        if (established == null) {
            throw new IOException("The VPN interface was not established");
        }
        eventListener.onEvent();

        Thread pump = new Thread(() -> carryOutbound(established, out), "tunnel-interface");
        pump.setDaemon(true);
        pump.start();

        FileOutputStream toInterface = new FileOutputStream(established.getFileDescriptor());
        while (true) {
            Frame frame = readFrame(in, inflater);
            if (frame.type == FRAME_PACKET) {
                byte[] packet = Envelope.parseFrom(ByteString.copyFrom(frame.body)).getData().toByteArray();
                toInterface.write(packet);
                trafficListener.onDownloadBytes(packet.length);
            } else if (frame.type == FRAME_ACKNOWLEDGEMENT) {
                Acknowledgement.parseFrom(ByteString.copyFrom(frame.body));
                acknowledged.countDown();
                return;
            }
        }
    }

    /** Reads packets from the interface (on a thread of its own) and sends them to the server. */
    private void carryOutbound(ParcelFileDescriptor source, FrameWriter out) {
        FileInputStream fromInterface = new FileInputStream(source.getFileDescriptor());
        byte[] packet = new byte[MTU];
        try {
            while (!ʼ && !ˋ) {
                int length = fromInterface.read(packet);
                if (length < 0) {
                    return;
                }
                if (length == 0) {
                    continue;
                }
                Envelope envelope = Envelope.newBuilder()
                        .setVersion(1)
                        .setHeader(Header.newBuilder().setSequence(++sequence).build())
                        .setData(ByteString.copyFrom(packet, 0, length))
                        .build();
                out.write(FRAME_PACKET, envelope.toByteArray());
                trafficListener.onUploadBytes(length);
            }
        } catch (IOException e) {
            // The interface or the socket was closed: the session is over.
        }
    }

    /** Closes the socket. */
    public final void ˋ() {
        Socket open = socket;
        socket = null;
        closeQuietly(open);
    }

    /** Closes the interface. */
    public final void ˊ() {
        ParcelFileDescriptor open = tunnelInterface;
        tunnelInterface = null;
        closeQuietly(open);
    }

    private static void closeQuietly(Closeable open) {
        if (open != null) {
            try {
                open.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Ends the session at whatever stage it is: says goodbye to the server when the session is
     * established, then closes everything. Harmless when repeated.
     */
    public final void ˏ() {
        FrameWriter out = writer;
        writer = null;
        if (out != null && socket != null) {
            try {
                out.write(FRAME_CLOSE, Envelope.newBuilder().setVersion(1)
                        .setHeader(Header.newBuilder().setSequence(sequence).build()).build().toByteArray());
                acknowledged.await(1, TimeUnit.SECONDS);
            } catch (IOException | InterruptedException ignored) {
            }
        }
        ˋ();
        ˊ();
    }

    static Frame readFrame(DataInputStream in, ZlibCompressor inflater) throws IOException {
        byte[] data;
        int length;
        try {
            int type = in.readUnsignedByte();
            length = in.readInt();
            if (length < 0 || length > 1 << 20) {
                throw new ProtocolException("Bad frame length " + length);
            }
            data = new byte[HEADER_LENGTH + length];
            data[0] = (byte) type;
            in.readFully(data, HEADER_LENGTH, length);
        } catch (EOFException e) {
            throw new SocketException("Connection closed by the server");
        }
        int[] size = {length};
        byte[] plain = inflater.decode(data, size);
        if (plain == null) {
            throw new ProtocolException("Bad compressed frame");
        }
        byte[] body = new byte[size[0]];
        System.arraycopy(plain, HEADER_LENGTH, body, 0, size[0]);
        return new Frame(data[0] & 0xff, body);
    }

    static final class Frame {
        final int type;
        final byte[] body;

        Frame(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** Writes frames of one connection; both directions of the tunnel may write at once. */
    static final class FrameWriter {
        private final OutputStream out;
        private final ZlibCompressor deflater = new ZlibCompressor();

        FrameWriter(OutputStream out) {
            this.out = new BufferedOutputStream(out);
            deflater.configure(1, 6);
        }

        synchronized void write(int type, byte[] body) throws IOException {
            byte[] data = new byte[HEADER_LENGTH + body.length];
            System.arraycopy(body, 0, data, HEADER_LENGTH, body.length);
            int[] size = {data.length};
            byte[] frame = deflater.encode(data, size);
            int length = size[0] - HEADER_LENGTH;
            frame[0] = (byte) type;
            frame[1] = (byte) (length >>> 24);
            frame[2] = (byte) (length >>> 16);
            frame[3] = (byte) (length >>> 8);
            frame[4] = (byte) length;
            out.write(frame, 0, size[0]);
            out.flush();
        }
    }

    /** What the screen asks for: JSON whose "node" names the location. */
    public static final class ServerRequest {
        public String payload;

        public ServerRequest(String payload) {
            this.payload = payload;
        }
    }

    /** The server that sessions use. */
    public static final class RelayClient {
        public String hostName = "";
        public String serverAddress = "";
    }
}
