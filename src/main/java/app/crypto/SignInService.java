/*
 * Binder interface for calls into the sign-in service; SignInServiceProxy sends each method as one
 * remote transaction, which can throw RemoteException.
 */
package app.crypto;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInService extends IInterface {
    public abstract void saveAccount(AccountAccessor account, int saveDefaultAccount, boolean passwordResetRequired) throws RemoteException;

    public abstract void authenticate(SignInRequest request, SignInCallbacks callbacks) throws RemoteException;

    public abstract void setSessionMode(int mode) throws RemoteException;
}
