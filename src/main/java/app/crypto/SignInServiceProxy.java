/*
 * Client-side proxy for SignInService. Each method obtains a data parcel, writes its arguments in
 * a fixed order, and sends it under its own transaction code through transactAndReadException.
 */
package app.crypto;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends RemoteProxy implements SignInService {
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public final void setSessionMode(int mode) throws RemoteException {
        Parcel dataTransform = obtainData();
        dataTransform.writeInt(mode);
        transactAndReadException(7, dataTransform);
    }

    @Override
    public final void saveAccount(AccountAccessor account, int saveDefaultAccount, boolean passwordResetRequired) throws RemoteException{
        Parcel dataTransform = obtainData();
        // The receiver reads arguments positionally, so reordering these writes breaks the call.
        ParcelUtil.writeBinder(dataTransform, account);
        dataTransform.writeInt(saveDefaultAccount);
        ParcelUtil.writeBoolean(dataTransform, passwordResetRequired);
        transactAndReadException(9, dataTransform);
    }

    @Override
    public final void authenticate(SignInRequest request, SignInCallbacks callbacks) throws RemoteException {
        Parcel dataTransform = obtainData();
        ParcelUtil.writeParcelable(dataTransform, request);
        // The callbacks object is sent as a binder, so the service can invoke its methods back
        // across processes.
        ParcelUtil.writeBinder(dataTransform, callbacks);
        transactAndReadException(12, dataTransform);
    }
}
