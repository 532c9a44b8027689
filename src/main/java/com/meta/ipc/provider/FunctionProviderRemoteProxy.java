/*
 * Makes a local FunctionProvider callable from other processes as an IIPCInterface binder. The
 * constructor reads the provider's interfaces by reflection, keeps their names for getInterfaces,
 * and builds a ClientMethodInvoker over them and the provider.
 */
package com.meta.ipc.provider;

import android.os.Bundle;
import android.os.RemoteException;

import com.meta.ipc.internal.IIPCInterface;

import ipc.util.ReflectUtils;

import provider.FunctionProvider;

import ipc.invoke.ClientMethodInvoker;

public class FunctionProviderRemoteProxy extends IIPCInterface.Stub {
  /**
   * 本地服务实例
   */
  private final FunctionProvider mLocalProvider;
  /**
   * 远程代理，实现方法的调用
   */
  private final ClientMethodInvoker mMethodInvoker;
  /**
   * 接口名称
   */
  private final String[] mInterfaceNames;

  public FunctionProviderRemoteProxy(FunctionProvider provider) {
    mLocalProvider = provider;

    // 获取所有接口
    Class<?>[] interfaces = ReflectUtils.getInterfaces(mLocalProvider.getClass());
    // 获取接口的全类名
    mInterfaceNames = ReflectUtils.getInterfaceNames(interfaces);
    // 创建远程代理，实现方法的调用
    mMethodInvoker = new ClientMethodInvoker(interfaces, mLocalProvider);
  }

  /**
   * 直接实现methodInvoker的方法，进行方法的调用
   */
  @Override
  public Bundle call(Bundle bundle) throws RemoteException {
    // The caller's Bundle goes to the invoker unchanged, and its reply Bundle is returned as the
    // binder result.
    return mMethodInvoker.invoke(bundle);
  }

  @Override
  public String[] getInterfaces() {
    // Returns the array built once in the constructor.
    return mInterfaceNames;
  }
}
