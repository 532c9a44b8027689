package com.meta.ipc.call;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The answer to a Call: its data when a handler took it, or the failure. */
public class CallResult implements Parcelable {
    private final boolean success;
    private final Bundle data;
    private final String error;

    public CallResult(boolean success, Bundle data, String error) {
        this.success = success;
        this.data = data;
        this.error = error;
    }

    public static CallResult success(Bundle data) {
        return new CallResult(true, data, null);
    }

    public static CallResult empty() {
        return new CallResult(false, null, null);
    }

    public static CallResult fromException(Exception e) {
        return new CallResult(false, null, String.valueOf(e));
    }

    public boolean isSuccess() {
        return success;
    }

    public Bundle getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        dest.writeBundle(data);
        dest.writeString(error);
    }

    public static final Creator<CallResult> CREATOR = new Creator<CallResult>() {
        @Override
        public CallResult createFromParcel(Parcel source) {
            return new CallResult(source.readInt() == 1, source.readBundle(CallResult.class.getClassLoader()), source.readString());
        }

        @Override
        public CallResult[] newArray(int size) {
            return new CallResult[size];
        }
    };
}
