/*
 * Writes and reads a status code and an optional PendingIntent in the safe-parcel layout: one
 * object header wraps field 1, the code, and field 2, the resolution. The creator skips unknown
 * fields and rejects a parcel whose fields overrun the object's size.
 */
package app.crypto;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the play-services connection result: a status code and an optional resolution.
 */
public final class ConnectionOutcome extends SafeParcelableBase {
    public static final Parcelable.Creator<ConnectionOutcome> CREATOR = new Parcelable.Creator<ConnectionOutcome>() {
        @Override
        public ConnectionOutcome createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            int code = 0;
            PendingIntent resolution = null;
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.getFieldId(header)) {
                    case 1:
                        code = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        resolution = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        break;
                    default:
                        ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new ConnectionOutcome(code, resolution);
        }

        @Override
        public ConnectionOutcome[] newArray(int size) {
            return new ConnectionOutcome[size];
        }
    };

    public final int code;
    public final PendingIntent resolution;

    public ConnectionOutcome(int code, PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, code);
        ParcelWriter.writeParcelable(parcel, 2, resolution, flags, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
