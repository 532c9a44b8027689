/*
 * Sends interface calls from the calling process to a remote IIPCInterface and turns the reply
 * back into a return value or an exception. invokeRemote first lets ObjectMethodHandler answer
 * toString, hashCode, equals and getObject locally. Other calls are packed into a Bundle under the
 * keys ClientMethodInvoker reads and sent through call. The reply's key.throws or key.value entry
 * is then unpacked. invokeWithLogging wraps invokeRemote with the same 50 ms timing and logging
 * rule used on the serving side.
 */
package ipc.invoke;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.meta.ipc.dispatcher.DispatcherContext;
import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.util.ParcelableValues;

import ipc.util.IpcBinderHolder;
import ipc.util.IpcLogger;
import ipc.util.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

/**
 * 方法调用器.
 * <p>
 * 通过传递方法名，方法参数类型与方法执行参数，在IPC接口里执行对应的方法，并返回方法执行后的结果
 */
public class RemoteMethodInvoker {

  public final ObjectMethodHandler objectHandler;

  /**
   * Client Ipc接口
   */
  public final IIPCInterface ipcInterface;

  public RemoteMethodInvoker(IIPCInterface ipcInterface) {
    this.ipcInterface = ipcInterface;
    this.objectHandler = new ObjectMethodHandler(ipcInterface);
  }

  /**
   * Call the remote Binder's call method
   */
  public final Bundle callRemote(Bundle bundle) throws RemoteException {
    return ipcInterface.call(bundle);
  }

  /**
   * 调用远程方法并返回结果
   */
  public Object invokeWithLogging(Object object, Method interfaceMethod, Object[] arguments) throws Throwable {
    Object returnValue = null;
    long start = SystemClock.elapsedRealtime();
    try {
      returnValue = invokeRemote(object, interfaceMethod, arguments);
    } finally {
      if (IpcLogger.isEnabled()) {
        long consume = SystemClock.elapsedRealtime() - start;
        int level = consume >= 50L ? Log.WARN : Log.VERBOSE;
        IpcLogger.log(level, "RemoteMethodInvoker", String.format(Locale.ROOT, "Invoke [%s] with arguments[%s] return[%s] consumed [%dms]",
            interfaceMethod.toGenericString(), Arrays.toString(arguments), returnValue, consume));
      }
    }
    return returnValue;
  }

  /**
   * Call the remote method and return the result
   *
   * @param localRemoteBinder 远程Binder在本地的代理
   * @param interfaceMethod 接口方法，包含待调用的方法名，参数类型，返回参数类型等
   * @param arguments         参数列表
   * @return 方法执行后的结果
   * @throws Throwable 执行错误时，如序列化或反序列化失败，调用IPC接口的方法返回的异常
   */
  public final Object invokeRemote(Object localRemoteBinder, Method interfaceMethod, Object[] arguments) throws Throwable {
    Object result = objectHandler.handleObjectMethod(localRemoteBinder, interfaceMethod, arguments);
    // A null from the handler means the method was not handled, so only then is the call sent
    // across.
    if (result != null) {
      return result;
    }
    Bundle bundle = new Bundle();
    bundle.putString("key.called.method.name", interfaceMethod.getName());
    Class<?>[] parameterTypes = interfaceMethod.getParameterTypes();
    bundle.putStringArray("key.called.method.parameter.type", ReflectUtils.toNames(parameterTypes));
    // A method with no parameters accepts null arguments; otherwise the counts must match. For
    // example, two parameter types with one argument fail here before anything is sent.
    if (parameterTypes.length > 0 && (arguments == null || arguments.length != parameterTypes.length)) {
      throw new IllegalArgumentException("The number of arguments is not correct");
    }
    bundle.putParcelable("key.args", new ParcelableValues(arguments));
    // The caller's dispatcher context is sent along, so ClientMethodInvoker can run the call on it
    // when thread conformance is on.
    bundle.putParcelable("key.dispatcher.context", DispatcherContext.getCurrent());
    Bundle resultBundle;

    try {
      resultBundle = callRemote(bundle);
    } catch (Exception e) {
      // Transport failures, such as a RemoteException from call, are wrapped in
      // InvocationTargetException.
      throw new InvocationTargetException(e, String.format("Invoke remote method failed. method:%s args:%s", interfaceMethod,
          Arrays.toString(arguments)));
    }
    if (resultBundle != null) {
      // The class loader is set before reading, so the serialized Throwable and the
      // ParcelableValues can be resolved.
      resultBundle.setClassLoader(getClass().getClassLoader());
      Throwable throwable = (Throwable) resultBundle.getSerializable("key.throws");
      if (throwable != null) {
        // The remote exception is rethrown as received, so a target exception arrives still
        // wrapped in the InvocationTargetException from Method.invoke.
        throw throwable;
      }
      ParcelableValues values = resultBundle.getParcelable("key.value");
      return values.get(0);
    }
    // A null reply yields null whatever the method's return type.
    return null;
  }

  /**
   * Processes common methods of all objects, such as equals、toString etc.
   */
  public static class ObjectMethodHandler {

    public final IInterface binder;

    public ObjectMethodHandler(IInterface result) {
      this.binder = result;
    }

    public Object handleObjectMethod(Object proxy, Method method, Object[] args) throws Throwable {
      if ("toString".equals(method.getName()) && method.getParameterTypes().length == 0) {

        // The text and hash come from the remote IBinder, so two proxies over the same binder
        // print and hash alike.
        return "RemoteProxy:" + binder.asBinder().toString();
      } else if ("hashCode".equals(method.getName()) && method.getParameterTypes().length == 0) {
        return binder.asBinder().hashCode();
      } else if ("equals".equals(method.getName())) {
        // equals is answered locally only with exactly one argument; any other shape falls through
        // to null and is sent remotely.
        if (method.getParameterTypes().length == 1 && args != null && args.length == 1) {
          Object another = args[0];
          // Only another IpcBinderHolder can be equal, and equality means the underlying IBinder
          // objects are the same instance.
          if (!(another instanceof IpcBinderHolder)) {
            return false;
          }
          IIPCInterface anotherInterface = (IIPCInterface) ((IpcBinderHolder) another).getBinder();
          return binder.asBinder() == anotherInterface.asBinder();
        }
      } else if ("getObject".equals(method.getName()) && method.getParameterTypes().length == 0) {
        return binder;
      }
      return null;
    }
  }
}
