/*
 * Wraps any object as an IIPCInterface binder so that it can be called from another process.
 * getProxy keeps a static cache of proxies and looks them up by the identity of the wrapped
 * object, so the same object always gets the same binder. A lookup scans the cache under its lock.
 * A miss builds a new proxy and adds it under the lock. Incoming calls go to a ClientMethodInvoker
 * built over the interfaces passed in at creation.
 */
package com.meta.ipc.provider;

import android.os.Bundle;
import android.os.RemoteException;

import com.meta.ipc.internal.IIPCInterface;

import java.util.Iterator;
import java.util.Set;

import ipc.util.ReflectUtils;
import ipc.util.IpcLogger;
import util.WeakSet;

import ipc.invoke.ClientMethodInvoker;

public class InterfaceRemoteProxy extends IIPCInterface.Stub {
  private static final String TAG = "Meta-IPC-IRP";
  /**
   * 内部实例缓存列表
   */
  private static final Set<InterfaceRemoteProxy> CALLBACK_INSTANCE_PROXY_CACHE = new WeakSet<>();
  /**
   * 被代理的实例
   */
  private Object mClient;
  /**
   * 方法调用代理
   */
  private final ClientMethodInvoker mMethodInvoker;
  /**
   * 当前实例的接口名
   */
  private final String[] mInterfaces;

  /**
   * 私有构造函数
   *
   * @param interfaces 被代理实例的接口列表
   * @param client     被代理实例
   */
  private InterfaceRemoteProxy(Class<?>[] interfaces, Object client) {
    mClient = client;
    // The invoker and the interface names are fixed here, so they stay tied to the interfaces
    // given when this proxy was first created.
    mMethodInvoker = new ClientMethodInvoker(interfaces, client);
    mInterfaces = ReflectUtils.getInterfaceNames(interfaces);
  }

  /**
   * 对外暴露的方法调用入口实例
   *
   * @param interfaces 接口列表
   * @param client     被代理的客户端实例
   */
  public static InterfaceRemoteProxy getProxy(Class<?>[] interfaces, Object client) {
    InterfaceRemoteProxy instance = null;

    // 从缓存中查找已有实例
    synchronized (CALLBACK_INSTANCE_PROXY_CACHE) {
      Iterator<InterfaceRemoteProxy> iterator = CALLBACK_INSTANCE_PROXY_CACHE.iterator();

      while (iterator.hasNext()) {
        InterfaceRemoteProxy item = iterator.next();
        // Null entries met during the scan are removed, so later scans skip them.
        if (item == null) {
          // 弱引用，值被回收后移除
          iterator.remove();
          continue;
        }
        // Matching uses reference identity, not equals(), and the interfaces argument is not
        // compared. A later request for the same object with other interfaces returns the proxy
        // built with the first set.
        if (item.getClient() == client) {
          // 找到相同实例，直接返回
          instance = item;
          break;
        }
      }
    }

    // 在缓存中未找到，创建新实例并加入弱引用缓存
    if (instance == null) {
      instance = new InterfaceRemoteProxy(interfaces, client);
      synchronized (CALLBACK_INSTANCE_PROXY_CACHE) {
        CALLBACK_INSTANCE_PROXY_CACHE.add(instance);
      }
    }

    if (IpcLogger.isDebug()) {
      IpcLogger.i(TAG, "Current cached interface object count:" + CALLBACK_INSTANCE_PROXY_CACHE.size());
    }

    return instance;
  }

  @Override
  public Bundle call(Bundle bundle) throws RemoteException {
    // Each remote invocation on this binder is decoded and dispatched by the invoker built in the
    // constructor.
    return mMethodInvoker.invoke(bundle);
  }

  /**
   * 释放对被代理实例的引用
   */
  @Override
  public void finalize() throws Throwable {
    mClient = null;
    if (IpcLogger.isDebug()) {
      IpcLogger.i(TAG, "Finalized called ");
    }
    super.finalize();
  }

  /**
   * 返回被代理的实例
   */
  public Object getClient() {
    // getProxy compares this value against the requested client. It is null once finalize has run.
    return mClient;
  }

  /**
   * 这里直接返回这里注册时的名字就可以了
   *
   * @return this proxy interface
   */
  @Override
  public String[] getInterfaces() {
    // These names come from the interfaces passed to getProxy when the proxy was created.
    return mInterfaces;
  }
}
