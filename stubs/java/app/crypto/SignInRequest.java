package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the play-services sign-in request: a version (field 1) and an AccountRequest
 * (field 2), read back by SignInResultCreator.
 */
public final class SignInRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInResultCreator();
    public final int version;
    public final AccountRequest request;

    public SignInRequest(int version, AccountRequest request) {
        this.version = version;
        this.request = request;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeParcelable(parcel, 2, request, flags, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
