package app.crypto;

import android.os.Parcelable;

/**
 * Stand-in for the safe-parcelable base class.
 */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
