/*
 * Runs the transport pieces against a local StandInVpnServer that starts on a free port before
 * each test and is closed after it. The tests cover ZlibCompressor round trips and the TLS
 * handshake through TrustAllSocketFactory, both over a given socket and through a relay proxy.
 * They also cover a TunnelServer session against a listener that never answers. The handshake
 * helper sends one request frame and reads one reply frame, so passing means the TLS layer and the
 * frame format work together.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    private StandInVpnServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInVpnServer(0);
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void compressionGivesBackEachPacketOfAStreamWithItsHeaderUntouched() throws IOException {
        ZlibCompressor deflater = new ZlibCompressor();
        // The deflater and inflater differ only in their configure arguments: (1, 6) for encoding
        // and (0, 0) for decoding.
        deflater.configure(1, 6);
        ZlibCompressor inflater = new ZlibCompressor();
        inflater.configure(0, 0);
        Random random = new Random(1);
        for (int length : new int[]{1, 300, 1500, 9000}) {
            // Each packet has a 5-byte header that encode must leave untouched. Every seventh byte
            // is random from a fixed seed and the rest repeat i % 13, so bodies are repeatable and
            // compressible.
            byte[] packet = new byte[5 + length];
            for (int i = 0; i < packet.length; i++) {
                packet[i] = (byte) (i % 7 == 0 ? random.nextInt() : i % 13);
            }
            byte[] original = packet.clone();
            // size is an in/out slot: encode reads the full length and writes back the encoded
            // length, header included.
            int[] size = {packet.length};
            byte[] compressed = deflater.encode(packet, size);
            assertArrayEquals(Arrays.copyOf(original, 5), Arrays.copyOf(compressed, 5));
            // decode takes the body length without the header and must write back the restored
            // body length, e.g. 300 in and 300 out.
            int[] compressedSize = {size[0] - 5};
            byte[] restored = inflater.decode(Arrays.copyOf(compressed, size[0]), compressedSize);
            assertEquals(length, compressedSize[0]);
            assertArrayEquals(original, Arrays.copyOf(restored, 5 + length));
        }
    }

    private static String handshake(Socket secure) throws IOException {
        ((SSLSocket) secure).startHandshake();
        TunnelServer.FrameWriter writer = new TunnelServer.FrameWriter(secure.getOutputStream());
        writer.write(TunnelServer.FRAME_REQUEST, Request.newBuilder().setData(ByteString.copyFrom("de".getBytes())).build().toByteArray());
        ZlibCompressor inflater = new ZlibCompressor();
        inflater.configure(0, 0);
        TunnelServer.Frame reply = TunnelServer.readFrame(new DataInputStream(secure.getInputStream()), inflater);
        secure.close();
        // Joins the server certificate's subject with the reply frame type, so one string checks
        // both.
        return ((SSLSocket) secure).getSession().getPeerPrincipal().getName() + " " + reply.type;
    }

    @Test
    public void tlsRunsOverAGivenSocket() throws Exception {
        int port = Integer.parseInt(server.address().substring("localhost:".length()));
        Socket plain = new Socket("localhost", port);
        // The plain socket is already connected and the factory layers TLS over it; true is the
        // standard autoClose flag, closing the plain socket with the TLS one.
        Socket secure = new TrustAllSocketFactory().createSocket(plain, "localhost", port, true);
        assertEquals("CN=localhost " + TunnelServer.FRAME_REPLY, handshake(secure));
    }

    @Test
    public void tlsRunsThroughTheRelay() throws Exception {
        int port = Integer.parseInt(server.address().substring("localhost:".length()));
        try (ServerSocket relay = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // The relay forwards one connection both ways, one direction on a second thread. It
            // closes both sockets when done and ends quietly on errors.
            Thread forwarder = new Thread(() -> {
                try (Socket in = relay.accept(); Socket out = new Socket("localhost", port)) {
                    Thread back = new Thread(() -> copy(out, in));
                    back.start();
                    copy(in, out);
                    back.join();
                } catch (IOException | InterruptedException ignored) {
                }
            });
            forwarder.start();
            TrustAllSocketFactory factory = new TrustAllSocketFactory();
            factory.proxyHost = "localhost";
            factory.proxyPort = relay.getLocalPort();
            Socket unused = new Socket();
            Socket secure = factory.createSocket(unused, "localhost", port, true);
            // With proxyHost set, the factory connects through the relay and closes the socket it
            // was given, as isClosed shows.
            assertTrue(unused.isClosed());
            assertEquals("CN=localhost " + TunnelServer.FRAME_REPLY, handshake(secure));

            // Without a proxy host the same factory goes straight over the given socket again.
            factory.proxyHost = null;
            Socket plain = new Socket("localhost", port);
            Socket direct = factory.createSocket(plain, "localhost", port, true);
            // Without a proxy the given socket carries the TLS connection, so it must stay open.
            assertFalse(plain.isClosed());
            assertEquals("CN=localhost " + TunnelServer.FRAME_REPLY, handshake(direct));
        }
    }

    @Test
    public void aServerThatNeverAnswersTheHandshakeTimesOut() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // The session reads its server address from this property. finally clears it so later
            // tests see none.
            System.setProperty(TunnelServer.SERVER_SETTING, "localhost:" + silent.getLocalPort());
            TunnelServer tunnel = new TunnelServer();
            // The lambda accepts every socket it is given, so nothing stops the session from
            // reaching the silent listener.
            tunnel.ˏ((SocketProtector) socket -> true);
            Future<?> session = Executors.newSingleThreadExecutor().submit(() -> {
                tunnel.ˎ(new TunnelServer.ServerRequest("{\"node\":\"ca\"}"));
                return null;
            });
            // The listener accepts the TCP connection but never replies, so the session must end
            // with SocketTimeoutException within 30 seconds instead of hanging.
            ExecutionException failure = assertThrows(ExecutionException.class, () -> session.get(30, TimeUnit.SECONDS));
            assertTrue(failure.getCause() instanceof SocketTimeoutException);
        } finally {
            System.clearProperty(TunnelServer.SERVER_SETTING);
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[4096];
            // Copies until end of stream and then shuts down the other socket's output, so the far
            // end sees end of stream too.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }
}
