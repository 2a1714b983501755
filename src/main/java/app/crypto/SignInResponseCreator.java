/*
 * Rebuilds a SignInResponse by walking the parcel's tagged fields up to the object's end position,
 * accepting them in any order. Fields 1 to 3 fill version, connection outcome and account, and
 * other ids are skipped. A field that is absent leaves version 0 or a null reference.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array, so callers asking for SignInResponse[] get the right component
        // type.
        return new SignInResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version;
        // The returned end bounds the loop below; each readHeader moves past one field's header.
        int end = ParcelReader.validateObjectHeader(parcel);
        ConnectionOutcome connectionResult = null;
        version = 0;
        AccountResponse account = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = ParcelReader.createParcelable(parcel, header, ConnectionOutcome.CREATOR);
                    break;
                case 3:
                    account = ParcelReader.createParcelable(parcel, header, AccountResponse.CREATOR);
                    break;
                default:
                    // Skipping keeps the parcel position aligned on the next field header.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Confirms that parsing stopped exactly at end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(version, connectionResult, account);
    }
}
