/*
 * Uses Java serialization through writeSerializable and readSerializable for any value that passes
 * isSerializableDeep.
 */
package ipc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import ipc.client.IPCClient;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class SerializableParcelSerializer implements ParcelSerializer<Serializable> {

    /**
     * Null counts as serializable, so matches accepts it. Otherwise the top-level class must be
     * Serializable, and every array type is. Array elements, collection elements and map keys and
     * values are checked recursively only when IPCClient reports isPassDispatcherContext. For
     * example, an ArrayList holding one non-Serializable object passes with that flag off but
     * fails with it on.
     */
    public static boolean isSerializableDeep(Object value) {
        if (value == null) {
            return true;
        }

        Class<?> clz = value.getClass();
        if (clz.isPrimitive() || Serializable.class.isAssignableFrom(clz)) {
            if (IPCClient.getInstance().isPassDispatcherContext()) {
                if (clz.isArray()) {
                    int length = Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        // Array.get boxes primitive elements, so an element of an int[] becomes an
                        // Integer and passes.
                        Object obj = Array.get(value, i);
                        if (!isSerializableDeep(obj)) {
                            return false;
                        }
                    }
                } else if (value instanceof Collection) {
                    for (Object obj : (Collection<?>) value) {
                        if (!isSerializableDeep(obj)) {
                            return false;
                        }
                    }
                } else if (value instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        if (!isSerializableDeep(entry.getKey()) || !isSerializableDeep(entry.getValue())) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean matches(Object param) {
        return isSerializableDeep(param);
    }

    @Override
    public void write(Parcel parcel, Object param) {
        parcel.writeSerializable((Serializable) param);
    }

    @Override
    public Serializable read(Parcel parcel) {
        return parcel.readSerializable();
    }
}
