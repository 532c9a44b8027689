package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Takes an event for a game package, to be passed on to that game by the MGS service. */
public interface IMGSNotifyEvent extends IInterface {
  String DESCRIPTOR = "com.meta.mgsipclib.IMGSNotifyEvent";

  void notifyEvent(String eventName, String packageName, String jsonData) throws RemoteException;

  abstract class Stub extends Binder implements IMGSNotifyEvent {
    static final int TRANSACTION_notifyEvent = FIRST_CALL_TRANSACTION + 0;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IMGSNotifyEvent asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IMGSNotifyEvent) {
        return (IMGSNotifyEvent) local;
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
        case TRANSACTION_notifyEvent: {
          String eventName = data.readString();
          String packageName = data.readString();
          String jsonData = data.readString();
          notifyEvent(eventName, packageName, jsonData);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    static class Proxy implements IMGSNotifyEvent {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void notifyEvent(String eventName, String packageName, String jsonData) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(eventName);
          data.writeString(packageName);
          data.writeString(jsonData);
          remote.transact(TRANSACTION_notifyEvent, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
