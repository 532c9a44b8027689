package com.meta.ipc.util;

import android.os.Parcel;
import android.os.Parcelable;

import ipc.error.ParcelSerializerException;
import ipc.parcel.BinderParcelSerializer;
import ipc.parcel.BooleanParcelSerializer;
import ipc.parcel.BundleParcelSerializer;
import ipc.parcel.ByteParcelSerializer;
import ipc.parcel.CharacterParcelSerializer;
import ipc.parcel.DoubleParcelSerializer;
import ipc.parcel.FloatParcelSerializer;
import ipc.parcel.IntegerParcelSerializer;
import ipc.parcel.IpcInterfaceParcelSerializer;
import ipc.parcel.KotlinObjectParcelSerializer;
import ipc.parcel.LongParcelSerializer;
import ipc.parcel.NullParcelSerializer;
import ipc.parcel.ParcelSerializer;
import ipc.parcel.ParcelableListSerializer;
import ipc.parcel.ParcelableParcelSerializer;
import ipc.parcel.ProxyParcelSerializer;
import ipc.parcel.SerializableParcelSerializer;
import ipc.parcel.ShortParcelSerializer;
import ipc.parcel.StringParcelSerializer;

/**
 * The arguments or the result of an IPC call. In a parcel each value is written by the first
 * serializer that takes it, after that serializer's index; objects known only by their interfaces
 * travel as binders and come back as proxies.
 */
public final class ParcelableValues implements Parcelable {
    private static final ParcelSerializer<?>[] SERIALIZERS = {
            new NullParcelSerializer(), new BooleanParcelSerializer(), new ByteParcelSerializer(),
            new CharacterParcelSerializer(), new ShortParcelSerializer(), new IntegerParcelSerializer(),
            new LongParcelSerializer(), new FloatParcelSerializer(), new DoubleParcelSerializer(),
            new StringParcelSerializer(), new BundleParcelSerializer(), new IpcInterfaceParcelSerializer(),
            new BinderParcelSerializer(), new ParcelableListSerializer(), new ParcelableParcelSerializer(),
            new KotlinObjectParcelSerializer(), new SerializableParcelSerializer(), new ProxyParcelSerializer(),
    };

    private final Object[] values;

    public ParcelableValues(Object[] values) {
        this.values = values == null ? new Object[0] : values;
    }

    public Object[] toArray() {
        return values;
    }

    public Object get(int index) {
        return index < values.length ? values[index] : null;
    }

    @Override
    public int describeContents() {
        return CONTENTS_FILE_DESCRIPTOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(values.length);
        for (Object value : values) {
            int index = indexOf(value);
            dest.writeInt(index);
            try {
                SERIALIZERS[index].write(dest, value);
            } catch (Exception e) {
                throw new ParcelSerializerException("Failed to write " + value + ": " + e);
            }
        }
    }

    private static int indexOf(Object value) {
        for (int i = 0; i < SERIALIZERS.length; i++) {
            if (SERIALIZERS[i].matches(value)) return i;
        }
        throw new ParcelSerializerException("No serializer for " + value.getClass().getName());
    }

    public static final Creator<ParcelableValues> CREATOR = new Creator<ParcelableValues>() {
        @Override
        public ParcelableValues createFromParcel(Parcel source) {
            Object[] values = new Object[source.readInt()];
            for (int i = 0; i < values.length; i++) {
                try {
                    values[i] = SERIALIZERS[source.readInt()].read(source);
                } catch (Exception e) {
                    throw new ParcelSerializerException("Failed to read value " + i + ": " + e);
                }
            }
            return new ParcelableValues(values);
        }

        @Override
        public ParcelableValues[] newArray(int size) {
            return new ParcelableValues[size];
        }
    };
}
