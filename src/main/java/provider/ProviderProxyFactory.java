package provider;

import android.os.IInterface;
import android.os.RemoteException;

import com.meta.ipc.internal.IIPCInterface;

import ipc.invoke.RemoteMethodInvoker;
import ipc.util.IpcBinderHolder;
import ipc.util.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Makes the local stand-in of an object offered by another process: a proxy implementing the
 * interfaces the remote binder names, whose every call goes through the binder.
 */
public final class ProviderProxyFactory {
    private ProviderProxyFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(String key, IIPCInterface remote) throws RemoteException, ClassNotFoundException, NoSuchMethodException {
        return (T) createProxy(remote);
    }

    public static Object createProxy(IIPCInterface remote) throws RemoteException, ClassNotFoundException {
        Class<?>[] named = ReflectUtils.toClasses(remote.getInterfaces());
        Class<?>[] interfaces = new Class<?>[named.length + 1];
        System.arraycopy(named, 0, interfaces, 0, named.length);
        interfaces[named.length] = IpcBinderHolder.class;
        RemoteMethodInvoker invoker = new RemoteMethodInvoker(remote);
        return Proxy.newProxyInstance(ProviderProxyFactory.class.getClassLoader(), interfaces, (proxy, method, args) -> {
            if (method.getDeclaringClass() == IpcBinderHolder.class) {
                return (IInterface) remote;
            }
            try {
                return invoker.invokeWithLogging(proxy, method, args);
            } catch (InvocationTargetException e) {
                throw e.getCause() != null ? e.getCause() : e;
            }
        });
    }
}
