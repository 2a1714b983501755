/*
 * Receiving side of the callbacks binder. Subclasses implement the SignInCallbacks methods, and
 * dispatchTransaction maps each incoming transaction code to one of them after reading its
 * parcelable arguments from src.
 */
package app.crypto;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        // Interface descriptor handed to BinderStub, naming the binder interface this stub serves.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel src, Parcel dst, int flags) {
        switch (code) {
            case 3:
                // Arguments are read positionally, so the first parcelable must be read before the
                // second, in the order the caller wrote them.
                onAccountResolved(ParcelUtil.readParcelable(src, ConnectionOutcome.CREATOR), ParcelUtil.readParcelable(src, AccountResult.CREATOR));
                break;
            case 4:
                onSignOutComplete(ParcelUtil.readParcelable(src, Status.CREATOR));
                break;
            case 6:
                onRevokeAccess(ParcelUtil.readParcelable(src, Status.CREATOR));
                break;
            case 7:
                onSignInComplete(ParcelUtil.readParcelable(src, Status.CREATOR), ParcelUtil.readParcelable(src, GoogleSignInAccount.CREATOR));
                break;
            case 8:
                onSignInResponse(ParcelUtil.readParcelable(src, SignInResponse.CREATOR));
                break;
            default:
                // Any other code returns false without writing a reply, which marks the
                // transaction as not handled.
                return false;
        }
        // Reached only after a handled code; the empty exception header tells the caller the call
        // succeeded.
        dst.writeNoException();
        return true;
    }
}
