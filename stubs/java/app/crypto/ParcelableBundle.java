package app.crypto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the play-services bundle wrapper: a Bundle written as field 2 of a safe parcel.
 */
public final class ParcelableBundle extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelableBundleCreator();
    public final Bundle bundle;

    public ParcelableBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, 1);
        ParcelWriter.writeBundle(parcel, 2, bundle);
        ParcelWriter.finishObject(parcel, start);
    }
}
