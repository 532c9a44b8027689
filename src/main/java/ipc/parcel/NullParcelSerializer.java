/*
 * Handles null: matches only null, write emits no bytes, and read consumes none and returns null.
 */
package ipc.parcel;

import android.os.Parcel;

public class NullParcelSerializer implements ParcelSerializer<Object> {
    @Override
    public Object read(Parcel parcel) {
        return null;
    }

    @Override
    public boolean matches(Object value) {
        return value == null;
    }

    @Override
    public void write(Parcel parcel, Object value) {
    }
}
