package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.meta.mgsipclib.bean.MgsResult;

/** Receives the result of a feature a game invoked on the MGS service. */
public interface IMgsIPCCallback extends IInterface {
  String DESCRIPTOR = "com.meta.mgsipclib.IMgsIPCCallback";

  void onMgsResult(String apiKey, String feature, MgsResult result) throws RemoteException;

  abstract class Stub extends Binder implements IMgsIPCCallback {
    static final int TRANSACTION_onMgsResult = FIRST_CALL_TRANSACTION + 0;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IMgsIPCCallback asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IMgsIPCCallback) {
        return (IMgsIPCCallback) local;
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
        case TRANSACTION_onMgsResult: {
          String apiKey = data.readString();
          String feature = data.readString();
          MgsResult result = data.readInt() != 0 ? MgsResult.CREATOR.createFromParcel(data) : null;
          onMgsResult(apiKey, feature, result);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    static class Proxy implements IMgsIPCCallback {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void onMgsResult(String apiKey, String feature, MgsResult result) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(apiKey);
          data.writeString(feature);
          if (result != null) {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(TRANSACTION_onMgsResult, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
