package app.crypto;

import android.os.IInterface;

/**
 * Stand-in for the play-services account accessor binder interface.
 */
public interface AccountAccessor extends IInterface {
}
