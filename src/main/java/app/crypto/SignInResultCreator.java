/*
 * Reads a SignInRequest from a parcel: field 1 is the version, field 2 an AccountRequest, and any
 * other id is skipped. A missing field leaves version 0 or a null request. The loop stops at the
 * end position from the object header, and ensureAtEnd confirms nothing was left over.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version;
        int end = ParcelReader.validateObjectHeader(parcel);
        AccountRequest result = null;
        version = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    result = ParcelReader.createParcelable(parcel, header, AccountRequest.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInRequest(version, result);
    }
}
