package com.meta.ipc.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Observer of an event key on the IPC server; answering true consumes the event. */
public interface IIPCEventObserver extends IInterface {
  String DESCRIPTOR = "com.meta.ipc.internal.IIPCEventObserver";

  boolean on(String event, Bundle args) throws RemoteException;

  abstract class Stub extends Binder implements IIPCEventObserver {
    static final int TRANSACTION_on = FIRST_CALL_TRANSACTION + 0;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IIPCEventObserver asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IIPCEventObserver) {
        return (IIPCEventObserver) local;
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
        case TRANSACTION_on: {
          String event = data.readString();
          Bundle args = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
          boolean result = on(event, args);
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    static class Proxy implements IIPCEventObserver {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public boolean on(String event, Bundle args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(event);
          if (args != null) {
            data.writeInt(1);
            args.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(TRANSACTION_on, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
