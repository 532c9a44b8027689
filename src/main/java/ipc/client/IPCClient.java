/*
 * Keeps one process-wide client connection to an IPC server binder and routes event listeners,
 * event emissions and function providers through it. initialize must run first: it stores the
 * options and connects, first through a binder fetched from a content provider and otherwise
 * through a bound service; both paths reconnect when the server goes away while the client is
 * initialized. Outgoing work is wrapped as PendingAction objects that dispatchAction either runs
 * at once or queues. flushPendingActions replays that queue on each connection, so registrations
 * are re-sent after a reconnect while emissions go out once. serverLock guards the server
 * reference and the queue, and the listener, provider and call-handler maps each have their own
 * lock.
 */
package ipc.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;

import call.CallHandler;
import com.meta.ipc.dispatcher.Dispatcher;
import com.meta.ipc.event.RemoteEventObserverRemoteProxy;
import com.meta.ipc.internal.IIPCCallHandler;
import com.meta.ipc.internal.IIPCEventObserver;
import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.internal.IIPCServer;
import com.meta.ipc.provider.FunctionProviderRemoteProxy;
import com.meta.ipc.server.IPCContentProvider;
import com.meta.ipc.server.IPCService;
import com.meta.ipc.util.ParcelableValues;
import event.EventObserver;
import exception.ProviderNotFoundException;
import exception.RemoteCallException;
import exception.ServerNotConnectedException;
import ipc.util.IpcLogger;
import provider.FunctionProvider;
import provider.ProviderProxyFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class IPCClient {
    private static final String TAG = "Meta-IPC-Client";
    /**
     * Shared instance returned by getInstance.
     */
    public static final IPCClient INSTANCE = new IPCClient();
    public boolean logEnabled = false;
    /**
     * Set once by initialize; the disconnect callbacks also read it and rebind only while it is
     * true.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Final and set to Sync, so connect always takes the bindSync path.
     */
    public final DispatchMode mode = DispatchMode.Sync;
    public Dispatcher dispatcher;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean threadConformance;
    public boolean passDispatcherContext;
    /**
     * Current server stub, null while disconnected; read and assigned under serverLock.
     */
    public IIPCServer server;
    /**
     * FIFO of actions waiting for a server, plus repeatable actions already sent that are kept for
     * replay on the next connection; guarded by serverLock.
     */
    public final LinkedList<PendingAction> pendingActions = new LinkedList<>();
    public final Object serverLock = new Object();
    /**
     * Observers per event key in the order they were added; adding the same observer twice stores
     * it twice.
     */
    public final Map<String, List<EventObserver<?>>> listeners = new ConcurrentHashMap<>();
    public final Map<EventObserver<?>, IIPCEventObserver> listenerProxies = new ConcurrentHashMap<>();
    public final Object listenerLock = new Object();
    public boolean postToMain;
    public final Map<String, FunctionProvider> providers = new ConcurrentHashMap<>();
    /**
     * removeProvider looks up the proxy here and compares it by reference to drop queued
     * registrations.
     */
    public final Map<FunctionProvider, FunctionProviderRemoteProxy> providerProxies = new ConcurrentHashMap<>();
    public final Object providerLock = new Object();
    public final Map<String, List<CallHandler<?, ?>>> callHandlers = new ConcurrentHashMap<>();
    public final Map<CallHandler<?, ?>, IIPCCallHandler> callHandlerProxies = new ConcurrentHashMap<>();
    public final Object callHandlerLock = new Object();

    public enum DispatchMode {
        Sync,
        Async
    }

    public IPCClient() {

    }

    public static IPCClient getInstance() {
        return INSTANCE;
    }

    /**
     * A repeatable action stays queued after it runs, so it is sent again to every new server
     * connection; a non-repeatable one runs once.
     */
    public abstract static class PendingAction {
        public final boolean repeatable;

        public PendingAction(boolean repeatable) {
            this.repeatable = repeatable;
        }

        public boolean isRepeatable() {
            return repeatable;
        }

        public abstract void execute(IIPCServer server) throws RemoteException;
    }

    public final void connect(Context context) {
        if (mode == DispatchMode.Sync) {
            bindSync(context);
        } else {
            bindService(context);
        }
    }

    public final void bindService(Context context) {
        // Both the connect and disconnect callbacks capture this context and reuse it when
        // rebinding.
        IPCService.bindServer(context, postToMain, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder service) {
                IpcLogger.log(TAG, "Connected to ipc server");
                synchronized (serverLock) {
                    server = IIPCServer.Stub.asInterface(service);
                }
                // Flushing after the assignment sends queued actions, in order, to the newly
                // connected stub.
                flushPendingActions(server);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // The old connection is unbound before a new bind is started.
                context.unbindService(this);
                IpcLogger.log(TAG, "Disconnected from ipc server,Try to rebind");
                synchronized (serverLock) {
                    server = null;
                }
                // Rebinding happens only while initialized, so a client that was never initialized
                // does not loop back into binding.
                if (initialized.get()) {
                    bindService(context);
                }
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public final void bindSync(Context context) {
        // A null binder means the content provider gave no server, and the client falls back to
        // binding the service.
        IBinder binder = IPCContentProvider.getServerBinder(context, postToMain, logEnabled);
        final IIPCServer s = IIPCServer.Stub.asInterface(binder);
        if (binder == null) {
            bindService(context);
        } else {
            try {
                // linkToDeath throws RemoteException when the binder is already dead, which sends
                // control to the retry in the catch block; the registered callback clears the
                // server and rebinds.
                binder.linkToDeath(() -> onServerDisconnected(context), 0);
                synchronized (serverLock) {
                    server = s;
                }
                IpcLogger.log(TAG, String.format("pkg:%s pid:%s connected to server", context.getPackageName(), Process.myPid()));
                flushPendingActions(server);
            } catch (RemoteException exception) {
                IpcLogger.log(TAG, String.format("pkg:%s pid:%s disconnected from server,Try to rebind", context.getPackageName(), Process.myPid()));
                // Each retry fetches a fresh binder from the provider and may fall back to
                // bindService if none is returned.
                bindSync(context);
            }
        }
    }

    public final void onServerDisconnected(Context context) {
        IpcLogger.log(TAG, String.format("pkg:%s pid:%s disconnected from server,Try to rebind", context.getPackageName(), Process.myPid()));
        synchronized (serverLock) {
            server = null;
        }
        if (initialized.get()) {
            bindSync(context);
        }
    }

    /**
     * Initialize global IPC Client
     *
     * @param appContext Application context
     * @param options IPCOptions including dispatcher configuration
     */
    public void initialize(Context appContext, IpcOptions options) {
        // compareAndSet makes only the first call take effect; later calls return at once and
        // their options are ignored.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        this.logEnabled = options.isLogEnabled();
        IpcLogger.setEnabled(options.isLogEnabled());
        this.threadConformance = options.isThreadConformance();
        this.dispatcher = options.getDispatcher();
        this.postToMain = options.isPostToMain();
        this.passDispatcherContext = options.isPassDispatcherContext();
        // The application context is preferred when it is non-null; the reconnect callbacks keep
        // whichever context is chosen.
        connect(appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext);

    }

    public boolean isProviderAvailable(String key) {
        synchronized (serverLock) {
            if (isServerAlive()) {
                try {
                    // A RemoteException from the server is reported as the provider being
                    // unavailable.
                    return server.isProviderAvailable(key);
                } catch (RemoteException exception) {
                    return false;
                }
            } else {
                return false;
            }
        }
    }


    /**
     * If server is alive, user could use remote IPC Provider
     *
     * @return true if server is alive, false otherwise.
     */
    public boolean isServerAlive() {
        boolean serverAlive = false;
        synchronized (serverLock) {
            IIPCServer s = server;
            if (s != null) {
                IBinder binder = s.asBinder();
                // pingBinder makes a round trip to the remote process, so this reports
                // reachability rather than only whether a stub was stored.
                serverAlive = binder.pingBinder();
            }
        }
        return serverAlive;
    }

    public boolean isThreadConformance() {
        return threadConformance;
    }

    /**
     * Register a event with given key
     *
     * @param key      The key corresponding to the event
     * @param observer Event observer
     * @param <T>      Message Type
     */
    public <T> void addListener(String key, EventObserver<T> observer) {
        final RemoteEventObserverRemoteProxy remoteObserver;
        synchronized (listenerLock) {
            List<EventObserver<?>> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<EventObserver<?>>();
                listeners.put(key, list);
            }
            list.add(observer);
            remoteObserver = new RemoteEventObserverRemoteProxy(observer);
            // The proxy is passed to the server through a repeatable EventRegistration, so the
            // listener is registered again after each reconnect.
            listenerProxies.put(observer, remoteObserver);
        }
        dispatchAction(new EventRegistration(key, remoteObserver));
    }

    /**
     * A RemoteException is logged and swallowed; the action counts as done, so a failed
     * non-repeatable action is not retried.
     */
    public final void executeAction(IIPCServer server, PendingAction pendingAction) {
        try {
            pendingAction.execute(server);
        } catch (RemoteException e) {
            IpcLogger.error(TAG, "Failed to execute remote operation", e);
        }
    }

    public final void flushPendingActions(IIPCServer s) {
        final List<PendingAction> rescheduled = new ArrayList<>();
        synchronized (serverLock) {
            while (!pendingActions.isEmpty()) {
                // Example: a queue of [EventRegistration A, EventEmission B] runs A and then B,
                // and afterwards holds only [A].
                PendingAction action = pendingActions.removeFirst();
                IpcLogger.log(TAG, "onRemoteServerAvailable,execute delayed action:" + action + " Action is repeatable :" + action.isRepeatable());
                executeAction(s, action);
                if (action.isRepeatable()) {
                    rescheduled.add(action);
                }
            }
            // Repeatable actions go back in their original order once the drain is finished.
            pendingActions.addAll(rescheduled);
        }
    }

    public boolean isPassDispatcherContext() {
        return passDispatcherContext;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public <T extends FunctionProvider> T getProvider(Class<T> providerClass)
            throws RemoteException, ProviderNotFoundException, ServerNotConnectedException {
        // The key is the fully qualified class name, so the class a.b.Greeter looks up
        // "a.b.Greeter".
        return getProviderByName(providerClass.getName());
    }

    /**
     * Looks up a remote provider registered under the given key and wraps it in a local proxy.
     */
    public <T extends FunctionProvider> T getProviderByName(String key)
            throws RemoteException, ProviderNotFoundException, ServerNotConnectedException {
        final IIPCServer s;
        synchronized (serverLock) {
            // The stub is only taken while a ping succeeds; the remote get call then runs outside
            // serverLock.
            s = isServerAlive() ? server : null;
        }
        if (s == null) {
            throw new ServerNotConnectedException();
        }
        IIPCInterface remoteInterface = s.get(key);
        if (remoteInterface == null) {
            throw new ProviderNotFoundException("Function provider not found. key:" + key);
        }
        try {
            return ProviderProxyFactory.create(key, remoteInterface);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            // Reflection failures in proxy creation reach callers as RemoteException carrying only
            // the message.
            throw new RemoteException(e.getMessage());
        }
    }


    /**
     * Add RemoteProvider
     *
     * @param key      RemoteProvider key
     * @param provider RemoteProvider
     */
    public void addProvider(String key, FunctionProvider provider) {
        IpcLogger.log(TAG, "Provide: " + key + " -> " + provider);
        final FunctionProviderRemoteProxy remoteProvider;
        synchronized (providerLock) {
            // Any provider already registered under the key is removed first, both remotely and
            // from the queue, so one key maps to one provider.
            removeProvider(key);
            providers.put(key, provider);
            remoteProvider = new FunctionProviderRemoteProxy(provider);
            providerProxies.put(provider, remoteProvider);
        }
        dispatchAction(new ProviderRegistration(key, remoteProvider));
    }

    public void removeProvider(String key) {
        synchronized (providerLock) {
            final FunctionProvider provider = providers.remove(key);
            if (null == provider) {
                return;
            }
            // Lock order is providerLock then serverLock; dispatchAction takes serverLock alone.
            final FunctionProviderRemoteProxy remoteProvider = providerProxies.remove(provider);
            synchronized (serverLock) {
                if (isServerAlive()) {
                    try {
                        // A RemoteException here is ignored, and the queued registration below is
                        // still removed.
                        server.removeProvider(key);
                        IpcLogger.log(TAG, "Removed provider from remote server : " + key + " -> " + provider);
                    } catch (RemoteException e) {
                        // Ignore
                    }
                }
                for (Iterator<PendingAction> iterator = pendingActions.iterator(); iterator.hasNext(); ) {
                    PendingAction action = iterator.next();
                    if (action instanceof ProviderRegistration) {
                        ProviderRegistration providerRegistration = (ProviderRegistration) action;
                        // The match is by proxy reference, so only the registration made for this
                        // exact provider is dropped.
                        if (providerRegistration.provider == remoteProvider) {
                            iterator.remove();
                            IpcLogger.log(TAG, "Removed provider from local pending list : " + key + " -> " + provider);
                        }
                    }
                }
            }
        }
    }

    /**
     * Emit event with object
     *
     * @param key   The key for this emit action
     * @param value The object emitted
     * @throws RemoteCallException
     */
    public void emit(String key, Object value) throws RemoteCallException {
        final Bundle data = new Bundle();
        // The value travels as a one-element ParcelableValues array under "key.value".
        data.putParcelable("key.value", new ParcelableValues(new Object[]{value}));
        if (isThreadConformance()) {
            // With thread conformance the caller's dispatcher context is added to the bundle under
            // "key.dispatcher.context".
            data.putParcelable("key.dispatcher.context", com.meta.ipc.dispatcher.DispatcherContextHolder.getContext());
        }
        dispatchAction(new EventEmission(key, data));
    }

    public final void dispatchAction(PendingAction pendingAction) {
        synchronized (serverLock) {
            final IIPCServer s = server;
            // Uses isBinderAlive, a local check, instead of the pingBinder round trip that
            // isServerAlive makes.
            if (s == null || !(s.asBinder().isBinderAlive())) {
                pendingActions.addLast(pendingAction);
                IpcLogger.log(TAG, String.format("IPC Server not available,action: %s will be executed when server available", pendingAction));
            } else {
                // A repeatable action is queued before it runs so reconnects replay it;
                // addListener while connected both sends the registration now and keeps it queued.
                if (pendingAction.isRepeatable()) {
                    pendingActions.addLast(pendingAction);
                }
                executeAction(s, pendingAction);
            }
        }
    }

    public static class EventRegistration extends PendingAction {
        public final String key;
        public final RemoteEventObserverRemoteProxy<?> observer;

        public <T> EventRegistration(String key, RemoteEventObserverRemoteProxy<T> observer) {
            // Repeatable: event registrations are re-sent on every reconnect.
            super(true);
            this.key = key;
            this.observer = observer;
        }

        @Override
        public void execute(IIPCServer server) throws RemoteException {
            server.on(key, observer);
        }
    }

    public static class EventEmission extends PendingAction {
        public final String key;
        public final Bundle data;

        public EventEmission(String key, Bundle data) {
            // Not repeatable: an emission is delivered once, or queued until the next connection
            // and then dropped after running.
            super(false);
            this.key = key;
            this.data = data;
        }

        @Override
        public void execute(IIPCServer server) throws RemoteException {
            server.emit(key, data);
        }
    }

    public static class ProviderRegistration extends PendingAction {
        public final String key;
        public final FunctionProviderRemoteProxy provider;

        public <T> ProviderRegistration(String key, FunctionProviderRemoteProxy provider) {
            // Repeatable: provider registrations are re-sent on every reconnect until
            // removeProvider drops them from the queue.
            super(true);
            this.key = key;
            this.provider = provider;
        }

        @Override
        public void execute(IIPCServer server) throws RemoteException {
            server.addProvider(key, provider);
        }
    }
}
