package app.crypto;

import java.util.Arrays;

/**
 * Stand-in for protobuf-lite's ByteString (renamed): an immutable run of bytes.
 */
public final class jG {
    public static final jG ˏ = new jG(new byte[0]);
    private final byte[] bytes;

    private jG(byte[] bytes) {
        this.bytes = bytes;
    }

    public static jG copyFrom(byte[] bytes) {
        return copyFrom(bytes, 0, bytes.length);
    }

    public static jG copyFrom(byte[] bytes, int offset, int length) {
        return new jG(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof jG && Arrays.equals(bytes, ((jG) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
