/*
 * Client builder for an API with no client here: any attempt to build one throws
 * NoSuchMethodError, so nothing is ever constructed.
 */
package app.crypto;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

final class UnsupportedClientFactory extends ServiceApi.ClientBuilder {
        UnsupportedClientFactory() {
        }

        @Override
        public final ServiceApi.Client buildClient(Context context, Looper looper, ClientConfig settings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            throw new NoSuchMethodError();
        }
    }
