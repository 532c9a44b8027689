/*
 * Writes a Bundle with Parcel.writeBundle and reads it back with readBundle.
 */
package ipc.parcel;

import android.os.Bundle;
import android.os.Parcel;

public class BundleParcelSerializer implements ParcelSerializer<Bundle> {
    @Override
    public boolean matches(Object param) {
        return param instanceof Bundle;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        parcel.writeBundle((Bundle) param);
    }

    @Override
    public Bundle read(Parcel parcel) {
        // This class's class loader is used to resolve Parcelable values stored inside the Bundle.
        return parcel.readBundle(BundleParcelSerializer.class.getClassLoader());
    }
}
