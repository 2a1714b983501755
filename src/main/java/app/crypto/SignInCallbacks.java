/*
 * Binder interface for results sent back from the sign-in service: account resolution, sign-in,
 * sign-out, access revocation and a sign-in response. SignInCallbacksStub turns incoming
 * transactions into calls on these methods.
 */
package app.crypto;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract interface SignInCallbacks extends IInterface {
    public abstract void onAccountResolved(ConnectionOutcome result, AccountResult accountResult);

    public abstract void onRevokeAccess(Status status);

    public abstract void onSignInComplete(Status status, GoogleSignInAccount account);

    public abstract void onSignInResponse(SignInResponse response);

    public abstract void onSignOutComplete(Status status);
}
