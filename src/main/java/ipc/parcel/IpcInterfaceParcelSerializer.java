/*
 * Passes an IIPCInterface as its binder: write sends the binder from asBinder, and read rebuilds
 * an interface from the received binder through IIPCInterface.Stub.asInterface.
 */
package ipc.parcel;

import android.os.IBinder;
import android.os.Parcel;

import com.meta.ipc.internal.IIPCInterface;

public class IpcInterfaceParcelSerializer implements ParcelSerializer<IIPCInterface> {

    @Override
    public boolean matches(Object param) {
        return param instanceof IIPCInterface;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        IIPCInterface ptr = (IIPCInterface) param;
        IBinder binder = ptr.asBinder();
        parcel.writeStrongBinder(binder);
    }

    @Override
    public IIPCInterface read(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        // No object state crosses the Parcel; the reader gets an interface over the same binder.
        return IIPCInterface.Stub.asInterface(binder);
    }
}
