/*
 * Sends a list of Parcelables as an int count, followed by each element written with
 * writeParcelable, and rebuilds it as a new ArrayList on read.
 */
package ipc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParcelableListSerializer implements ParcelSerializer<List<Parcelable>> {
    @Override
    public boolean matches(Object param) {
        if (!(param instanceof List)) {
            return false;
        }
        List list = (List)param;
        // An empty list always matches; otherwise the first element alone decides.
        return list.size() == 0 || (list.get(0) instanceof Parcelable);
    }

    @Override
    public void write(Parcel parcel, Object param) {
        List<Parcelable> list = (List<Parcelable>) param;
        // A null list is written as count 0, so it reads back as an empty list.
        int cnt = list == null ? 0 : list.size();
        parcel.writeInt(cnt);
        for (int i = 0; i < cnt; i++) {
            Parcelable p = list.get(i);
            parcel.writeParcelable(p, 0);
        }
    }

    @Override
    public List<Parcelable> read(Parcel parcel) {
        List<Parcelable> list = new ArrayList<>();
        int cnt = parcel.readInt();
        for (int i = 0; i < cnt; i++) {
            Parcelable parcelable = parcel.readParcelable(this.getClass().getClassLoader());
            list.add(parcelable);
        }
        return list;
    }
}
