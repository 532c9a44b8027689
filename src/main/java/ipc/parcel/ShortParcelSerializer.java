/*
 * Sends a Short as a full int and casts it back to short on read.
 */
package ipc.parcel;

import android.os.Parcel;

public class ShortParcelSerializer implements ParcelSerializer<Short> {
    @Override
    public boolean matches(Object param) {
        return param instanceof Short;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        parcel.writeInt((Short) param);
    }

    @Override
    public Short read(Parcel parcel) {
        // The cast keeps the sign: -2 travels as int -2 and reads back as -2.
        return (short) parcel.readInt();
    }
}
