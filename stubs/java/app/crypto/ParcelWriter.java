package app.crypto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the safe-parcel writer, the inverse of ParcelReader.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObject(Parcel parcel) {
        return beginField(parcel, ParcelReader.OBJECT_HEADER);
    }

    public static void finishObject(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = beginField(parcel, id);
        value.writeToParcel(parcel, flags);
        finishField(parcel, start);
    }

    /**
     * A null bundle is always left out, whereas SafeParcelWriter.writeBundle takes a writeNull
     * flag that can write an empty field instead.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = beginField(parcel, id);
            parcel.writeBundle(value);
            finishField(parcel, start);
        }
    }
}
