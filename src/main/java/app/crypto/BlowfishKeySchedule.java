package app.crypto;

import java.math.BigInteger;

/**
 * The Blowfish key schedule. The initial P-array and S-boxes are the fractional hexadecimal digits
 * of pi, computed once here with Machin's formula.
 */
final class BlowfishKeySchedule {
    private static final int P_WORDS = 18;
    private static final int[] PI_WORDS = piWords(P_WORDS + 4 * 256);

    final int[] pArray;
    final int[][] sBoxes = new int[4][256];

    BlowfishKeySchedule(int[] key, int rounds, boolean forward) {
        pArray = new int[rounds + 2];
        System.arraycopy(PI_WORDS, 0, pArray, 0, pArray.length);
        for (int i = 0; i < 4; i++) {
            System.arraycopy(PI_WORDS, P_WORDS + 256 * i, sBoxes[i], 0, 256);
        }
        for (int i = 0; i < pArray.length; i++) {
            pArray[i] ^= key[i % key.length];
        }
        // The zero block is encrypted again and again; each result replaces the next two words.
        int[] block = new int[2];
        for (int i = 0; i < pArray.length; i += 2) {
            BlowfishCore.decryptBlock(block[0], block[1], forward, rounds, pArray, sBoxes, block);
            pArray[i] = block[0];
            pArray[i + 1] = block[1];
        }
        for (int[] sBox : sBoxes) {
            for (int i = 0; i < 256; i += 2) {
                BlowfishCore.decryptBlock(block[0], block[1], forward, rounds, pArray, sBoxes, block);
                sBox[i] = block[0];
                sBox[i + 1] = block[1];
            }
        }
    }

    /** The first count 32-bit words of pi's fractional part: pi = 16 atan(1/5) - 4 atan(1/239). */
    static int[] piWords(int count) {
        int guard = 64;
        int bits = count * 32 + guard;
        BigInteger one = BigInteger.ONE.shiftLeft(bits);
        BigInteger pi = arctanInverse(5, one).shiftLeft(4).subtract(arctanInverse(239, one).shiftLeft(2));
        BigInteger fraction = pi.subtract(BigInteger.valueOf(3).shiftLeft(bits)).shiftRight(guard);
        int[] words = new int[count];
        for (int i = 0; i < count; i++) {
            words[i] = fraction.shiftRight(32 * (count - 1 - i)).intValue();
        }
        return words;
    }

    private static BigInteger arctanInverse(int x, BigInteger one) {
        BigInteger xSquared = BigInteger.valueOf((long) x * x);
        BigInteger power = one.divide(BigInteger.valueOf(x));
        BigInteger sum = power;
        for (int k = 1; power.signum() != 0; k++) {
            power = power.divide(xSquared);
            BigInteger term = power.divide(BigInteger.valueOf(2L * k + 1));
            sum = (k & 1) == 1 ? sum.subtract(term) : sum.add(term);
        }
        return sum;
    }
}
