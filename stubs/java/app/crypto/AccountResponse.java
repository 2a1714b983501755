package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a play-services sign-in parcel: it carries the account's name.
 */
public final class AccountResponse extends SafeParcelableBase {
    public static final Parcelable.Creator<AccountResponse> CREATOR = new Parcelable.Creator<AccountResponse>() {
        @Override
        public AccountResponse createFromParcel(Parcel parcel) {
            return new AccountResponse(parcel.readString());
        }

        @Override
        public AccountResponse[] newArray(int size) {
            return new AccountResponse[size];
        }
    };

    public final String accountName;

    public AccountResponse(String accountName) {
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
