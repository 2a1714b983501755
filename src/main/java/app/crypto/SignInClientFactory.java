/*
 * Builds the sign-in client for API registration, using SignInSettings.DEFAULT when no options
 * object is passed.
 */
package app.crypto;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

final class SignInClientFactory extends ServiceApi.ClientBuilder {
    SignInClientFactory() {
    }

    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper,
                                   ClientConfig clientSettings, Object e, GoogleApiClient.ConnectionCallbacks callbacks,
                                   GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Options arrive untyped. A non-null value must be a SignInSettings, or the cast below
        // throws ClassCastException.
        if (e == null) {
            e = SignInSettings.DEFAULT;
        }
        return new DefaultSignInClient(context, looper, true,
                clientSettings, (SignInSettings) e, callbacks,
                connectionFailedListener);
    }
}
