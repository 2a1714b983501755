package app.crypto;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the play-services Api: a client and the builder that makes one.
 */
public final class ServiceApi {
    private ServiceApi() {
    }

    public interface Client {
    }

    public abstract static class ClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientConfig settings, Object options,
                                           GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                           GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }
}
