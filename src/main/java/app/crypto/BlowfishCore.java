/*
 * Decrypts one 64-bit block with a Blowfish-style Feistel network whose key schedule is given as a
 * P-array and four S-boxes. Unless ubiPRNG is set, decryptBlock reverses the caller's P-array in
 * place, runs the rounds, and then reverses it back, so the array is modified for the length of
 * each call.
 */
package app.crypto;

@SuppressWarnings("WeakerAccess")
public final class BlowfishCore {

    public static void decryptBlock(int inLeft, int inRight, boolean ubiPRNG,
                                    int rounds, int[] pArray,
                                    int[][] sBoxes, int[] outWords) {
        // Running the P-array backwards turns the rounds into decryption; restored afterwards.
        if (!ubiPRNG) {
            reverse(pArray);
        }

        int left = inLeft;
        int right = inRight;

        // Each round XORs a subkey into left, mixes the S-box output into right, and swaps the
        // halves. The last two P entries then whiten the result.
        for (int i = 0; i < rounds; i++) {
            left ^= pArray[i];
            right ^= roundFunction(left, sBoxes);
            int tempValue = left;
            left = right;
            right = tempValue;
        }

        left ^= pArray[pArray.length - 2];
        right ^= pArray[pArray.length - 1];

        if (!ubiPRNG) {
            reverse(pArray);
        }

        // The halves are stored crossed, which undoes the swap made by the last round.
        outWords[0] = right;
        outWords[1] = left;
    }

    /**
     * Splits the word into four bytes, most significant first. The unsigned shift keeps the top
     * index in 0..255, so each S-box needs 256 entries.
     */
    private static int roundFunction(int subkey, int[][] sBoxes) {
        int s1 = sBoxes[0][(subkey >>> 24)];
        int s2 = sBoxes[1][((subkey >>> 16) & 0xff)];
        int s3 = sBoxes[2][((subkey >>> 8) & 0xff)];
        int s4 = sBoxes[3][(subkey & 0xff)];
        return ((s1 + s2) ^ s3) + s4;
    }

    /**
     * With an odd length the middle entry stays in place. For example, length 18 swaps indices
     * 0..8 with 17..9.
     */
    private static void reverse(int[] pArray) {
        for (int i = 0; i < (pArray.length / 2); i++) {
            int tempValue = pArray[i];
            pArray[i] = pArray[pArray.length - i - 1];
            pArray[pArray.length - i - 1] = tempValue;
        }
    }
}
