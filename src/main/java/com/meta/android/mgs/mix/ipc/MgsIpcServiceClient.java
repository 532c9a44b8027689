/*
 * Binds to a service found by an intent action in the host package, then relays requests, results
 * and events over its binder interface. connect stores the context, key and callback and starts
 * binding; onServiceConnected links a death watcher and registers an event sink and a result sink
 * under the key. invoke records a listener by feature before it sends a request, and onMgsResult
 * later routes the reply to that record by feature and request code. Events go to EventDispatcher,
 * and the ServiceCallback hears of success or of error codes 10200 and 10201 through
 * CallbackExecutor.
 */
package com.meta.android.mgs.mix.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.meta.biz.mgs.ipc.consts.CpFeatureConst;
import com.meta.mgsipclib.IMgsIPCCallback;
import com.meta.mgsipclib.IMgsIPCNotifyEvent;
import com.meta.mgsipclib.IMgsIPCService;
import com.meta.mgsipclib.bean.MgsResult;

import java.util.List;
import java.util.Objects;

import result.AIMessageDaoImpl;

import event.Callback;
import event.EventDispatcher;

import callback.ResultListener;

import common.CallbackExecutor;

import core.MetaApi;

import util.MgsSdkLog;
import util.HostApp;

/**
 * One shared instance is itself the ServiceConnection, so bindService and unbindService both pass
 * this object and all connection state lives in its fields.
 */
public class MgsIpcServiceClient implements ServiceConnection {

    private static final String TAG = "MgsServiceClient";

    private String apiKey;
    private ServiceCallback callback;
    /**
     * Null until onServiceConnected, and null again after onServiceDisconnected or disconnect;
     * isConnected also checks that its binder is alive.
     */
    private IMgsIPCService ipcService;
    private Context appContext;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile MgsIpcServiceClient instance;

    public static MgsIpcServiceClient getInstance() {
        if (instance == null) {
            synchronized (MgsIpcServiceClient.class) {
                if (instance == null) {
                    instance = new MgsIpcServiceClient();
                }
            }
        }
        return instance;
    }

    /**
     * 与MGS服务连接成功时的回调
     * @param name Component
     * @param service IBinder
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MgsSdkLog.logError(TAG, "--ipc service connected--");
        ipcService = IMgsIPCService.Stub.asInterface(service);
        try {
            // Linking comes first so that binderDied can unlink and rebind if the remote process
            // dies later.
            ipcService.asBinder().linkToDeath(deathRecipient, 0);
            ipcService.registerNotifyEvent(apiKey, notifyEvent);
            // Registers the result sink with the key, the request id from MetaApi and the SDK
            // version string, the same version that MgsProviderClient sends.
            ipcService.registerCallback(apiKey, MetaApi.install().getReqId(), "1.2.8", ipcCallback);
            // When the registration feature constant exists, success is reported only on the later
            // registerSuccess result; otherwise it is reported here at once.
            if (!isRegisterCallbackNeeded()) {
                notifyConnected();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
            notifyConnectionFailed();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MgsSdkLog.logError(TAG, "--ipc service disconnected--");
        // Clearing the field makes isConnected false, so invoke fails at once with 10200 until a
        // new connection arrives.
        ipcService = null;
        notifyConnectionFailed();
    }

    /**
     * 判断服务连接成功是否需要等待“registerSuccess”回调
     */
    private boolean isRegisterCallbackNeeded() {
        try {
            // Reads the static field by reflection; a missing field throws, which is caught, and
            // the method returns false.
            Object registerSuccess = CpFeatureConst.class.getField("FEATURE_REGISTER_SUCCESS").get(CpFeatureConst.class);
            MgsSdkLog.logInfo("isNeedRegisterCallBackSendConnected = %s", registerSuccess != null);
            return registerSuccess != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 服务端响应数据回调
     */
    private final IMgsIPCCallback ipcCallback = new IMgsIPCCallback.Stub() {
        @Override
        public void onMgsResult(String apiKey, final String feature, final MgsResult resultData) {
            CallbackExecutor.post(() -> {
                // 只处理与当前apiKey一致的回调
                if (MetaApi.install().getApiKey().equals(apiKey)) {
                    MgsSdkLog.logInfo(TAG, String.format("MGS feature callback: apiKey = %s, feature = %s, resultData = %s", apiKey, feature, resultData));
                    // With the flag on, registerSuccess is used up as the connect signal and never
                    // reaches AIMessageDaoImpl.
                    if (Objects.equals(feature, "registerSuccess") && isRegisterCallbackNeeded()) {
                        notifyConnected();
                        return;
                    }
                    // Only code 200 counts as success; a reply with code 404, say, goes to
                    // onFailure with the service's message, keyed by feature and requestCode.
                    if (resultData.code == 200) {
                        AIMessageDaoImpl.onSuccess(feature, resultData.requestCode, resultData.jsonData);
                    } else {
                        AIMessageDaoImpl.onFailure(feature, resultData.requestCode, resultData.code, resultData.message);
                    }
                }
            });
        }
    };

    /**
     * 服务端事件中转回调
     */
    private final IMgsIPCNotifyEvent notifyEvent = new IMgsIPCNotifyEvent.Stub() {
        @Override
        public void onMgsNotifyEvent(final String apiKey, final String eventName, final String resultData) {
            CallbackExecutor.post(() -> {
                MgsSdkLog.logInfo(TAG, String.format("MGS event callback: apiKey = %s, eventName = %s, resultData = %s", apiKey, eventName, resultData));
                // 只处理与当前apiKey一致的事件
                if (MetaApi.install().getApiKey().equals(apiKey)) {
                    EventDispatcher.getInstance().dispatch(new Callback(apiKey, eventName, resultData));
                }
            });
        }
    };

    /**
     * 服务意外断开时的回调
     */
    private final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        // Time in milliseconds of the last death notice seen; it starts at 0, so the first notice
        // passes the one-second check.
        private long lastDeathTime = 0;

        @Override
        public void binderDied() {
            long now = System.currentTimeMillis();
            // Each dropped notice also moves the window: with deaths at 5000 and 5400 ms, the
            // second is dropped and sets 5400, so a third at 6300 is dropped too.
            if (now - lastDeathTime < 1000) { // 1秒内重复的死亡通知不处理
                lastDeathTime = now;
                return;
            }
            MgsSdkLog.logError(TAG, "The remote service connection is dead, please check the 233leyuan is alive");
            if (ipcService != null) {
                // The dead binder is unlinked before rebinding; the new binder is linked again in
                // onServiceConnected.
                ipcService.asBinder().unlinkToDeath(deathRecipient, 0);
                // 尝试重新绑定服务
                bindIpcService();
            }
            lastDeathTime = now;
        }
    };

    /**
     * 断开服务
     * 断开已连接的服务
     * 此方法被调用后，其他接口就变为不可用状态
     */
    public void disconnect(Context appContext) {
        if (isConnected()) {
            try {
                // An unregister error is only logged, and unlinking and unbinding still run.
                ipcService.unregister(apiKey, ipcCallback, notifyEvent);
            } catch (RemoteException e) {
                e.printStackTrace();
                MgsSdkLog.logError(TAG, e);
            }
            ipcService.asBinder().unlinkToDeath(deathRecipient, 0);
            // Unbinds with the context passed in here, while binding used the application context
            // stored by connect.
            appContext.unbindService(this);
            this.ipcService = null;
        }
    }

    /**
     * 对外初始化
     * 根据 apiKey 进行服务绑定
     */
    public void connect(Context appContext, String apiKey, ServiceCallback callback) {
        // The application context is kept so that bindIpcService, including the rebind after
        // binder death, does not depend on the caller's component.
        this.appContext = appContext.getApplicationContext();
        this.apiKey = apiKey;
        this.callback = callback;
        boolean isConnecting = bindIpcService();
        MgsSdkLog.logError(TAG, "MGS IPC is binding");
        // If an earlier connection is still alive, success is sent now rather than waiting for
        // onServiceConnected.
        if (isConnecting && isConnected()) {
            MgsSdkLog.logError(TAG, "MGS IPC is alive.Do not need to bind again.");
            notifyConnected();
        }
    }

    /**
     * 判断服务是否已连接
     *
     * @return true if is connected else false.
     */
    public boolean isConnected() {
        // Checking isBinderAlive catches a dead remote process before onServiceDisconnected has
        // cleared the field.
        return ipcService != null && ipcService.asBinder().isBinderAlive();
    }

    /**
     * 远程调用方法
     */
    public void invoke(String feature, final int requestCode, String data, ResultListener listener) {
        // The listener is registered first, so both the remote reply and the local failure paths
        // below can find it by feature.
        AIMessageDaoImpl.register(feature, listener);
        if (isConnected()) {
            try {
                ipcService.invoke(apiKey, feature, requestCode, data);
            } catch (RemoteException e) {
                MgsSdkLog.logError(TAG, "invoke feature exception", e);
                AIMessageDaoImpl.onFailure(feature, requestCode, 10200, e.getMessage());
            }
        } else {
            MgsSdkLog.logError(TAG, "Fail to call the invoke method, IPC is dead or not connected.");
            AIMessageDaoImpl.onFailure(feature, requestCode, 10200, "Connection service failed.");
        }
    }

    /**
     * 判断服务端是否支持指定功能
     */
    public boolean isFeatureSupported(String feature) {
        if (isConnected()) {
            try {
                // A remote error is printed and treated the same as an unsupported feature.
                return ipcService.isSupportFeature(feature);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 绑定服务
     */
    private boolean bindIpcService() {
        final Intent intent = new Intent("com.meta.android.action.MGS_SERVICE");
        // setPackage restricts matching to services in the host package.
        intent.setPackage(HostApp.packageName());
        final PackageManager pm = appContext.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentServices(intent, 0);
        boolean isConnecting = false;
        // bindService is tried only when a service matches; otherwise error 10201 is sent and
        // false is returned, so connect sends no success signal.
        if (matches != null && !matches.isEmpty()) {
            isConnecting = appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
            MgsSdkLog.logError(TAG, "Try to connect to service : " + isConnecting);
        } else {
            MgsSdkLog.logError(TAG, "Could not found the service.Please check the 233leyuan is launched.");
            notifyError(10201, "Can not found the mgs service.");
        }
        return isConnecting;
    }

    private void notifyConnected() {
        CallbackExecutor.post(() -> {
            // The callback field is read when the posted task runs, so a connect made in between
            // replaces who hears it.
            if (callback != null) {
                callback.onConnected();
            }
        });
    }

    private void notifyConnectionFailed() {
        notifyError(10200, "Connection service failed.");
    }

    private void notifyError(final int code, final String message) {
        CallbackExecutor.post(() -> {
            if (callback != null) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Both methods arrive through CallbackExecutor.post; onConnected can come more than once, for
     * example from connect and again after a rebind, and onError gets 10200 for connection failure
     * or 10201 when no service matches.
     */
    public interface ServiceCallback {
        /**
         * 服务连接成功时的回调
         */
        void onConnected();

        /**
         * 服务异常时的回调
         */
        void onError(int code, String message);
    }
}
