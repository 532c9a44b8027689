/*
 * Handles objects whose class yields at least one interface from ReflectUtils.getRemoteInterfaces.
 * Write wraps the object with InterfaceRemoteProxy.getProxy and sends the resulting binder. Read
 * wraps the received binder as an IIPCInterface and hands it to ProviderProxyFactory.createProxy.
 */
package ipc.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.provider.InterfaceRemoteProxy;

import ipc.util.ReflectUtils;
import provider.ProviderProxyFactory;

public class ProxyParcelSerializer implements ParcelSerializer<Object> {

    @Override
    public Object read(Parcel parcel) throws ClassNotFoundException, RemoteException, NoSuchMethodException {
        IBinder iBinder = parcel.readStrongBinder();
        IIPCInterface iif = IIPCInterface.Stub.asInterface(iBinder);
        return ProviderProxyFactory.createProxy(iif);
    }

    @Override
    public boolean matches(Object param) {
        // The argument must be non-null, since getClass on null throws NullPointerException.
        Class<?> clz = param.getClass();
        Class<?>[] ifs = ReflectUtils.getRemoteInterfaces(clz);
        // An empty interface array means the class has nothing to expose, so the object is left to
        // other serializers.
        return ifs.length > 0;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        Class<?> clz = param.getClass();
        Class<?>[] ifs = ReflectUtils.getRemoteInterfaces(clz);
        IIPCInterface iif = InterfaceRemoteProxy.getProxy(ifs, param);
        IBinder binder = iif.asBinder();
        parcel.writeStrongBinder(binder);
    }

}
