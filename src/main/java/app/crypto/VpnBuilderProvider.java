package app.crypto;

/**
 * Makes a builder for the VPN interface.
 */
public interface VpnBuilderProvider {
    android.net.VpnService.Builder createBuilder();
}
