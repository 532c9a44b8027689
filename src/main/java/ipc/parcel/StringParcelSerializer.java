/*
 * Writes a String with writeString and reads it back with readString.
 */
package ipc.parcel;

import android.os.Parcel;

public class StringParcelSerializer implements ParcelSerializer<String> {
    @Override
    public boolean matches(Object param) {
        // Null is never matched here, because instanceof is false for null.
        return param instanceof String;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        parcel.writeString((String) param);
    }

    @Override
    public String read(Parcel parcel) {
        return parcel.readString();
    }
}
