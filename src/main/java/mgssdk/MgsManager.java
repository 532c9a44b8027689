package mgssdk;

import android.content.Context;

import com.meta.android.mgs.mix.ipc.MgsIpcServiceClient;
import com.meta.android.mgs.mix.ipc.MgsProviderClient;

import org.json.JSONObject;

import callback.CallListener;
import callback.MgsConfigListener;
import callback.MgsEventListener;
import callback.ResultListener;
import core.MetaApi;
import event.EventDispatcher;
import util.HostApp;

/**
 * The MGS SDK as a game uses it: it connects the game to the host app's MGS service, invokes the
 * service's features by name and passes the service's events to the game.
 */
public final class MgsManager {
    private static final MgsManager INSTANCE = new MgsManager();
    private static final ResultListener IGNORE = new ResultListener() {
        @Override
        public void onSuccess(int requestType, String message) {
        }

        @Override
        public void onFail(int requestType, int errorCode, String errorInfo) {
        }
    };

    private Context context;

    public static MgsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String channel, String gameId, String appKey, CallListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HostApp.setPackageName(this.context.getPackageName());
        MetaApi.install().setup(appKey, gameId, channel, this.context.getPackageName());
        MgsIpcServiceClient.getInstance().connect(this.context, appKey, new MgsIpcServiceClient.ServiceCallback() {
            @Override
            public void onConnected() {
                listener.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                listener.onFail(code, message);
            }
        });
    }

    public void invoke(String feature, int requestCode, String data, ResultListener listener) {
        MgsIpcServiceClient.getInstance().invoke(feature, requestCode, data, listener);
    }

    public boolean support(String feature) {
        return MgsIpcServiceClient.getInstance().isFeatureSupported(feature);
    }

    public void registerEvent(String eventName, MgsEventListener listener) {
        EventDispatcher.getInstance().register(eventName, listener);
    }

    /** Sends the service a game-side log entry (feature "reportLogInfo"). */
    public void reportLog(String type, String key, String value) {
        String data;
        try {
            data = new JSONObject().put("type", type).put("key", key).put("value", value).toString();
        } catch (Exception e) {
            return;
        }
        invoke("reportLogInfo", 0, data, IGNORE);
    }

    /** Sets a game setting through the host's provider; the answer comes to the listener. */
    public void config(Context context, String name, String value, MgsConfigListener listener) {
        MgsProviderClient.invokeWithCallback(context, name, value, listener);
    }

    public int getCurrentEnv(Context context) {
        return MgsProviderClient.getEnvCode(context);
    }

    public void destroy() {
        EventDispatcher.getInstance().clear();
        if (context != null) {
            MgsIpcServiceClient.getInstance().disconnect(context);
        }
    }
}
