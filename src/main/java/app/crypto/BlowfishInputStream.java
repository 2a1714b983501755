/*
 * Decrypts ciphertext read from the wrapped stream in 8-byte blocks and returns the plaintext.
 * fillBuffer pulls in a full block, decryptBlock turns it into plaintext in place through
 * BlowfishCore using the key schedule built in the constructor, and the read methods drain the
 * buffer between readPos and limit. A one-byte look-ahead in nextByte shows whether the current
 * block is the last one, and in that case its final byte gives how many padding bytes to drop.
 * Mode 2 chains each block to the previous ciphertext block.
 */
package app.crypto;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BlowfishInputStream extends FilterInputStream {

    /**
     * Built once with the clamped round count. Its pArray is reversed and restored for every
     * block.
     */
    private BlowfishKeySchedule keySchedule;

    private final int rounds;

    /**
     * Integer.MAX_VALUE means no look-ahead byte has been read yet. After that, this holds the
     * next ciphertext byte, or -1 at end of input.
     */
    private int nextByte = Integer.MAX_VALUE;

    private byte[] buffer = new byte[8];

    /**
     * Starting at 8 makes the first read fetch a block. limit counts the buffered bytes that are
     * plaintext rather than padding.
     */
    private int readPos = 8;
    private int limit = 8;

    private int mode;
    /**
     * iv holds the previous ciphertext block, starting with the caller's IV. ivNext keeps the
     * current ciphertext before the buffer is overwritten.
     */
    private byte[] iv = new byte[8];
    private byte[] ivNext = new byte[8];

    private int[] outWords = new int[2];

    public BlowfishInputStream(InputStream in, int[] key, byte[] iv,
                               int rounds, boolean ubiPRNG, int mode) {
        super(in);

        // Clamped to 3..16, so 20 becomes 16 and 1 becomes 3.
        this.rounds = Math.min(Math.max(rounds, 3), 16);

        this.mode = mode;

        // mode 2: blocks are chained with the previous ciphertext block
        if (this.mode == 2) {
            // The caller's IV must have at least 8 bytes.
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }

        keySchedule = new BlowfishKeySchedule(key, this.rounds, true);
    }

    public final int read() throws IOException {
        fillBuffer();
        return readPos >= limit ? -1 : buffer[readPos++] & 0xff;
    }

    public final int read(byte[] buffer, int offset, int count) throws IOException {
        // Copies one byte at a time and refills as needed. It returns -1 only when nothing was
        // copied. Example: offset 4, count 10, and input ending after 6 bytes gives 10 - (14 - 10)
        // = 6.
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

    /**
     * Skips by decrypting and discarding bytes, so a negative n skips nothing.
     */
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

    /**
     * Counts only the unread plaintext of the current block, which may mean fetching and
     * decrypting a new block first.
     */
    public final int available() throws IOException {
        fillBuffer();
        return limit - readPos;
    }

    public final boolean markSupported() {
        return false;
    }

    private void decryptBlock() {
        if (this.mode == 2) {
            // The ciphertext is saved first because decryption overwrites the buffer in place.
            System.arraycopy(buffer, 0, ivNext, 0, buffer.length);
        }

        // Packs the bytes big-endian. The masks stop negative bytes from sign-extending into the
        // higher bits.
        int left = ((buffer[0] << 24) & 0xff_00_00_00) | ((buffer[1] << 16) & 0x00_ff_00_00) |
                ((buffer[2] << 8) & 0x00_00_ff_00) | (buffer[3] & 0x00_00_00_ff);

        int right = ((buffer[4] << 24) & 0xff_00_00_00) | ((buffer[5] << 16) & 0x00_ff_00_00) |
                ((buffer[6] << 8) & 0x00_00_ff_00) | (buffer[7] & 0x00_00_00_ff);

        BlowfishCore.decryptBlock(left, right, false, rounds, keySchedule.pArray,
                keySchedule.sBoxes, outWords);

        left = outWords[0];
        right = outWords[1];

        buffer[0] = (byte) (left >> 24);
        buffer[1] = (byte) (left >> 16);
        buffer[2] = (byte) (left >> 8);
        buffer[3] = (byte) (left);
        buffer[4] = (byte) (right >> 24);
        buffer[5] = (byte) (right >> 16);
        buffer[6] = (byte) (right >> 8);
        buffer[7] = (byte) (right);

        if (this.mode == 2) {
            for (int i = 0; i < 8; i++) {
                // XOR with the previous ciphertext gives the plaintext. This block's saved
                // ciphertext then becomes the IV for the next block.
                buffer[i] ^= iv[i];
            }

            System.arraycopy(ivNext, 0, iv, 0, ivNext.length);
        }
    }

    private int fillBuffer() throws IOException {
        // Reading one byte ahead on the first call primes end-of-input detection.
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }

        // A new block is fetched only after all 8 bytes were consumed. Once a padded last block
        // leaves limit below 8, readPos stops at limit and no more input is read.
        if (readPos == 8) {
            buffer[0] = (byte) nextByte;
            if (nextByte < 0) {
                // Empty input reaches this point.
                throw new IllegalStateException("unexpected block size");
            }
            int offset = 1;
            while (true) {
                // Loops because read may return fewer bytes than asked for. A short final block
                // leaves offset below 8 and throws.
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
            // If this read returns -1, the block just decrypted is the last one. For example, a
            // final byte of 3 gives limit 5, so only 5 bytes are returned.
            nextByte = in.read();
            readPos = 0;
            // The last block carries its padding length in its final byte
            limit = nextByte >= 0 ? 8 : (8 - (buffer[7] & 0xff));
        }
        return limit;
    }
}
