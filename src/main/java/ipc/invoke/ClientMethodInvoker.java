/*
 * Serves one incoming IPC call on the side that owns the target object. invoke reads the method
 * name and parameter type names from the request Bundle, and findMethod resolves them to a Method
 * on one of the given interfaces. executeInvocation then unpacks the arguments, runs the call
 * through a dispatcher when one is available, and packs either the return value or the thrown
 * exception into a reply Bundle. Because the target is held only weakly, a call made after it is
 * gone comes back as an IllegalStateException in the reply. Each call is timed and logged when
 * IpcLogger is enabled.
 */
package ipc.invoke;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.meta.ipc.dispatcher.Dispatcher;
import com.meta.ipc.util.ParcelableValues;

import ipc.client.IPCClient;
import ipc.util.IpcLogger;
import ipc.util.ReflectUtils;
import ipc.exception.IpcException;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

/**
 * Method Executor.
 * <p>
 * Executes the corresponding method according to the passed method name and method parameter types,
 * and returns the execution result to the calling process.
 */
public class ClientMethodInvoker {

  /**
   * IPC interfaces searched for the called method.
   */
  public final Class<?>[] interfaces;

  /**
   * Object the called methods are invoked on, held weakly.
   */
  public final Reference<Object> target;

  public ClientMethodInvoker(Class<?>[] interfaces, Object object) {
    this.interfaces = interfaces;
    this.target = new WeakReference<>(object);
  }

  /**
   * Execute the method according to the passed parameters and return the executed result.
   *
   * @param bundle includes method name, parameter type and parameter value.
   * @return executed result.
   */
  public Bundle invoke(Bundle bundle) throws RemoteException {
    long start = SystemClock.elapsedRealtime();
    Bundle result = null;
    ClassLoader classLoader = getClass().getClassLoader();
    // The class loader lets the Bundle resolve the classes of the Parcelable entries it holds,
    // such as the arguments and the dispatcher context.
    bundle.setClassLoader(classLoader);
    Method method = null;
    String methodName = bundle.getString("key.called.method.name");
    String[] parameterTypes = bundle.getStringArray("key.called.method.parameter.type");
    try {
      method = findMethod(methodName, parameterTypes);
      result = executeInvocation(method, bundle);
      return result;
    } finally {
      if (IpcLogger.isEnabled()) {
        long consume = SystemClock.elapsedRealtime() - start;
        // Calls taking 50 ms or more log at WARN and others at VERBOSE; for example, 73 ms gives
        // WARN and 12 ms gives VERBOSE.
        int level = consume >= 50L ? Log.WARN : Log.VERBOSE;
        // method is still null only when findMethod threw, so this branch logs the requested name
        // instead of a full description.
        if (method != null) {
          String describe = describeInvocation(method.getDeclaringClass(), target.get(), methodName, parameterTypes);
          IpcLogger.log(level, "ClientMethodInvoker", String.format(Locale.ROOT, "Invoke [%s] with arguments[%s] return[%s] consumed [%dms]",
              describe, bundle, result, consume));
        } else {
          IpcLogger.log(level, "ClientMethodInvoker", String.format(Locale.ROOT, "Invoke [%s] failed(method not found) with arguments[%s] return[%s] consumed"
              + " [%dms]", methodName, bundle, result, consume));
        }
      }
    }
  }

  public static Object invokeOnDispatcher(Method method, Object object, Object[] parameters) throws Exception {
      return method.invoke(object, parameters);
  }

  public static Object invokeOnRemoteContext(Method method, Object object, Object[] parameters) throws Exception {
      return method.invoke(object, parameters);
  }

  /**
   * Produces text such as a.Api(NULL)#load([int]) when the weak target has been cleared.
   */
  public static String describeInvocation(Class<?> interfaceClass, Object target, String methodName, String[] parameterTypes) {
    return String.format(Locale.ROOT, "%s(%s)#%s(%s)", interfaceClass.getName(), target == null ? "NULL" : target.getClass().getName(),
        methodName, Arrays.toString(parameterTypes));
  }

  public final Bundle executeInvocation(Method method, Bundle bundle) {
    ParcelableValues values = bundle.getParcelable("key.args");

    // A failure while reading the arguments here is not caught below, so it propagates out of
    // invoke instead of going into the reply.
    Object[] parameterValues = values.toArray();
    Bundle resultBundle = new Bundle();
    try {
      Object targetObject = target.get();
      if (targetObject == null) {
        throw new IllegalStateException("The object associated with the current proxy has been destroyed.");
      }

      Dispatcher context = bundle.getParcelable("key.dispatcher.context");

      Object result;
      // Prefer the local dispatcher, then the caller's dispatcher context, else invoke directly
      Dispatcher ipcDispatcher = IPCClient.getInstance().getDispatcher();
      if (ipcDispatcher != null) {
          result = ipcDispatcher.dispatch(() -> invokeOnDispatcher(method, targetObject, parameterValues));
      } else if (context != null && IPCClient.getInstance().isThreadConformance()) {
          result = context.dispatch(() -> invokeOnRemoteContext(method, targetObject, parameterValues));
      } else {
          // Method.invoke wraps any exception thrown by the target in InvocationTargetException.
          result = method.invoke(targetObject, parameterValues);
      }

      // The result is wrapped as a one-element ParcelableValues, and the calling side reads index
      // 0.
      resultBundle.putParcelable("key.value", new ParcelableValues(new Object[]{result}));
    } catch (Exception e) {
      // Any failure, including the InvocationTargetException from a target exception, travels back
      // as a serialized Throwable under key.throws.
      resultBundle.putSerializable("key.throws", e);
    }
    return resultBundle;
  }

  /**
   * Retrieves the matching method signature from the IPC interface based on the passed method name and method parameter type
   */
  public final Method findMethod(String methodName, String[] parameterTypes) throws RemoteException {
    if (methodName == null || parameterTypes == null) {
      throw new IpcException("Method name or args type is null");
    }
    Class<?>[] parameterTypeClasses;
    try {
      parameterTypeClasses = ReflectUtils.toClasses(parameterTypes);
    } catch (ClassNotFoundException e) {
      throw new IpcException(String.format("Method parameters type not found,Types. %s%s", Arrays.toString(parameterTypes), Log.getStackTraceString(e)));
    }
    Method method = null;
    // The loop does not stop at a match, so when several interfaces declare the same signature,
    // the last one in the array wins. getMethod needs exact parameter classes, so int and Integer
    // count as different signatures.
    for (Class<?> interfaceClass : interfaces) {
      try {
        method = interfaceClass.getMethod(methodName, parameterTypeClasses);
      } catch (NoSuchMethodException ignored) {
      }
    }
    if (method == null) {
      throw new IpcException(String.format("Method %s not found,ParameterTypes:%s InterfaceTypes:%s", methodName,
          Arrays.toString(parameterTypes), Arrays.toString(interfaces)));
    }
    return method;
  }
}
