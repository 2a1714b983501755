/*
 * Parcelable sign-in reply holding a version, a connection outcome and an account response.
 * writeToParcel stores these as fields 1 to 3, which SignInResponseCreator reads back by id.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResponse extends SafeParcelableBase {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    private final AccountResponse account;
    private final ConnectionOutcome connectionResult;
    private final int version;

    public SignInResponse(int resultCode) {
        this(new ConnectionOutcome(8, null), null);
    }

    private SignInResponse(ConnectionOutcome connctionResult, AccountResponse account) {
        this(1, connctionResult, null);
    }

    /**
     * Full constructor, used by SignInResponseCreator when rebuilding an instance from a parcel.
     */
    SignInResponse(int version, ConnectionOutcome connectionResult, AccountResponse account) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.account = account;
    }

    public final ConnectionOutcome getConnectionResult() {
        return this.connectionResult;
    }

    public final AccountResponse getAccount() {
        return this.account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishObject, so every field write must fall
        // between these two calls.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeParcelable(parcel, 2, connectionResult, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, account, flags, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
