/*
 * Writes boxed Long values into an Android Parcel as a raw long and reads them back, accepting
 * only Long instances.
 */
package ipc.parcel;

import android.os.Parcel;

public class LongParcelSerializer implements ParcelSerializer<Long> {
    @Override
    public boolean matches(Object param) {
        // A null argument never matches, because instanceof is false for null.
        return param instanceof Long;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        parcel.writeLong((Long) param);
    }

    @Override
    public Long read(Parcel parcel) {
        return parcel.readLong();
    }
}
