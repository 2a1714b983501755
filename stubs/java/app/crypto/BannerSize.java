package app.crypto;

/**
 * Stand-in for the ad SDK's banner size, in dp.
 */
public final class BannerSize {
    public static final BannerSize STANDARD = new BannerSize(320, 50);
    public final int width;
    public final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
