/*
 * Declares a two-way packet byte transform; only decoding may fail, by throwing IOException.
 */
package app.crypto;

import java.io.IOException;

/**
 * Represents a PacketTransform.
 */
public interface PacketTransform {
    byte[] encode (byte[] data, int[] length);

    byte[] decode (byte[] data, int[] length) throws IOException;
    
    void configure(int did, int ks);
}
