package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a play-services sign-in parcel: it carries the account's name.
 */
public final class AccountRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new Parcelable.Creator<AccountRequest>() {
        @Override
        public AccountRequest createFromParcel(Parcel parcel) {
            return new AccountRequest(parcel.readString());
        }

        @Override
        public AccountRequest[] newArray(int size) {
            return new AccountRequest[size];
        }
    };

    public final String accountName;

    public AccountRequest(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Writes a bare string, without the field-numbered header that play-services parcels carry.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(accountName);
    }
}
