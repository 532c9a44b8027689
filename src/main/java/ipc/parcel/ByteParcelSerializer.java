/*
 * Writes a Byte as one raw byte and reads it back boxed.
 */
package ipc.parcel;

import android.os.Parcel;

public class ByteParcelSerializer implements ParcelSerializer<Byte> {
    @Override
    public boolean matches(Object param) {
        return param instanceof Byte;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        // Unboxing needs a non-null argument; matches never accepts null, since instanceof is
        // false for it.
        parcel.writeByte(((Byte) param));
    }

    @Override
    public Byte read(Parcel parcel) {
        return parcel.readByte();
    }
}
