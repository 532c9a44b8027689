package com.meta.ipc.dispatcher;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.Callable;

/**
 * The calling thread of an IPC call, sent along with it: a call made on the main thread has its
 * methods run on the receiver's main thread, any other call runs where it arrives.
 */
public final class DispatcherContext implements Dispatcher, Parcelable {
    private final boolean mainThread;

    private DispatcherContext(boolean mainThread) {
        this.mainThread = mainThread;
    }

    public static DispatcherContext getCurrent() {
        return new DispatcherContext(Looper.myLooper() == Looper.getMainLooper());
    }

    @Override
    public <T> T dispatch(Callable<T> task) throws Exception {
        if (!mainThread || Looper.myLooper() == Looper.getMainLooper()) {
            return task.call();
        }
        final Object[] result = new Object[1];
        final Exception[] error = new Exception[1];
        final ConditionVariable done = new ConditionVariable();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                result[0] = task.call();
            } catch (Exception e) {
                error[0] = e;
            }
            done.open();
        });
        done.block();
        if (error[0] != null) throw error[0];
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mainThread ? 1 : 0);
    }

    public static final Creator<DispatcherContext> CREATOR = new Creator<DispatcherContext>() {
        @Override
        public DispatcherContext createFromParcel(Parcel source) {
            return new DispatcherContext(source.readInt() == 1);
        }

        @Override
        public DispatcherContext[] newArray(int size) {
            return new DispatcherContext[size];
        }
    };
}
