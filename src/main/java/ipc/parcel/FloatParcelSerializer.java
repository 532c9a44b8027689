/*
 * Writes a Float with Parcel.writeFloat and reads it back boxed with readFloat.
 */
package ipc.parcel;

import android.os.Parcel;

public class FloatParcelSerializer implements ParcelSerializer<Float> {
    @Override
    public boolean matches(Object param) {
        return param instanceof Float;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        // Unboxing throws NullPointerException on null, and matches never accepts null.
        parcel.writeFloat((Float) param);
    }

    @Override
    public Float read(Parcel parcel) {
        return parcel.readFloat();
    }
}
