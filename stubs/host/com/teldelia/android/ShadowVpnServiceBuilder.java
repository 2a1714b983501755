package com.teldelia.android;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the device's VPN interface (a shadow of the host): Robolectric's establish()
 * gives no descriptor, so this one returns one end of a connected loopback UDP pair, one datagram
 * a packet. The run or test holds the other end (peer()).
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    private static volatile DatagramChannel peer;

    /**
     * Android's establish() returns null while the app is not prepared, and otherwise returns a
     * tun descriptor built from the builder's addresses, routes and MTU. This one ignores the
     * builder and always returns a connected loopback UDP socket, where each write is one
     * datagram.
     */
    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        InetSocketAddress loopback = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        DatagramChannel device = DatagramChannel.open().bind(loopback);
        DatagramChannel other = DatagramChannel.open().bind(loopback);
        device.connect(other.getLocalAddress());
        other.connect(device.getLocalAddress());
        DatagramChannel previous = peer;
        peer = other;
        if (previous != null) {
            previous.close();
        }
        return new InterfaceDescriptor(device);
    }

    /** The other end of the interface that the last establish() returned. */
    public static DatagramChannel peer() {
        return peer;
    }

    /** Sends a packet into the interface and returns the one packet that comes out (10 s at most). */
    public static byte[] exchange(byte[] packet) throws IOException {
        peer.write(ByteBuffer.wrap(packet));
        DatagramPacket reply = new DatagramPacket(new byte[1500], 1500);
        peer.socket().setSoTimeout(10000);
        peer.socket().receive(reply);
        return Arrays.copyOf(reply.getData(), reply.getLength());
    }

    /** An IPv4 ICMP echo request from the interface's address (10.8.0.2) to 10.8.0.1, payload "ping". */
    public static byte[] ping() {
        byte[] packet = new byte[32];
        packet[0] = 0x45;
        packet[3] = (byte) packet.length;
        packet[8] = 64;
        packet[9] = 1;
        packet[12] = 10;
        packet[13] = 8;
        packet[15] = 2;
        packet[16] = 10;
        packet[17] = 8;
        packet[19] = 1;
        packet[20] = 8;
        System.arraycopy("ping".getBytes(StandardCharsets.US_ASCII), 0, packet, 28, 4);
        return packet;
    }

    public static void reset() throws IOException {
        if (peer != null) {
            peer.close();
            peer = null;
        }
    }

    private static final class InterfaceDescriptor extends ParcelFileDescriptor {
        private final DatagramChannel channel;
        private final FileDescriptor descriptor;

        InterfaceDescriptor(DatagramChannel channel) throws IOException {
            this(channel, descriptorOf(channel));
        }

        private InterfaceDescriptor(DatagramChannel channel, FileDescriptor descriptor) {
            super(descriptor);
            this.channel = channel;
            this.descriptor = descriptor;
        }

        private static FileDescriptor descriptorOf(DatagramChannel channel) throws IOException {
            try {
                Field fd = channel.getClass().getDeclaredField("fd");
                fd.setAccessible(true);
                return (FileDescriptor) fd.get(channel);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }

        @Override
        public int getFd() {
            try {
                Field fd = FileDescriptor.class.getDeclaredField("fd");
                fd.setAccessible(true);
                return fd.getInt(descriptor);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Wakes a blocked reader (it reads -1) before closing the socket. */
        @Override
        public void close() throws IOException {
            try {
                Method shutdown = Class.forName("sun.nio.ch.Net").getDeclaredMethod("shutdown", FileDescriptor.class, int.class);
                shutdown.setAccessible(true);
                shutdown.invoke(null, descriptor, 2);
            } catch (ReflectiveOperationException e) {
                // Already closed.
            }
            super.close();
            channel.close();
        }
    }
}
