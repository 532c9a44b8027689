/*
 * Carries an IBinder through a Parcel as a strong binder reference, so the reading side gets a
 * usable binder instead of copied bytes.
 */
package ipc.parcel;

import android.os.IBinder;
import android.os.Parcel;

public class BinderParcelSerializer implements ParcelSerializer<IBinder> {
    @Override
    public boolean matches(Object param) {
        return param instanceof IBinder;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        parcel.writeStrongBinder((IBinder) param);
    }

    @Override
    public IBinder read(Parcel parcel) {
        return parcel.readStrongBinder();
    }
}
