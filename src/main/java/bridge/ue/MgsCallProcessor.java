/*
 * Serves MGS SDK requests arriving as bridge messages: accepts recognises nine action names, and
 * process dispatches each to a handler and always returns an empty string at once, so results
 * arrive later as separate messages. Most handlers call MGSSDKProxy with a callback that answers
 * through replyToMessage, which echoes the request's action and message id. InitSdk and
 * InitAndLogin first load game data on a background thread through ThreadUtils.runAsync and get it
 * back on the main thread as a Pair2 holding either a result or a Throwable. ReportLogInfo and
 * DestroySdk send no reply. The Android Context always comes from the held ContextHolder.
 */
package bridge.ue;

import android.content.Context;
import android.text.TextUtils;

import com.meta.verse.bridge.data.ReceiveUEMessage;
import com.meta.verse.bridge.data.SendUEMessage;
import com.meta.verse.bridge.data.StartGameParams;
import com.meta.verse.bridge.mgs.MGSAPILoginData;
import com.meta.verse.bridge.mgs.MGSSDKProxy;

import java.util.Map;

import org.json.JSONObject;

import app.context.ContextHolder;

import util.Attempt;
import callback.Callback;
import util.MapUtils;
import util.ThreadUtils;

import errors.MgsException;
import task.BaseTask;

import app.core2.JsonUtils;
import app.core2.LoggerFactory;
import app.core2.Pair2;
import app.core2.ProcessUtils;
import app.core2.ValidationUtils;

import app.game.GameBundle;
import app.game.GameInfoParser;

import feature.FeatureReporter;

import analytics2.ReportEvent;

import messaging.MessageSender;

import app.storage4.GameStorageRegistry;

public class MgsCallProcessor extends BaseTask implements UEMessageProcessor {

    public final ContextHolder contextHolder;
    public LoggerFactory.Logger2 logger = LoggerFactory.createLogger("MUECallMGSProcessor");

    public MgsCallProcessor(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    /**
     * This task body only logs; the real work is driven through process.
     */
    @Override
    public void run() {
        logger.info("ignore run method!!!");
    }

    @Override
    public boolean accepts(String action) {
        return ValidationUtils.equals(action, "InitSdk") ||
                ValidationUtils.equals(action, "InitAndLogin") ||
                ValidationUtils.equals(action, "InvokeFeature") ||
                ValidationUtils.equals(action, "InvokeMgsConfig") ||
                ValidationUtils.equals(action, "IsSupportedFeature") ||
                ValidationUtils.equals(action, "RegisterMgsEventListener") ||
                ValidationUtils.equals(action, "ReportLogInfo") ||
                ValidationUtils.equals(action, "GetCurrentEnvironment") ||
                ValidationUtils.equals(action, "DestroySdk");
    }

    @Override
    public String process(ReceiveUEMessage sourceMsg, String from) {
        String codeAction = sourceMsg.getAction();
        MgsData mgsData = MgsData.fromMap(sourceMsg.getData());
        logger.info("process", codeAction, mgsData.getApiType(), mgsData.getMgsData());
        // Actions outside the accepted set fall to default, so nothing runs and no reply is sent.
        switch (codeAction) {
            case "InitSdk":
                initSdk(sourceMsg, mgsData);
                break;
            case "InitAndLogin":
                initAndLogin(contextHolder, sourceMsg, mgsData);
                break;
            case "InvokeFeature":
                invokeFeature(sourceMsg, mgsData);
                break;
            case "InvokeMgsConfig":
                configMgs(getContext(), sourceMsg, mgsData);
                break;
            case "IsSupportedFeature":
                checkSupported(sourceMsg, mgsData);
                break;

            case "RegisterMgsEventListener":
                registerEventListener(sourceMsg, mgsData);
                break;
            case "ReportLogInfo":
                reportLogAsync(mgsData);
                break;
            case "GetCurrentEnvironment":
                getCurrentEnvironment(getContext(), sourceMsg, mgsData);
                break;
            case "DestroySdk":
                destroyMgs();
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * The "gameId" value is used as the scene id and defaults to an empty string; the SDK is
     * initialised only after the player profile has been loaded asynchronously.
     */
    public final void initSdk(final ReceiveUEMessage msg, final MgsData data) {
        final String sceneId = data.optValue("gameId", "");
        fetchMgsInfo(sceneId, t -> onMgsInfoFetched(sceneId, msg, data, t));
    }

    /**
     * A null t.first means loading failed; t.second carries the cause, or is null, and then the
     * log says "failed". On success the profile's package name and app key are passed with the
     * scene id to the SDK init, and a failure replies with an empty fail payload.
     */
    public final void onMgsInfoFetched(String sceneId, ReceiveUEMessage sourceMsg, MgsData mgsData, Pair2<GameBundle.PlayerProfile, Throwable> t) {
        GameBundle.PlayerProfile gameInfo = t.first;
        if (gameInfo != null) {
            final String pkg = gameInfo.getGamePackageName();
            final String appKey = gameInfo.getAppKey();
            MGSSDKProxy.init(getContext(), pkg, sceneId, appKey, b -> onInitDone(sourceMsg, mgsData, b));
        } else {
            logger.info("initSdk-fetchMgsInfo", sceneId, t.second == null ? "failed" : t.second);
            replyToMessage(sourceMsg, mgsData.toFailMap(""));
        }
    }

    /**
     * The reply is a success with an empty payload whenever init calls back; the Boolean it
     * reports does not change the reply.
     */
    public final void onInitDone(ReceiveUEMessage msg, MgsData mgsData, Boolean b) {
        replyToMessage(msg, mgsData.toSuccessMap(""));
    }

    /**
     * All four fields default to an empty string. gameId selects which start parameters are
     * loaded, and the other three only override the loaded values later if they are non-empty.
     */
    public final void initAndLogin(final ContextHolder contextHolder, final ReceiveUEMessage msg, final MgsData data) {
        final String gameId = data.optValue("gameId", "");
        final String sceneId = data.optValue("scene_id", "");
        final String version = data.optValue("gameVersion", "");
        final String pkg = data.optValue("packageName", "");
        fetchGameParams(contextHolder, gameId, t -> onGameParamsLoaded(gameId, sceneId, version, pkg, data, msg, t));
    }

    public final void onGameParamsLoaded(final String gameId, final String sceneId, String version, String pkg, final MgsData data, final ReceiveUEMessage msg, Pair2<StartGameParams, Throwable> t) {
        StartGameParams params = t.first;
        logger.info("initAndLogin-getStartGameParams", gameId, params != null);
        if (params != null) {
            // Values sent by the game override the loaded ones when present
            if (!ValidationUtils.isEmpty(sceneId)) {
                params.setGameId(sceneId);
            }
            if (!ValidationUtils.isEmpty(version)) {
                params.setGameVersion(version);
            }
            if (!ValidationUtils.isEmpty(pkg)) {
                params.setGamePkg(pkg);
            }
            // Overrides are applied first so the config step and the login call both see the
            // values the game sent.
            configBeforeInitAndLogin(params, "", ProcessUtils.getCurrentProcess());
            // Login uses the package and MGS key from params but the gameId from the request, not
            // the overridden id: with gameId "g1" and scene_id "s9", params holds "s9" while login
            // receives "g1".
            MGSSDKProxy.initAndLogin(getContext(), params.getGamePkg(), gameId, params.getGameMgsKey(), s -> onLoginResult(params, data, msg, s));
        } else {
            logger.info("initAndLogin-getStartGameParams", gameId, t.second == null ? "failed" : t.second);
            replyToMessage(msg, data.toFailMap(""));
        }
    }

    /**
     * An empty loginJson still replies success with params unchanged. Otherwise each login field
     * replaces its value in params only when it is non-empty, so earlier values survive blanks.
     * The reply payload is params turned into a bridge map and then into a JSON string.
     */
    public final void onLoginResult(StartGameParams params, MgsData data, ReceiveUEMessage msg, String loginJson) {
        logger.info("initAndLogin-initAndLogin", loginJson);
        if (!ValidationUtils.isEmpty(loginJson)) {
            MGSAPILoginData loginData = JsonUtils.fromJson(loginJson, MGSAPILoginData.class);
            {
                String openId = loginData.getOpenId();
                if (!ValidationUtils.isEmpty(openId)) {
                    params.setMgsOpenId(openId);
                }
            }
            {
                String userInfo = loginData.toJson();
                if (!ValidationUtils.isEmpty(userInfo)) {
                    params.setUserInfo(userInfo);
                }
            }

            {
                String uuid = loginData.getUuid();
                if (!ValidationUtils.isEmpty(uuid)) {
                    params.setUuid(uuid);
                }
            }
        }
        replyToMessage(msg, data.toSuccessMap(JsonUtils.toJsonString(params.toUEBridgeMap())));
    }


    public final void invokeFeature(ReceiveUEMessage sourceMsg, MgsData mgsData) {
        // The feature call is reported before the SDK runs it, so it is reported even if the SDK
        // call fails.
        FeatureReporter.report(mgsData.getApiType(), mgsData.getMgsData());
        MGSSDKProxy.feature(mgsData.getApiType(),
                sourceMsg.getMessageId(),
                mgsData.getMgsData(),
                (ok, process, reason, optionalResult) -> onFeatureDone(sourceMsg, mgsData, ok, process, reason, optionalResult));
    }

    /**
     * process and reason are ignored; ok alone chooses the success or fail map, and the SDK result
     * string goes into either one.
     */
    public final void onFeatureDone(ReceiveUEMessage sourceMsg, MgsData mgsData, boolean ok, String process, int reason, String optionalResult) {
        if (ok) {
            replyToMessage(sourceMsg, mgsData.toSuccessMap(optionalResult));
        } else {
            replyToMessage(sourceMsg, mgsData.toFailMap(optionalResult));
        }
    }

    public final void getCurrentEnvironment(Context context, ReceiveUEMessage sourceMsg, MgsData data) {
        MGSSDKProxy.getCurrentEnv(context, integer -> onEnvironmentDone(sourceMsg, data, integer));

    }

    public final void onEnvironmentDone(ReceiveUEMessage msg, MgsData data, Integer integer) {
        // The environment code is wrapped under the key "env" rather than sent as a bare payload.
        replyToMessage(msg, data.toSuccessMapWrapped("env", integer));
    }

    public final void checkSupported(ReceiveUEMessage sourceMsg, MgsData mgsData) {
        MGSSDKProxy.support(mgsData.getApiType(),
                (ok, process, reason, optionalResult) -> onSupportDone(sourceMsg, mgsData, ok, process, reason, optionalResult));
    }

    /**
     * Only ok matters here; the SDK's result string is dropped and both replies carry an empty
     * payload.
     */
    public final void onSupportDone(ReceiveUEMessage sourceMsg, MgsData mgsData, boolean ok, String process, int reason, String optionalResult) {
        if (ok) {
            replyToMessage(sourceMsg, mgsData.toSuccessMap(""));
        } else {
            replyToMessage(sourceMsg, mgsData.toFailMap(""));
        }
    }

    public final void configMgs(Context context, ReceiveUEMessage sourceMsg, MgsData mgsData) {
        MGSSDKProxy.config(context, mgsData.getApiType(), mgsData.getMgsData(), (ok, process, reason, optionalResult) -> onConfigDone(sourceMsg, mgsData, ok, process, reason, optionalResult));
    }

    /**
     * Same reply rule as onFeatureDone: ok picks the map and the SDK result string is passed
     * through.
     */
    public final void onConfigDone(ReceiveUEMessage msg, MgsData mgsData, boolean ok, String process, int reason, String optionalResult) {
        if (ok) {
            replyToMessage(msg, mgsData.toSuccessMap(optionalResult));
        } else {
            replyToMessage(msg, mgsData.toFailMap(optionalResult));
        }
    }


    public final void registerEventListener(ReceiveUEMessage sourceMsg, MgsData mgsData) {
        MGSSDKProxy.registerMgsEvent(mgsData.getApiType(),
                (ok, process, reason, optionalResult) -> onRegisterEventDone(sourceMsg, mgsData, ok, process, reason, optionalResult));
    }

    /**
     * Same reply rule as onConfigDone, for the event listener registration.
     */
    public final void onRegisterEventDone(ReceiveUEMessage msg, MgsData data, boolean ok, String process, int reason, String optionalResult) {
        if (ok) {
            replyToMessage(msg, data.toSuccessMap(optionalResult));
        } else {
            replyToMessage(msg, data.toFailMap(optionalResult));
        }
    }


    /**
     * No reply is sent for this action.
     */
    public final void destroyMgs() {
        MGSSDKProxy.destroy();
    }

    public final void reportLogAsync(final MgsData mgsData) {
        // reportLog may throw, for example a JSONException from a malformed payload, and it runs
        // through Attempt.execute; either way no reply goes back to the sender.
        Attempt.execute(() -> reportLog(mgsData));
    }

    /**
     * The payload must be a JSON object. Its "event" and "desc" keys become the report, and
     * missing keys read as empty strings through optString. "data" is parsed into a map, and the
     * extra field is the game id stored for the current process. It always returns null.
     */
    public final Object reportLog(MgsData data) throws Throwable {
        String mgsData = data.getMgsData();
        if (!TextUtils.isEmpty(mgsData)) {
            JSONObject jsonObject = new JSONObject(mgsData);
            String event = jsonObject.optString("event");
            String desc = jsonObject.optString("desc");
            ReportEvent reportEvent = new ReportEvent(event, desc)
                    .withTag("tag_mw_and_ts");
            reportEvent.setData(JsonUtils.parseMapSafe(jsonObject.optString("data")));
            logger.info("ReportLog:", reportEvent);
            String _gameId = GameStorageRegistry.gameId.readFor(ProcessUtils.getCurrentProcess());
            reportEvent.setExtra(_gameId);
            reportEvent.report();
        } else {
            logger.info("ReportLog:ERROR:", mgsData);
        }
        return null;
    }


    public final Context getContext() {
        return contextHolder.getContext();
    }

    /**
     * Builds the outgoing message from action, data map and message id, logs its JSON form, then
     * hands it to MessageSender.
     */
    public final void sendToMw(String action, int messageId, Map<String, Object> map) {
        SendUEMessage sMgr = new SendUEMessage();
        sMgr.setAction(action);
        sMgr.setData(map);
        sMgr.setMessageId(messageId);
        logger.info("sendToMW", sMgr.toJson());
        MessageSender.send(sMgr);
    }

    public final void replyToMessage(ReceiveUEMessage msg, Map<String, Object> map) {
        // Echoing the request's action and message id is what lets the sender pair this reply with
        // its request.
        sendToMw(msg.getAction(), msg.getMessageId(), map);
    }

    public final void fetchGameParams(final ContextHolder contextHolder, final String gameId, Callback<Pair2<StartGameParams, Throwable>> callback) {
        // Loading runs off the calling thread, and loadGameParams posts the callback back to the
        // main thread.
        ThreadUtils.runAsync(() -> loadGameParams(gameId, contextHolder, callback));
    }

    /**
     * It resolves the viewer id, builds a game bundle from it, and fills fresh start parameters.
     * Only MgsException is caught and turned into a callback; any other exception escapes on the
     * background thread and the callback never fires.
     */
    public final void loadGameParams(String gameId, final ContextHolder contextHolder, Callback<Pair2<StartGameParams, Throwable>> callback) {
        try {
            String connectToMgsViewId = resolveViewerId(gameId);
            GameBundle bundle = GameInfoParser.createBundleWithDeveloper(connectToMgsViewId);
            StartGameParams params = fillStartGameParams(contextHolder, new StartGameParams(), gameId, bundle);

            // Parameters that fail check reach the caller as a null result with the Throwable
            // "gameInfo not available".
            if (params.check()) {
                ThreadUtils.runOnMainThread(() -> replyGameParams(callback, params));
            } else {
                ThreadUtils.runOnMainThread(() -> replyGameParamsMissing(callback));
            }
        } catch (MgsException e) {
            ThreadUtils.runOnMainThread(() -> replyGameParamsError(callback, e));
        }
    }

    // Viewer id from the launch data, only when its platform id matches the game id
    public final String resolveViewerId(String gameId) {
        String info = GameStorageRegistry.launchJson.readFor(ProcessUtils.getCurrentProcess());
        String viewId = "";
        Map<String, Object> map = SendUEMessage.fromJson(info).getData();
        // An empty launch data map yields an empty viewer id. With platformId "123" and gameId
        // "123" the stored viewerId is returned, while gameId "124" yields an empty string.
        if (!map.isEmpty()) {
            String platformId = MapUtils.getString(map, "platformId", "");
            logger.info("platformId", platformId, "gameId", gameId);
            if (ValidationUtils.equals(platformId, gameId)) {
                viewId = MapUtils.getString(map, "viewerId", "");
                logger.info("viewerId", viewId);
            }
        }
        return viewId;
    }

    public static void replyGameParamsError(Callback<Pair2<StartGameParams, Throwable>> callback, MgsException e) {
        // The MgsException becomes the cause of a new Throwable, so callers see it through
        // t.second.
        callback.onCall(Pair2.of(null, new Throwable(e)));
    }

    public static void replyGameParamsMissing(Callback<Pair2<StartGameParams, Throwable>> callback) {
        callback.onCall(Pair2.of(null, new Throwable("gameInfo not available")));
    }

    public static void replyGameParams(Callback<Pair2<StartGameParams, Throwable>> callback, StartGameParams params) {
        callback.onCall(Pair2.of(params, null));
    }

    public final void fetchMgsInfo(final String gameId, Callback<Pair2<GameBundle.PlayerProfile, Throwable>> callback) {
        // This mirrors fetchGameParams: the profile is parsed off the calling thread and the
        // callback runs on the main thread.
        ThreadUtils.runAsync(() -> loadMgsInfo(gameId, callback));
    }

    public final void loadMgsInfo(String gameId, Callback<Pair2<GameBundle.PlayerProfile, Throwable>> callback) {
        try {
            GameBundle.PlayerProfile gameInfo = parseMgsInfo(gameId);
            // An incomplete profile is reported as "mgsInfo not available" rather than returned,
            // so onMgsInfoFetched can treat a non-null result as usable.
            if (gameInfo.isComplete()) {
                ThreadUtils.runOnMainThread(() -> replyMgsInfo(callback, gameInfo));
            } else {
                ThreadUtils.runOnMainThread(() -> replyMgsInfoMissing(callback));
            }
        } catch (MgsException e) {
            // As in loadGameParams, only MgsException is caught here.
            ThreadUtils.runOnMainThread(() -> replyMgsInfoError(callback, e));
        }
    }

    public static void replyMgsInfoError(Callback<Pair2<GameBundle.PlayerProfile, Throwable>> callback, MgsException e) {
        callback.onCall(Pair2.of(null, new Throwable(e)));
    }

    public static void replyMgsInfoMissing(Callback<Pair2<GameBundle.PlayerProfile, Throwable>> callback) {
        callback.onCall(Pair2.of(null, new Throwable("mgsInfo not available")));
    }

    public static void replyMgsInfo(Callback<Pair2<GameBundle.PlayerProfile, Throwable>> callback, GameBundle.PlayerProfile gameInfo) {
        // A successful result always pairs the profile with a null Throwable.
        callback.onCall(Pair2.of(gameInfo, null));
    }
}
