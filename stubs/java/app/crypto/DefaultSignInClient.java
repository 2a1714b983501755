package app.crypto;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the play-services sign-in client. Sign-in is not rebuilt here: the client talks to
 * the stand-in sign-in service through the first commit's SignInServiceProxy.
 */
public final class DefaultSignInClient implements SignInClient {
    private final SignInServiceProxy service = new SignInServiceProxy(new SignInServiceStandIn());
    private SignInCallbacks callbacks;

    /**
     * Every argument is dropped and no connection is made, so neither callback passed here is ever
     * called, unlike in the play-services client.
     */
    public DefaultSignInClient(Context context, Looper looper, boolean requiresSignIn, ClientConfig settings,
                               SignInSettings options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                               GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    }

    @Override
    public void beginSignIn() {
        try {
            service.authenticate(new SignInRequest(1, new AccountRequest(null)), callbacks);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void cancelSignIn() {
        try {
            service.setSessionMode(0);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setCallbacks(SignInCallbacks signInCallbacks) {
        this.callbacks = signInCallbacks;
    }

    @Override
    public void resolveAccount(AccountAccessor account, boolean savePassword) {
        try {
            service.saveAccount(account, 0, savePassword);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
