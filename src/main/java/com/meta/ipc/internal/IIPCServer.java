/*
 * Defines the binder contract of a central IPC server. Named providers can be registered, looked
 * up, listed and removed, and messages with Bundle payloads go to observers registered per message
 * name. Call objects are answered with a CallResult, call handlers with an order value are
 * attached per action, a client callback can be registered, and a pid can be passed to kill. Each
 * Proxy method writes the descriptor token and its arguments in a fixed order and transacts with a
 * code. Stub.onTransact enforces the token, reads the fields back in that order, calls the
 * abstract method, and writes an exception header followed by any result. Providers, observers,
 * handlers and the callback travel as strong binders and are rewrapped on the receiving side.
 */
package com.meta.ipc.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.meta.ipc.call.Call;
import com.meta.ipc.call.CallResult;

public interface IIPCServer extends IInterface {
  String DESCRIPTOR = "com.meta.ipc.internal.IIPCServer";

  /**
   * Register The Provider
   *
   * @param name Provider Name
   * @param iBinder IIPCInterface instance
   */
  void addProvider(String name, IIPCInterface iBinder) throws RemoteException;

  /**
   * remove The Provider
   * @param name Provider Name
   * @return whether it was removed
   */
  boolean removeProvider(String name) throws RemoteException;

  /**
   * get The Interface
   * @param providerName Provider Name
   * @return IIPCInterface instance
   */
  IIPCInterface get(String providerName) throws RemoteException;

  /**
   * Emit the Msg To observer
   * @param msg Msg
   * @param bundle payload
   */
  void emit(String msg, Bundle bundle) throws RemoteException;

  /**
   * Register the Event Observer
   * @param msg Msg
   * @param iPCBroadCastEventObserver Observer
   */
  void on(String msg, IIPCEventObserver iPCBroadCastEventObserver) throws RemoteException;

  /**
   * UnRegister the Event Observer
   * @param msg Msg
   * @param iPCBroadCastEventObserver Observer To UnRegister
   */
  void off(String msg, IIPCEventObserver iPCBroadCastEventObserver) throws RemoteException;

  /**
   * call the method in provider
   * @param call The Method param
   * @return  The Result
   */
  CallResult call(Call call) throws RemoteException;

  /**
   * Add The Call Handler
   * @param action The EventAction
   * @param iPCCallHandler Handler instance
   * @param order handler order
   */
  void addCallHandler(String action, IIPCCallHandler iPCCallHandler, int order)
      throws RemoteException;

  /**
   * remove The Call Handler
   * @param action The EventAction
   * @param iPCCallHandler Handler instance
   * @return whether it was removed
   */
  boolean removeCallHandler(String action, IIPCCallHandler iPCCallHandler) throws RemoteException;

  /**
   * get The Provider List
   * @return ProviderName List
   */
  String[] getProviders() throws RemoteException;

  /**
   * register the client callback
   * @param iPCClientCallback Callback instance
   */
  void registerClientCallBack(IIPCClientCallback iPCClientCallback) throws RemoteException;

  /**
   * Is the given provider available
   * @param providerName Provider Name
   */
  boolean isProviderAvailable(String providerName) throws RemoteException;

  /**
   * Kill a process
   *
   * @param pid Process id
   */
  void kill(int pid) throws RemoteException;

  /**
   * Interface Imp
   */
  abstract class Stub extends Binder implements IIPCServer {


    /**
     * There are thirteen distinct codes, FIRST_CALL_TRANSACTION plus 1 through 13, listed out of
     * numeric order. Proxy sends and Stub dispatches on these same constants, so both processes
     * must share these values.
     */
    static final int TRANSACTION_call = (IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_addCallHandler = (IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_emit = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_get = (IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getProviders = (IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_isProviderAvailable = (IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_kill = (IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_off = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_on = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_registerClientCallBack = (IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_removeCallHandler = (IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_removeProvider = (IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_addProvider = (IBinder.FIRST_CALL_TRANSACTION + 4);

    public Stub() {
      // Attaching the interface is what lets asInterface on this binder return the object itself
      // in its own process.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IIPCServer asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      // In the server's own process this returns the Stub itself, so calls run directly with no
      // Parcel; a binder from another process yields null here and is wrapped in a new Proxy.
      IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (iInterface != null && iInterface instanceof IIPCServer) {
        return (IIPCServer) iInterface;
      }
      return new Proxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // The token check covers only user transaction codes; INTERFACE_TRANSACTION lies outside
      // that range and is answered without it.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
        case TRANSACTION_addProvider:
          // Java evaluates arguments left to right, so the name is read before the binder,
          // matching the order Proxy.addProvider writes them. Each case except
          // INTERFACE_TRANSACTION runs its method before writeNoException, so the header goes out
          // only after the method returns. A null binder reaches addProvider as a null provider,
          // because asInterface returns null for it.
          addProvider(data.readString(), IIPCInterface.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_removeProvider:
          boolean result = removeProvider(data.readString());
          reply.writeNoException();
          // Booleans travel as an int, 1 for true and 0 for false; the Proxy treats any nonzero
          // value as true.
          reply.writeInt((result ? 1 : 0));
          return true;
        case TRANSACTION_get:
          IIPCInterface iIPCInterface = get(data.readString());
          reply.writeNoException();
          // The provider is sent as its binder, and a null result becomes a null binder, which the
          // Proxy turns back into null through asInterface.
          reply.writeStrongInterface(iIPCInterface);
          return true;
        case TRANSACTION_emit:
          // The Bundle payload may be null; a 0 marker is read back as null.
          emit(data.readString(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
          reply.writeNoException();
          return true;
        case TRANSACTION_on:
          // Observers arrive as binders and are rewrapped for each transaction. For a remote
          // observer, the wrapper passed to off is a different object from the one passed to on.
          on(data.readString(), IIPCEventObserver.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_off:
          off(data.readString(), IIPCEventObserver.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_call:
          // The Call is decoded with its CREATOR after the null marker. The result goes back with
          // flag 1, the return-value flag, and a null CallResult is sent as a lone 0.
          CallResult callResult =
              call((Call) ParcelHelper.readParcelable(data, Call.CREATOR));
          reply.writeNoException();
          ParcelHelper.writeParcelable(reply, callResult, 1);
          return true;

        case TRANSACTION_addCallHandler:
          // Reads the action, the handler binder and the order in the sequence
          // Proxy.addCallHandler writes them, relying on left-to-right argument evaluation.
          addCallHandler(data.readString(),
              IIPCCallHandler.Stub.asInterface(data.readStrongBinder()), data.readInt());
          reply.writeNoException();
          return true;
        case TRANSACTION_removeCallHandler:
          boolean result2 =
              removeCallHandler(data.readString(), IIPCCallHandler.Stub.asInterface(
                  data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt((result2 ? 1 : 0));
          return true;
        case TRANSACTION_getProviders:
          String[] providers = getProviders();
          reply.writeNoException();
          // writeStringArray writes a null provider array as length -1, and createStringArray on
          // the Proxy side reads that back as null.
          reply.writeStringArray(providers);
          return true;

        case TRANSACTION_registerClientCallBack:
          registerClientCallBack(
              IIPCClientCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;

        case TRANSACTION_isProviderAvailable:
          boolean isAvailable = isProviderAvailable(data.readString());
          reply.writeNoException();
          reply.writeInt(isAvailable ? 1 : 0);
          return true;

        case TRANSACTION_kill:
          // The pid is the only field in the request, and the reply carries nothing beyond the
          // exception header.
          int pid = data.readInt();
          kill(pid);
          reply.writeNoException();
          return true;

        case IBinder.INTERFACE_TRANSACTION:
          // Answers the descriptor query with no token check and no exception header.
          reply.writeString(DESCRIPTOR);
          return true;
      }
      // Codes not matched here, including any beyond the thirteen above, go to Binder.onTransact.
      return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy implements IIPCServer {

      /**
       * All transactions of this Proxy are sent on this binder, and asBinder exposes it so the
       * Proxy can itself be written into a Parcel.
       */
      private IBinder mRemote;

      public Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void addProvider(String name, IIPCInterface iIPCInterface) throws RemoteException {
        // Writes the name and then the provider binder; writeStrongInterface sends a null provider
        // as a null binder.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(name);
          data.writeStrongInterface(iIPCInterface);
          mRemote.transact(TRANSACTION_addProvider, data, reply, 0);
          // Rethrows whatever the server recorded in place of the no-exception header; with no
          // result to read, the method returns right after.
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean removeProvider(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(name);
          mRemote.transact(TRANSACTION_removeProvider, data, reply, 0);
          reply.readException();
          // The reply is decoded before finally recycles it, treating nonzero as true.
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IIPCInterface get(String providerName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(providerName);
          mRemote.transact(TRANSACTION_get, data, reply, 0);
          reply.readException();
          // Gives a local object if the provider binder lives in this process, otherwise a Proxy,
          // or null when the server wrote a null binder.
          return IIPCInterface.Stub.asInterface(reply.readStrongBinder());

        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void emit(String msg, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(msg);
          // Flag 0 is used because the Bundle is an argument rather than a return value; a null
          // Bundle sends only the 0 marker.
          ParcelHelper.writeParcelable(data, bundle, 0);
          mRemote.transact(TRANSACTION_emit, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void on(String msg, IIPCEventObserver iIPCEventObserver) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(msg);
          // The observer is sent as its binder; the server receives a Proxy to it unless both
          // sides run in one process.
          data.writeStrongInterface(iIPCEventObserver);
          mRemote.transact(TRANSACTION_on, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void off(String msg, IIPCEventObserver iIPCEventObserver) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(msg);
          data.writeStrongInterface(iIPCEventObserver);
          mRemote.transact(TRANSACTION_off, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public CallResult call(Call call) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The Call follows the token with its null marker. After readException, the reply is
          // decoded with CallResult.CREATOR, and a 0 marker yields null.
          ParcelHelper.writeParcelable(data, call, 0);
          mRemote.transact(TRANSACTION_call, data, reply, 0);
          reply.readException();
          return (CallResult) ParcelHelper.readParcelable(reply, CallResult.CREATOR);

        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void addCallHandler(String action, IIPCCallHandler handle, int order)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(action);
          data.writeStrongInterface(handle);
          // The order value is written last, after the handler binder, matching the Stub's read
          // sequence; how it ranks handlers is up to the server implementation.
          data.writeInt(order);
          mRemote.transact(TRANSACTION_addCallHandler, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean removeCallHandler(String action, IIPCCallHandler handler)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(action);
          data.writeStrongInterface(handler);
          mRemote.transact(TRANSACTION_removeCallHandler, data, reply, 0);
          reply.readException();
          // Uses the same decoding as removeProvider: any nonzero int means the handler was
          // removed.
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String[] getProviders() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(TRANSACTION_getProviders, data, reply, 0);
          reply.readException();
          // A null array from the server comes back here as null.
          return reply.createStringArray();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerClientCallBack(IIPCClientCallback iPCClientCallback)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Only the callback binder is sent; a null callback is written as a null binder.
          data.writeStrongInterface(iPCClientCallback);
          mRemote.transact(TRANSACTION_registerClientCallBack, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isProviderAvailable(String providerName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(providerName);
          mRemote.transact(TRANSACTION_isProviderAvailable, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void kill(int pid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The pid is the only argument, and nothing but the exception header is read back.
          data.writeInt(pid);
          mRemote.transact(TRANSACTION_kill, data, reply, 0);
          reply.readException();

        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

  class ParcelHelper {

    /**
     * These untyped wrappers let Stub and Proxy pass a raw Creator and Parcelable without naming a
     * type parameter; the caller casts the returned Object.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
      return readNullableParcelable(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
      writeNullableParcelable(parcel, parcelable, flags);
    }

    /**
     * The int marker must match writeNullableParcelable: 0 yields null without touching the
     * creator, and any other value makes the creator read the object from the current position.
     * For example, a null Bundle written as 0 reads back as null, and the next field starts right
     * after that int.
     */
    public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      T t = null;
      if (parcel.readInt() != 0) {
        t = creator.createFromParcel(parcel);
      }
      return t;
    }

    /**
     * Flags pass straight to writeToParcel: Stub replies use 1 and Proxy arguments use 0.
     */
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
   * Every method here is a no-op. Void methods do nothing, lookups return null, removals and
   * availability checks return false, and asBinder returns null, so there is no binder to send.
   */
  class Default implements IIPCServer {


    @Override
    public IBinder asBinder() {
      return null;
    }

    @Override
    public void addProvider(String name, IIPCInterface iPCInterface)
        throws RemoteException {

    }

    @Override
    public boolean removeProvider(String name) throws RemoteException {
      return false;
    }

    @Override
    public IIPCInterface get(String providerName) throws RemoteException {
      return null;
    }


    @Override
    public void emit(String msg, Bundle bundle)
        throws RemoteException {

    }

    @Override
    public void on(String msg, IIPCEventObserver iPCBroadCastEventObserver)
        throws RemoteException {

    }

    @Override
    public void off(String msg, IIPCEventObserver iPCBroadCastEventObserver)
        throws RemoteException {

    }

    @Override
    public CallResult call(Call call)
        throws RemoteException {
      return null;
    }

    @Override
    public void addCallHandler(String action, IIPCCallHandler handle, int order)
        throws RemoteException {

    }

    @Override
    public boolean removeCallHandler(String action, IIPCCallHandler handle)
        throws RemoteException {
      return false;
    }

    @Override
    public String[] getProviders() throws RemoteException {
      return null;
    }

    @Override
    public void registerClientCallBack(IIPCClientCallback iPCClientCallback)
        throws RemoteException {

    }

    @Override
    public boolean isProviderAvailable(String providerName) throws RemoteException {
      return false;
    }

    @Override
    public void kill(int pid) throws RemoteException {

    }
  }
}
