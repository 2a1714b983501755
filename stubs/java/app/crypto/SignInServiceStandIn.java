/*
 * Only records call arguments in its public fields: 7 stores one int, 9 a binder plus a flag read
 * after one skipped int, and 12 the request.
 */
package app.crypto;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the remote sign-in service (no sign-in is rebuilt). It answers transactions 7, 9
 * and 12; every authentication is answered, through the callbacks binder (transaction 8), with a
 * response that carries no account.
 */
public final class SignInServiceStandIn extends BinderStub {
    public int sessionMode = -1;
    public IBinder savedAccount;
    public boolean savePassword;
    public SignInRequest lastRequest;

    public SignInServiceStandIn() {
        super("com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 7:
                sessionMode = data.readInt();
                break;
            case 9:
                savedAccount = data.readStrongBinder();
                data.readInt();
                savePassword = data.readInt() != 0;
                break;
            case 12:
                lastRequest = ParcelUtil.readParcelable(data, SignInRequest.CREATOR);
                IBinder callbacks = data.readStrongBinder();
                Parcel out = Parcel.obtain();
                Parcel answer = Parcel.obtain();
                try {
                    out.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInCallbacks");
                    ParcelUtil.writeParcelable(out, new SignInResponse(8));
                    callbacks.transact(8, out, answer, IBinder.FLAG_ONEWAY);
                } finally {
                    answer.recycle();
                    out.recycle();
                }
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
