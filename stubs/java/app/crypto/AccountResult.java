package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a play-services sign-in parcel: it carries the account's name.
 */
public final class AccountResult extends SafeParcelableBase {
    public static final Parcelable.Creator<AccountResult> CREATOR = new Parcelable.Creator<AccountResult>() {
        @Override
        public AccountResult createFromParcel(Parcel parcel) {
            return new AccountResult(parcel.readString());
        }

        @Override
        public AccountResult[] newArray(int size) {
            return new AccountResult[size];
        }
    };

    public final String accountName;

    public AccountResult(String accountName) {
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
