/*
 * Writes a single Parcelable with writeParcelable, which records its class name ahead of its data,
 * and reads it back.
 */
package ipc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableParcelSerializer implements ParcelSerializer<Parcelable> {
    @Override
    public boolean matches(Object param) {
        return param instanceof Parcelable;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        parcel.writeParcelable((Parcelable) param, 0);
    }

    @Override
    public Parcelable read(Parcel parcel) {
        // This class's loader resolves the recorded class name on read.
        return parcel.readParcelable(ParcelableParcelSerializer.class.getClassLoader());
    }
}
