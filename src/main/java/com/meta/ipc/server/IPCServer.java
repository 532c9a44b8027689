/*
 * Runs the IPC server as one binder object with four registries: client callbacks keyed by calling
 * PID, event observers per event key, provider binders keyed by name, and call handlers per key
 * with priorities. Providers sit in a RemoteCallbackList subclass. When a provider's process dies,
 * its key is broadcast to the clients as unavailable, matching the available broadcast sent after
 * addProvider. Events go to observers until one reports them handled. Calls go to handlers in list
 * order until one succeeds. Each method here holds a lock on the registry it touches, which also
 * keeps begin/finishBroadcast pairs from overlapping.
 */
package com.meta.ipc.server;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.meta.ipc.call.Call;
import com.meta.ipc.call.CallResult;
import com.meta.ipc.internal.IIPCCallHandler;
import com.meta.ipc.internal.IIPCClientCallback;
import com.meta.ipc.internal.IIPCEventObserver;
import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.internal.IIPCServer;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ipc.util.IpcLogger;
import util.HandlerList;

/**
 * IPC Server Implementation
 */
class IPCServer extends IIPCServer.Stub {
  private static final String TAG = "Meta-IPC-Server";
  /**
   * Created eagerly. IPCService.onBind and IPCContentProvider.call both hand out this one object,
   * so all clients share one state in this process.
   */
  public static final IPCServer INSTANCE = new IPCServer();
  // 按优先级排序比较器
  private final static Comparator<HandlerList.PrioritizedItem<IIPCCallHandler, Integer>> CALL_HANDLER_COMPARATOR =
      (o1, o2) -> Integer.compare(o1.getPriority(), o2.getPriority());
  // 注册进来的跨进程客户端回调列表
  private final RemoteCallbackList<IIPCClientCallback> mClients = new RemoteCallbackList<>();
  // 事件观察者表 key:事件key
  private final Map<String, RemoteCallbackList<IIPCEventObserver>> mObservers = new ConcurrentHashMap<>();
  // 远程接口服务列表
  private final ProviderList mProviders = new ProviderList();
  // 调用处理列表,key:处理key 优先级的列表
  private final Map<String, HandlerList<IIPCCallHandler, Integer>> mCallHandlers = new ConcurrentHashMap<>();

  // 非public的构造函数，保证单例实例
  private IPCServer() {
  }

  /**
   * 遍历mClients，刷新provider可用
   */
  private void notifyClientProviderAvailable(String providerKey) {
    // beginBroadcast cannot be nested on one RemoteCallbackList, so the lock keeps notifications
    // and registrations from overlapping. finishBroadcast sits in finally so it runs even when a
    // callback throws.
    synchronized (mClients) {
      int count = mClients.beginBroadcast();
      try {
        for (int i = 0; i < count; i++) {
          try {
            mClients.getBroadcastItem(i).onProviderAvailable(providerKey);
          } catch (RemoteException e) {
            IpcLogger.e(TAG, String.format("Failed to notify client provider available key:%s", providerKey), e);
          }
        }
      } finally {
        mClients.finishBroadcast();
      }
    }
  }

  /**
   * provider不可用时，直接通过mClients通知client
   *
   * @param providerKey
   */
  private void notifyClientProviderUnavailable(String providerKey) {
    synchronized (mClients) {
      int count = mClients.beginBroadcast();
      try {
        for (int i = 0; i < count; i++) {
          try {
            mClients.getBroadcastItem(i).onProviderUnAvailable(providerKey);
          } catch (RemoteException e) {
            IpcLogger.w(TAG, "Failed to notify client provider unavailable", e);
          }
        }
      } finally {
        mClients.finishBroadcast();
      }
    }
  }

  /**
   * Static entry used by ProviderList's death callback, which passes its enclosing server.
   */
  public static void dispatchProviderUnavailable(IPCServer server, String providerKey) {
    server.notifyClientProviderUnavailable(providerKey);
  }

  @Override
  public void addCallHandler(String key, IIPCCallHandler handler, int priority) throws RemoteException {
    // The lock makes get-or-create of the per-key list atomic. The map's own thread safety would
    // not stop two callers from each putting a new list.
    synchronized (mCallHandlers) {
      HandlerList<IIPCCallHandler, Integer> list = mCallHandlers.get(key);
      if (list == null) {
        // 如果key不存在，创建一个key对应的list
        list = new HandlerList<>(CALL_HANDLER_COMPARATOR);
        mCallHandlers.put(key, list);
      }
      // add handler to the list with priority
      boolean add = list.add(handler, priority);
      IpcLogger.i(TAG, String.format("CallHandler %s registered: %s", key, add));
    }
  }

  @Override
  public void addProvider(String key, IIPCInterface provider) throws RemoteException {
    synchronized (mProviders) {
      // IIPCInterface和key一一对应
      boolean register = mProviders.register(provider, key);
      IpcLogger.i(TAG, String.format("Provider %s registered: %s", key, register));
    }
    // This runs after the provider lock is released. Clients are notified even when register
    // returned false.
    notifyClientProviderAvailable(key);
  }

  /**
   * 按优先级依次交给处理器，返回第一个成功的结果
   */
  @Override
  public CallResult call(Call call) throws RemoteException {
    String key = call.getKey();
    synchronized (mCallHandlers) {
      // The whole lookup and dispatch runs under the handlers lock, so handler registration for
      // any key waits until this call finishes.
      HandlerList<IIPCCallHandler, Integer> list = mCallHandlers.get(key);
      if (list != null) {
        // lock the list
        int count = list.size();
        try {
          if (count == 0) {
            // no handler
            IpcLogger.d(TAG, String.format("No handler for key: %s", key));
            return CallResult.empty();
          }
          // Handlers are tried in list order. A null or unsuccessful result moves on to the next
          // handler. A RemoteException from any handler ends the search and is returned as an
          // error result, and the rest are not tried.
          for (int i = 0; i < count; i++) {
            IIPCCallHandler handler = list.get(i);
            try {
              CallResult result = handler.call(call);
              if (result != null && result.isSuccess()) {
                return result;
              }
            } catch (RemoteException e) {
              return CallResult.fromException(e);
            }
          }
        } finally {
          // release the list
          list.release();
        }
      } else {
        IpcLogger.d(TAG, String.format("No handler for key: %s", key));
        return CallResult.empty();
      }
    }
    // Reached when every handler returned null or an unsuccessful result. The caller then gets
    // null rather than an empty result.
    return null;
  }

  /**
   * 事件分发
   */
  @Override
  public void emit(String event, Bundle args) throws RemoteException {
    synchronized (mObservers) {
      RemoteCallbackList<IIPCEventObserver> observers = mObservers.get(event);
      if (observers != null) {
        int count = observers.beginBroadcast();
        try {
          if (count == 0) {
            IpcLogger.d(TAG, String.format("No observer for key: %s", event));
          }
          for (int i = 0; i < count; i++) {
            try {
              // An observer that returns true consumes the event, and the later observers are not
              // called.
              if (observers.getBroadcastItem(i).on(event, args)) {
                break;
              }
            } catch (RemoteException e) {
              // A failing observer is logged and the loop goes on to the next one.
              IpcLogger.e(TAG, String.format("Failed to dispatch event to observer key:%s data:%s", event, args), e);
            }
          }
        } finally {
          observers.finishBroadcast();
        }
      } else {
        IpcLogger.d(TAG, String.format("No observer for key:%s data:%s", event, args));
      }
    }
  }

  /**
   * 根据key来获取provider
   */
  @Override
  public IIPCInterface get(String key) throws RemoteException {
    synchronized (mProviders) {
      // A linear scan over the broadcast items, comparing each cookie set in addProvider. The
      // first match is returned, and finally still closes the broadcast.
      int N = mProviders.beginBroadcast();
      try {
        for (int i = 0; i < N; i++) {
          IIPCInterface provider = mProviders.getBroadcastItem(i);
          Object cookie = mProviders.getBroadcastCookie(i);
          if (key.equals(cookie)) {
            return provider;
          }
        }
      } finally {
        mProviders.finishBroadcast();
      }
    }
    return null;
  }

  @Override
  public String[] getProviders() throws RemoteException {
    synchronized (mProviders) {
      final int N = mProviders.beginBroadcast();
      // Sized from the broadcast count, so two registered providers give a two-element array of
      // their keys.
      final String[] providers = new String[N];
      try {
        for (int i = 0; i < N; i++) {
          providers[i] = (String) mProviders.getBroadcastCookie(i);
        }
      } finally {
        mProviders.finishBroadcast();
      }
      return providers;
    }
  }

  /**
   * 判断某个key的provider是否已注册
   */
  @Override
  public boolean isProviderAvailable(String key) throws RemoteException {
    synchronized (mProviders) {
      final int N = mProviders.beginBroadcast();
      try {
        // Returns true at the first cookie equal to key. Otherwise it scans every entry and
        // returns false.
        for (int i = 0; i < N; i++) {
          String providerKey = (String) mProviders.getBroadcastCookie(i);
          if (providerKey.equals(key)) {
            return true;
          }
        }
      } finally {
        mProviders.finishBroadcast();
      }
      return false;
    }
  }

  /**
   * 杀死当前进程
   */
  @Override
  public void kill(int pid) throws RemoteException {
    // 不使用传入的pid，直接杀死本进程
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  @Override
  public void off(String key, IIPCEventObserver observer) throws RemoteException {
    synchronized (mObservers) {
      // mObservers中维护&注册了eventkey对应的回调列表
      RemoteCallbackList<IIPCEventObserver> list = mObservers.get(key);
      // Unknown keys are ignored, and an emptied list stays in the map.
      if (list != null) {
        list.unregister(observer);
      }
    }
  }

  /**
   * 将事件注册
   */
  @Override
  public void on(String key, IIPCEventObserver observer) throws RemoteException {
    synchronized (mObservers) {
      // Lists are created on first use per event key and are never removed from the map.
      RemoteCallbackList<IIPCEventObserver> list = mObservers.get(key);
      if (list == null) {
        // 创建一个远程回调列表
        list = new RemoteCallbackList<>();
        mObservers.put(key, list);
      }
      list.register(observer);
    }
  }

  @Override
  public void registerClientCallBack(IIPCClientCallback callback) throws RemoteException {
    synchronized (mClients) {
      // 获取客户端的PID
      int pid = Binder.getCallingPid();
      // 遍历mClients，看下该进程是否已经注册过
      final int N = mClients.beginBroadcast();
      try {
        for (int i = 0; i < N; i++) {
          int registeredPid = (int) mClients.getBroadcastCookie(i);
          IIPCClientCallback client = mClients.getBroadcastItem(i);
          // An entry from the same PID counts only while its binder still answers pingBinder.
          // Otherwise the new callback is registered alongside it.
          if (registeredPid == pid && client.asBinder().pingBinder()) {
            IpcLogger.d(TAG, String.format("Client callback %s already registered", callback));
            // Returning inside try still runs finishBroadcast.
            return;
          }
        }
      } finally {
        mClients.finishBroadcast();
      }
      // 根据客户端PID将回调列表注册
      mClients.register(callback, pid);
      IpcLogger.i(TAG, String.format("Client %s registered", callback));
    }
  }

  @Override
  public boolean removeCallHandler(String key, IIPCCallHandler handler) throws RemoteException {
    boolean remove = false;
    synchronized (mCallHandlers) {
      HandlerList<IIPCCallHandler, Integer> list = mCallHandlers.get(key);
      if (list != null) {
        // The key's list stays in the map even when this removes its last handler.
        remove = list.remove(handler);
        IpcLogger.i(TAG, String.format("CallHandler %s unregistered: %s", key, remove));
      } else {
        IpcLogger.i(TAG, String.format("Can't remove call handler %s, not registered", key));
      }
    }
    return remove;
  }

  @Override
  public boolean removeProvider(String providerKey) throws RemoteException {
    synchronized (mProviders) {
      final int N = mProviders.beginBroadcast();
      try {
        for (int i = 0; i < N; i++) {
          IIPCInterface provider = mProviders.getBroadcastItem(i);
          Object key = mProviders.getBroadcastCookie(i);

          // Only the first provider whose cookie matches is unregistered. Unlike the death path,
          // this sends no unavailable notification to clients.
          if (providerKey.equals(key)) {
            return mProviders.unregister(provider);
          }
        }
      } finally {
        mProviders.finishBroadcast();
      }
    }
    return false;
  }

  /**
   * RemoteCallbackList calls onCallbackDied when a provider's process dies. The cookie is the key
   * from addProvider, so clients learn which provider went away.
   */
  public class ProviderList extends RemoteCallbackList<IIPCInterface> {

    @Override
    public void onCallbackDied(IIPCInterface callback, Object cookie) {
      super.onCallbackDied(callback, cookie);
      String key = (String) cookie;
      dispatchProviderUnavailable(IPCServer.this, key);
    }
  }
}
