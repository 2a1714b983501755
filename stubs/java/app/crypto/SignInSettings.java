package app.crypto;

/**
 * Stand-in for the play-services sign-in options; only the default is used.
 */
public final class SignInSettings {
    public static final SignInSettings DEFAULT = new SignInSettings();

    private SignInSettings() {
    }
}
