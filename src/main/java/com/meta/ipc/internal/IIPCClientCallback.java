package com.meta.ipc.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** A client process of the IPC server, told when providers come and go. */
public interface IIPCClientCallback extends IInterface {
  String DESCRIPTOR = "com.meta.ipc.internal.IIPCClientCallback";

  void onProviderAvailable(String key) throws RemoteException;

  void onProviderUnAvailable(String key) throws RemoteException;

  abstract class Stub extends Binder implements IIPCClientCallback {
    static final int TRANSACTION_onProviderAvailable = FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_onProviderUnAvailable = FIRST_CALL_TRANSACTION + 1;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IIPCClientCallback asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IIPCClientCallback) {
        return (IIPCClientCallback) local;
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
        case TRANSACTION_onProviderAvailable: {
          String key = data.readString();
          onProviderAvailable(key);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onProviderUnAvailable: {
          String key = data.readString();
          onProviderUnAvailable(key);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    static class Proxy implements IIPCClientCallback {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void onProviderAvailable(String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(key);
          remote.transact(TRANSACTION_onProviderAvailable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onProviderUnAvailable(String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(key);
          remote.transact(TRANSACTION_onProviderUnAvailable, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
