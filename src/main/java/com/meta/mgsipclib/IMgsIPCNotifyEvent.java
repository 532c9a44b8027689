package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Receives the platform events the MGS service sends a game. */
public interface IMgsIPCNotifyEvent extends IInterface {
  String DESCRIPTOR = "com.meta.mgsipclib.IMgsIPCNotifyEvent";

  void onMgsNotifyEvent(String apiKey, String eventName, String resultData) throws RemoteException;

  abstract class Stub extends Binder implements IMgsIPCNotifyEvent {
    static final int TRANSACTION_onMgsNotifyEvent = FIRST_CALL_TRANSACTION + 0;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IMgsIPCNotifyEvent asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IMgsIPCNotifyEvent) {
        return (IMgsIPCNotifyEvent) local;
      }
      return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
        case TRANSACTION_onMgsNotifyEvent: {
          String apiKey = data.readString();
          String eventName = data.readString();
          String resultData = data.readString();
          onMgsNotifyEvent(apiKey, eventName, resultData);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    static class Proxy implements IMgsIPCNotifyEvent {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void onMgsNotifyEvent(String apiKey, String eventName, String resultData) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(apiKey);
          data.writeString(eventName);
          data.writeString(resultData);
          remote.transact(TRANSACTION_onMgsNotifyEvent, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
