package app.crypto;

/**
 * Told the bytes that the tunnel carries.
 */
public interface TrafficListener {
    void onDownloadBytes(long downloadBytes);

    void onUploadBytes(long uploadBytes);
}
