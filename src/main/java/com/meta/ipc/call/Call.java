package com.meta.ipc.call;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A call through the IPC server: the key its handlers are registered under and its arguments. */
public class Call implements Parcelable {
    private final String key;
    private final Bundle data;

    public Call(String key, Bundle data) {
        this.key = key;
        this.data = data == null ? new Bundle() : data;
    }

    public String getKey() {
        return key;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeBundle(data);
    }

    public static final Creator<Call> CREATOR = new Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel source) {
            return new Call(source.readString(), source.readBundle(Call.class.getClassLoader()));
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };
}
