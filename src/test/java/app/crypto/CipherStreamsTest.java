/*
 * Checks that BlowfishInputStream and XteaInputStream decrypt data made outside them: the JDK's
 * Blowfish cipher for one, and a local XTEA encryptor for the other. Both inputs carry the
 * streams' padding, built by pad. Both are read back through readAll in small chunks. The tests
 * pass 0 as the last stream argument for ECB data and a non-zero value, together with IV, for
 * chained data.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherStreamsTest {
    private static final byte[] KEY = "sixteen byte key".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8};
    private static final byte[] PLAIN = "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.US_ASCII);

    /**
     * Splits the 16-byte ASCII key into four big-endian ints, the key form both streams are given.
     */
    private static int[] keyWords() {
        ByteBuffer buffer = ByteBuffer.wrap(KEY);
        return new int[]{buffer.getInt(), buffer.getInt(), buffer.getInt(), buffer.getInt()};
    }

    /** The streams' padding: whole blocks, the last byte giving the padding length (1 to 8). */
    private static byte[] pad(byte[] plain) {
        // A length already on a block boundary gets a whole extra block: 43 bytes gives padding 5
        // and 48 bytes, while 16 bytes gives padding 8 and 24. The added bytes are zero except the
        // last.
        int padding = 8 - plain.length % 8;
        byte[] padded = Arrays.copyOf(plain, plain.length + padding);
        padded[padded.length - 1] = (byte) padding;
        return padded;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The five-byte buffer makes reads straddle the 8-byte cipher blocks. The loop stops on
        // the first read that returns zero or less.
        byte[] buffer = new byte[5];
        for (int n; (n = in.read(buffer, 0, buffer.length)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] jdkBlowfish(String mode, byte[] plain) throws Exception {
        // NoPadding is used because pad already fills whole blocks; a padding transformation would
        // make the JDK add padding of its own.
        Cipher cipher = Cipher.getInstance("Blowfish/" + mode + "/NoPadding");
        SecretKeySpec key = new SecretKeySpec(KEY, "Blowfish");
        if (mode.equals("CBC")) {
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        return cipher.doFinal(pad(plain));
    }

    @Test
    public void blowfishDecryptsWhatTheJdkEncryptedInEcbAndCbc() throws Exception {
        byte[] ecb = jdkBlowfish("ECB", PLAIN);
        assertArrayEquals(PLAIN, readAll(new BlowfishInputStream(new ByteArrayInputStream(ecb), keyWords(), IV, 16, false, 0)));
        byte[] cbc = jdkBlowfish("CBC", PLAIN);
        assertArrayEquals(PLAIN, readAll(new BlowfishInputStream(new ByteArrayInputStream(cbc), keyWords(), IV, 16, false, 2)));
    }

    @Test
    public void blowfishDropsAWholePaddingBlock() throws Exception {
        // Sixteen bytes make two full blocks, so pad adds a third block holding only padding
        // (eight bytes, the last one 8), which the stream must drop entirely.
        byte[] sixteen = Arrays.copyOf(PLAIN, 16);
        byte[] ecb = jdkBlowfish("ECB", sixteen);
        InputStream in = new BlowfishInputStream(new ByteArrayInputStream(ecb), keyWords(), IV, 16, false, 0);
        assertArrayEquals(sixteen, readAll(in));
        // A further read after the end must still give nothing, not the leftover padding block.
        assertArrayEquals(new byte[0], readAll(in));
    }

    @Test
    public void aTruncatedBlockRaisesTheStreamsError() throws Exception {
        // Thirteen bytes leave a partial second block. Both streams must reject it with
        // IllegalStateException rather than return short data, so the XTEA stream can be fed
        // Blowfish output here.
        byte[] ecb = Arrays.copyOf(jdkBlowfish("ECB", PLAIN), 13);
        InputStream blowfish = new BlowfishInputStream(new ByteArrayInputStream(ecb), keyWords(), IV, 16, false, 0);
        assertThrows(IllegalStateException.class, () -> readAll(blowfish));
        InputStream xtea = new XteaInputStream(new ByteArrayInputStream(ecb), keyWords(), 0, IV, 16, 0);
        assertThrows(IllegalStateException.class, () -> readAll(xtea));
    }

    // ----- XTEA: the test encrypts with the inverse of the stream's rounds -----

    private static final short DELTA = (short) (((Math.sqrt(5) - 1.0) * Math.pow(2, 15)));

    /**
     * Builds the four round keys the encryptor uses from one 64-bit value tKey made of the first
     * two key words; these must match the stream's derivation for the round trip to pass. prngType
     * 0 mixes tKey with DELTA, while any other value uses the low half times prngType and XOR
     * prngType, e.g. 7 gives low*7 and low^7.
     */
    private static int[] xteaKeys(int[] key, int prngType) {
        long tKey = ((key[0] & 0xffff_ffffL) << 32) | ((key[1] & 0xffff_ffffL));
        if (prngType == 0) {
            return new int[]{(int) tKey, (int) (((tKey >> 3) * DELTA) >> 32), (int) (tKey >> 32), (int) (((tKey >> 3) + DELTA))};
        }
        return new int[]{(int) tKey, ((int) tKey) * prngType, ((int) tKey) ^ prngType, (int) (tKey >> 32)};
    }

    private static byte[] xteaEncrypt(byte[] plain, int prngType, boolean chained, int rounds) {
        int[] k = xteaKeys(keyWords(), prngType);
        byte[] data = pad(plain);
        // previous starts as IV and then becomes each finished ciphertext block, so in chained
        // mode every plaintext block is XORed with the ciphertext before it.
        byte[] previous = IV.clone();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        for (int block = 0; block < data.length; block += 8) {
            if (chained) {
                for (int i = 0; i < 8; i++) {
                    data[block + i] ^= previous[i];
                }
            }
            int left = buffer.getInt(block);
            int right = buffer.getInt(block + 4);
            // The sum DELTA * (rounds - i) climbs from DELTA to rounds*DELTA as i falls, and each
            // round adds to left and then to right. Decryption therefore has to subtract in the
            // opposite order.
            for (int i = rounds - 1; i >= 0; i--) {
                left += (((right << 4) + k[0]) ^ (right + (DELTA * (rounds - i)))) ^ ((right >>> 5) + k[1]);
                right += (((left << 4) + k[2]) ^ (left + (DELTA * (rounds - i)))) ^ ((left >>> 5) + k[3]);
            }
            // The words are written back big-endian into data in place. previous is copied only
            // after that, so the next block chains on ciphertext and not on plaintext.
            buffer.putInt(block, left);
            buffer.putInt(block + 4, right);
            previous = Arrays.copyOfRange(data, block, block + 8);
        }
        return data;
    }

    @Test
    public void xteaDecryptsEcbAndCbcForBothKeyDerivations() throws Exception {
        // Types 0 and 7 reach both branches of xteaKeys.
        for (int prngType : new int[]{0, 7}) {
            byte[] ecb = xteaEncrypt(PLAIN, prngType, false, 16);
            assertArrayEquals(PLAIN, readAll(new XteaInputStream(new ByteArrayInputStream(ecb), keyWords(), prngType, IV, 16, 0)));
            byte[] cbc = xteaEncrypt(PLAIN, prngType, true, 16);
            assertArrayEquals(PLAIN, readAll(new XteaInputStream(new ByteArrayInputStream(cbc), keyWords(), prngType, IV, 16, 3)));
        }
    }

    @Test
    public void xteaClampsTheRoundsToFiveAtLeast() throws Exception {
        byte[] fiveRounds = xteaEncrypt(PLAIN, 0, false, 5);
        // The data is encrypted with 5 rounds, but the stream is given 1. It decrypts only because
        // the stream raises a smaller count to five.
        assertArrayEquals(PLAIN, readAll(new XteaInputStream(new ByteArrayInputStream(fiveRounds), keyWords(), 0, IV, 1, 0)));
    }
}
