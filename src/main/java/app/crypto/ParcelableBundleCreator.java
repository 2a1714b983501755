/*
 * Rebuilds a ParcelableBundle from a parcel holding a header-delimited object whose fields each
 * start with an int header. ParcelReader validates the object header and gives its end position,
 * the loop keeps field 2 as the bundle and skips every other field, and a final check confirms
 * that reading stopped exactly at the end.
 */
package app.crypto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundleCreator implements Parcelable.Creator {

    /**
     * @param size The number of bundles in the array we should create.
     * @return An array of null referenced objects at each position.
     */
    @Override
    public final Object[] newArray(int size) {
        return new ParcelableBundle[size];
    }

    /**
     * @param source A parcel which is set to the beginning of the object header.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        int parcelEnd = ParcelReader.validateObjectHeader(source);
        // Stays null if field 2 is absent. If field 2 repeats, the last one wins.
        Bundle bundle = null;
        while (source.dataPosition() < parcelEnd) {
            int header = source.readInt();
            // The low 16 bits select the field, while the whole header is passed to the reader
            // calls.
            int fieldId = 0xffff & header;
            switch (fieldId) {
                case 2:
                    bundle = ParcelReader.readBundle(source, header);
                    break;
                default:
                    ParcelReader.skipField(source, header);
            }
        }
        ParcelReader.ensureAtEnd(source, parcelEnd);
        return new ParcelableBundle(bundle);
    }
}
