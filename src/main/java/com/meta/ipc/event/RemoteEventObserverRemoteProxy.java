package com.meta.ipc.event;

import android.os.Bundle;

import com.meta.ipc.internal.IIPCEventObserver;
import com.meta.ipc.util.ParcelableValues;

import event.EventObserver;

/** Binder through which the IPC server hands an emitted event to a local observer. */
public class RemoteEventObserverRemoteProxy<T> extends IIPCEventObserver.Stub {
    private final EventObserver<T> observer;

    public RemoteEventObserverRemoteProxy(EventObserver<T> observer) {
        this.observer = observer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean on(String event, Bundle args) {
        Object value = null;
        if (args != null) {
            args.setClassLoader(getClass().getClassLoader());
            ParcelableValues values = args.getParcelable("key.value");
            value = values == null ? null : values.get(0);
        }
        return observer.onEvent((T) value);
    }
}
