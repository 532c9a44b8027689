package com.meta.ipc.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IIPCInterface extends IInterface {
  String DESCRIPTOR = "com.meta.ipc.internal.IIPCInterface";

  /**
   * Return the interface names offered by this binder
   * @return Interface names
   */
  String[] getInterfaces() throws RemoteException;

  /**
   * Call In Interface Methods
   * @param callBundle Method params
   * @return Method return bundle
   */
  Bundle call(Bundle callBundle) throws RemoteException;

  /**
   * Interface Implementation
   */
  abstract class Stub extends Binder implements IIPCInterface {
    static final int TRANSACTION_call = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getInterfaces = (IBinder.FIRST_CALL_TRANSACTION + 1);

    public Stub() {
      super();
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IIPCInterface asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (queryLocalInterface != null && queryLocalInterface instanceof IIPCInterface) {
        return (IIPCInterface) queryLocalInterface;
      } else {
        return new Proxy(iBinder);
      }
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
      if (i >= IBinder.FIRST_CALL_TRANSACTION && i <= IBinder.LAST_CALL_TRANSACTION) {
        parcel.enforceInterface(DESCRIPTOR);
      }
      switch (i) {
        case TRANSACTION_call:
          Bundle result = call((Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR));
          parcel2.writeNoException();
          ParcelHelper.writeParcelable(parcel2, result, 1);
          return true;
        case TRANSACTION_getInterfaces:
          String[] interfaces = getInterfaces();
          parcel2.writeNoException();
          parcel2.writeStringArray(interfaces);
          return true;
        case IBinder.INTERFACE_TRANSACTION:
          parcel2.writeString(DESCRIPTOR);
          return true;
      }
      return super.onTransact(i, parcel, parcel2, i2);
    }

    public static class Proxy implements IIPCInterface {

      private IBinder mRemote;

      public Proxy(IBinder iBinder) {
        mRemote = iBinder;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public String[] getInterfaces() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        String[] result;
        try {
          parcel.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(TRANSACTION_getInterfaces, parcel, parcel2, 0);
          parcel2.readException();
          result = parcel2.createStringArray();
        } finally {
          parcel2.recycle();
          parcel.recycle();
        }
        return result;
      }

      @Override
      public Bundle call(Bundle callBundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        Bundle result;
        try {
          parcel.writeInterfaceToken(DESCRIPTOR);
          ParcelHelper.writeParcelable(parcel, callBundle, 0);
          mRemote.transact(TRANSACTION_call, parcel, parcel2, 0);
          parcel2.readException();
          result = (Bundle) ParcelHelper.readParcelable(parcel2, Bundle.CREATOR);
        } finally {
          parcel2.recycle();
          parcel.recycle();
        }
        return result;
      }
    }
  }

  class ParcelHelper {
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
      return readNullableParcelable(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable, int i) {
      writeNullableParcelable(parcel, parcelable, i);
    }

    public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    public static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int i) {
      if (parcelable != null) {
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, i);
      } else {
        parcel.writeInt(0);
      }
    }
  }

  /**
   * Default Interface
   */
  class Default implements IIPCInterface {
    @Override
    public Bundle call(Bundle callBundle) throws RemoteException {
      return null;
    }

    @Override
    public String[] getInterfaces() throws RemoteException {
      return null;
    }

    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }

}
