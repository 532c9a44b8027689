package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The host's MGS service as a game process calls it: features by name, with results and platform events coming back through the registered callbacks. */
public interface IMgsIPCService extends IInterface {
  String DESCRIPTOR = "com.meta.mgsipclib.IMgsIPCService";

  void invoke(String apiKey, String method, int req, String json) throws RemoteException;

  boolean isSupportFeature(String method) throws RemoteException;

  void registerCallback(String apiKey, String packageName, String sdkVer, IMgsIPCCallback callback) throws RemoteException;

  void registerNotifyEvent(String apiKey, IMgsIPCNotifyEvent notifyEvent) throws RemoteException;

  void unregister(String apiKey, IMgsIPCCallback callback, IMgsIPCNotifyEvent notifyEvent) throws RemoteException;

  abstract class Stub extends Binder implements IMgsIPCService {
    static final int TRANSACTION_invoke = FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_isSupportFeature = FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_registerCallback = FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_registerNotifyEvent = FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_unregister = FIRST_CALL_TRANSACTION + 4;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IMgsIPCService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IMgsIPCService) {
        return (IMgsIPCService) local;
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
        case TRANSACTION_invoke: {
          String apiKey = data.readString();
          String method = data.readString();
          int req = data.readInt();
          String json = data.readString();
          invoke(apiKey, method, req, json);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isSupportFeature: {
          String method = data.readString();
          boolean result = isSupportFeature(method);
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          return true;
        }
        case TRANSACTION_registerCallback: {
          String apiKey = data.readString();
          String packageName = data.readString();
          String sdkVer = data.readString();
          IMgsIPCCallback callback = IMgsIPCCallback.Stub.asInterface(data.readStrongBinder());
          registerCallback(apiKey, packageName, sdkVer, callback);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerNotifyEvent: {
          String apiKey = data.readString();
          IMgsIPCNotifyEvent notifyEvent = IMgsIPCNotifyEvent.Stub.asInterface(data.readStrongBinder());
          registerNotifyEvent(apiKey, notifyEvent);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregister: {
          String apiKey = data.readString();
          IMgsIPCCallback callback = IMgsIPCCallback.Stub.asInterface(data.readStrongBinder());
          IMgsIPCNotifyEvent notifyEvent = IMgsIPCNotifyEvent.Stub.asInterface(data.readStrongBinder());
          unregister(apiKey, callback, notifyEvent);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    static class Proxy implements IMgsIPCService {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void invoke(String apiKey, String method, int req, String json) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(apiKey);
          data.writeString(method);
          data.writeInt(req);
          data.writeString(json);
          remote.transact(TRANSACTION_invoke, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isSupportFeature(String method) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(method);
          remote.transact(TRANSACTION_isSupportFeature, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerCallback(String apiKey, String packageName, String sdkVer, IMgsIPCCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(apiKey);
          data.writeString(packageName);
          data.writeString(sdkVer);
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          remote.transact(TRANSACTION_registerCallback, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerNotifyEvent(String apiKey, IMgsIPCNotifyEvent notifyEvent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(apiKey);
          data.writeStrongBinder(notifyEvent != null ? notifyEvent.asBinder() : null);
          remote.transact(TRANSACTION_registerNotifyEvent, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void unregister(String apiKey, IMgsIPCCallback callback, IMgsIPCNotifyEvent notifyEvent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(apiKey);
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          data.writeStrongBinder(notifyEvent != null ? notifyEvent.asBinder() : null);
          remote.transact(TRANSACTION_unregister, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
