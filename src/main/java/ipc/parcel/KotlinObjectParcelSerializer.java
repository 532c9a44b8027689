/*
 * Round-trips Kotlin's Unit singleton without writing any bytes: write is empty, and read returns
 * the instance cached when the class loads.
 */
package ipc.parcel;

import android.os.Parcel;

import kotlin.Unit;

public class KotlinObjectParcelSerializer implements ParcelSerializer<Object> {
    public static Class<?> kotlinObjectClass;
    /**
     * Read reflectively from Unit's INSTANCE field; it stays null if that lookup throws.
     */
    public static Object kotlinObjectInstance;
    static {
        // reading the instance makes sure the class is initialized
        Unit unit = Unit.INSTANCE;
        kotlinObjectClass = Unit.class;
        if (kotlinObjectClass != null) {
            try {
                kotlinObjectInstance = kotlinObjectClass.getField("INSTANCE").get(null);
            }catch (Exception e){}
        }
    }

    @Override
    public Object read(Parcel parcel) throws Exception {
        return kotlinObjectInstance;
    }

    @Override
    public boolean matches(Object value) {
        // Unit has a single instance, so this matches exactly that object.
        return kotlinObjectClass != null && kotlinObjectClass.isInstance(value);
    }

    @Override
    public void write(Parcel parcel, Object value) throws Exception {
    }
}
