/*
 * Writes a Double as an eight-byte double and reads it back boxed.
 */
package ipc.parcel;

import android.os.Parcel;

public class DoubleParcelSerializer implements ParcelSerializer<Double> {
    @Override
    public boolean matches(Object param) {
        return param instanceof Double;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        // Unboxing needs a non-null argument; matches rejects null, since instanceof is false for
        // it.
        parcel.writeDouble((Double) param);
    }

    @Override
    public Double read(Parcel parcel) {
        return parcel.readDouble();
    }
}
