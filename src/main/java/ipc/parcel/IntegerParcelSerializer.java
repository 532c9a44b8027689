/*
 * Writes an Integer as a four-byte int and reads it back boxed.
 */
package ipc.parcel;

import android.os.Parcel;

public class IntegerParcelSerializer implements ParcelSerializer<Integer> {
    @Override
    public boolean matches(Object param) {
        return param instanceof Integer;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        // Unboxing needs a non-null argument, and matches accepts only actual Integer instances.
        parcel.writeInt((Integer) param);
    }

    @Override
    public Integer read(Parcel parcel) {
        return parcel.readInt();
    }
}
