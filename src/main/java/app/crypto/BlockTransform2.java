package app.crypto;

/**
 * One step over a CipherState; the five round classes implement it.
 */
interface BlockTransform2 {
    void transform(byte[] input, byte[] output);
}
