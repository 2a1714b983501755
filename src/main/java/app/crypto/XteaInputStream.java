/*
 * Works like the block-decrypting streams in this package, but uses an XTEA-style cipher with
 * 5..16 rounds, and mode 3 selects chaining. The constructor derives four key words from key[0]
 * and key[1]: prngType 0 mixes in DELTA, and any other value combines the low word with prngType.
 * fillBuffer, decryptBlock and the read methods then share the buffer, readPos, limit and the
 * look-ahead byte.
 */
package app.crypto;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class XteaInputStream extends FilterInputStream {

    /**
     * keyC and keyD feed the update of right, and keyA and keyB the update of left.
     */
    private int keyA;
    private int keyB;
    private int keyC;
    private int keyD;

    private final int rounds;

    /**
     * Integer.MAX_VALUE means no look-ahead byte has been read yet. After that, this holds the
     * next byte or -1.
     */
    private int nextByte = Integer.MAX_VALUE;

    private byte[] buffer = new byte[8];

    /**
     * Computed once in double precision and truncated to short. Products with it are int
     * arithmetic and wrap on overflow.
     */
    private static final short DELTA = (short) (((Math.sqrt(5) - 1.0) * Math.pow(2, 15)));

    private int readPos = 8;
    private int limit = 8;

    private int mode;
    private byte[] iv = new byte[8];
    private byte[] ivNext = new byte[8];

    public XteaInputStream(InputStream in, int[] key, int prngType,
                           byte[] iv, int rounds, int mode) {
        super(in);

        // Clamped to 5..16, so 3 becomes 5 and 32 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;

        // mode 3: blocks are chained with the previous ciphertext block
        if (this.mode == 3) {
            // The caller's IV must have at least 8 bytes.
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }

        // key[0] becomes the high word and key[1] the low word. The masks stop key[1] from
        // sign-extending over the high word.
        long tKey = ((key[0] & 0xffff_ffffL) << 32) | ((key[1] & 0xffff_ffffL));

        if (prngType == 0) {
            keyA = (int) tKey;
            // The signed shift keeps key[0]'s sign. keyB takes the top 32 bits of the product and
            // keyD the low 32 bits of the sum.
            keyB = (int) (((tKey >> 3) * DELTA) >> 32);
            keyC = (int) (tKey >> 32);
            keyD = (int) (((tKey >> 3) + DELTA));
        } else {
            keyA = (int) tKey;
            // Example: a low word of 2 and prngType 3 give keyA 2, keyB 6, keyC 1, and keyD equal
            // to key[0].
            keyB = ((int) tKey) * prngType;
            keyC = ((int) tKey) ^ prngType;
            keyD = (int) (tKey >> 32);
        }
    }

    @Override
    public final int read() throws IOException {
        fillBuffer();
        return readPos >= limit ? -1 : buffer[readPos++] & 0xff;
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        // Returns -1 only when no byte was copied, and otherwise the number of bytes copied.
        int limit = offset + count;
        int i = offset;
        while (i < limit) {
            fillBuffer();
            if (readPos < this.limit) {
                buffer[i] = this.buffer[readPos++];
                i++;
            } else if (i == offset) {
                return -1;
            } else {
                return count - (limit - i);
            }
        }
        return count;
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n) {
            if (read() == -1) {
                return skipped;
            }
            skipped++;
        }
        return skipped;
    }

    @Override
    public final int available() throws IOException {
        // May fetch and decrypt a new block before counting.
        fillBuffer();
        return limit - readPos;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    private void decryptBlock() {
        if (this.mode == 3) {
            // The ciphertext is saved first because the buffer is decrypted in place.
            System.arraycopy(buffer, 0, ivNext, 0, buffer.length);
        }

        // Packs the bytes big-endian, with masks to stop sign extension.
        int left = ((buffer[0] << 24) & 0xff_00_00_00) | ((buffer[1] << 16) & 0x00_ff_00_00) |
                ((buffer[2] << 8) & 0x00_00_ff_00) | (buffer[3] & 0x00_00_00_ff);

        int right = ((buffer[4] << 24) & 0xff_00_00_00) | ((buffer[5] << 16) & 0x00_ff_00_00) |
                ((buffer[6] << 8) & 0x00_00_ff_00) | (buffer[7] & 0x00_00_00_ff);

        // Round i uses DELTA times (rounds - i), so with 5 rounds the multipliers run 5, 4, 3, 2,
        // 1. Within each round, right is updated from left first, then left from the new right, so
        // this order must be kept.
        for (int i = 0; i < rounds; i++) {
            right -= (((left << 4) + keyC) ^ (left + (DELTA * (rounds - i)))) ^
                    ((left >>> 5) + keyD);

            left -= (((right << 4) + keyA) ^ (right + (DELTA * (rounds - i)))) ^
                    ((right >>> 5) + keyB);
        }

        buffer[0] = (byte) (left >> 24);
        buffer[1] = (byte) (left >> 16);
        buffer[2] = (byte) (left >> 8);
        buffer[3] = (byte) (left);
        buffer[4] = (byte) (right >> 24);
        buffer[5] = (byte) (right >> 16);
        buffer[6] = (byte) (right >> 8);
        buffer[7] = (byte) (right);

        if (this.mode == 3) {
            // XOR with the previous ciphertext gives the plaintext. The saved ciphertext then
            // becomes the next IV.
            for (int i = 0; i < 8; i++) {
                buffer[i] ^= iv[i];
            }

            System.arraycopy(ivNext, 0, iv, 0, ivNext.length);
        }
    }

    private int fillBuffer() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }
        if (readPos == 8) {
            // A new block is read only after all 8 bytes were consumed. A negative look-ahead here
            // means the input was empty.
            buffer[0] = (byte) nextByte;
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int offset = 1;
            while (true) {
                // Loops over short reads. Fewer than 8 bytes in total throws.
                int read = in.read(buffer, offset, 8 - offset);
                if (read <= 0) {
                    break;
                }
                offset += read;
                if (offset >= 8) {
                    break;
                }
            }
            if (offset < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            decryptBlock();
            // A -1 look-ahead marks the last block. For example, a final byte of 3 gives limit 5.
            nextByte = in.read();
            readPos = 0;
            // The last block carries its padding length in its final byte
            limit = nextByte >= 0 ? 8 : (8 - (buffer[7] & 0xff));
        }
        return limit;
    }
}
