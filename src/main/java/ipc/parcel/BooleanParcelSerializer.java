/*
 * Encodes a Boolean as one byte: 1 for true, 0 for false.
 */
package ipc.parcel;

import android.os.Parcel;

public class BooleanParcelSerializer implements ParcelSerializer<Boolean> {
    @Override
    public boolean matches(Object param) {
        return param instanceof Boolean;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        // Any argument other than Boolean.TRUE, including null, writes 0.
        parcel.writeByte((Boolean.TRUE.equals(param) ? (byte) 1 : (byte) 0));
    }

    @Override
    public Boolean read(Parcel parcel) {
        // Only the byte 1 reads back as true; any other byte gives false.
        return parcel.readByte() == 1;
    }
}
