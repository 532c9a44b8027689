/*
 * Defines a binder contract with two remote operations: one lists interface names and the other
 * exchanges a Bundle per call. It also holds the code that carries both across processes. A caller
 * turns an IBinder into an IIPCInterface with Stub.asInterface, which gives the local Stub when it
 * lives in the same process and a Proxy otherwise. The Proxy writes the descriptor token and the
 * arguments into a Parcel and transacts. The Stub's onTransact checks the token, reads the same
 * fields in the same order, runs the subclass method, and writes an exception header before the
 * result.
 */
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
    /**
     * Stub and Proxy both use these codes, so a process built with different values would route a
     * call to the wrong method.
     */
    static final int TRANSACTION_call = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getInterfaces = (IBinder.FIRST_CALL_TRANSACTION + 1);

    public Stub() {
      super();
      // Registering this object under DESCRIPTOR makes queryLocalInterface on this binder return
      // it, so same-process callers of asInterface skip parceling altogether.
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

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only user-defined codes carry the token written by writeInterfaceToken; system codes such
      // as INTERFACE_TRANSACTION fall outside this range and are not checked.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
        case TRANSACTION_call:
          Bundle result = call((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
          reply.writeNoException();
          // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Bundle as a return
          // value; a null result is sent as a single 0 marker.
          ParcelHelper.writeParcelable(reply, result, 1);
          return true;
        case TRANSACTION_getInterfaces:
          String[] interfaces = getInterfaces();
          reply.writeNoException();
          reply.writeStringArray(interfaces);
          return true;
        case IBinder.INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
      }
      // Codes not matched above go to Binder, which handles its own system transactions and
      // otherwise reports the code as unhandled.
      return super.onTransact(code, data, reply, flags);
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
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String[] result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(TRANSACTION_getInterfaces, data, reply, 0);
          // Rethrows an exception the remote side recorded in place of writeNoException, before
          // any result bytes are read.
          reply.readException();
          result = reply.createStringArray();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public Bundle call(Bundle callBundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Bundle result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          ParcelHelper.writeParcelable(data, callBundle, 0);
          mRemote.transact(TRANSACTION_call, data, reply, 0);
          reply.readException();
          result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }
    }
  }

  class ParcelHelper {
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
      return readNullableParcelable(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
      writeNullableParcelable(parcel, parcelable, flags);
    }

    /**
     * The int marker frames a nullable object: 1 means an object follows and 0 means null. For
     * example, writing a null Bundle emits only the int 0, and the reader then returns null
     * without calling the creator.
     */
    public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    public static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
      if (parcelable != null) {
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, flags);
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
