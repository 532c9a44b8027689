/*
 * Routes feature actions arriving over the game bridge to the first registered handler whose
 * accepts matches the feature name. The constructor registers the handlers and initialises each
 * with the context holder. Local-game parameters live in a static map shared by all instances.
 * updateLocalGameParams replaces that map's contents, and process pushes the current map into the
 * chosen handler before calling handle.
 */
package game.bridge;

import com.meta.verse.bridge.data.ReceiveUEMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.context.ContextHolder;

import util.MapUtils;

import app.core2.ValidationUtils;

import bridge.ue.UEMessageProcessor;
import localgame.LocalGameHandler;

/**
 * 处理 ts to android 的桥接信息
 */
public class GameFeatureHandler implements UEMessageProcessor {
    public final List<FeatureHandler> handlers = new ArrayList<>();
    /**
     * Static, so every instance sees the same parameters.
     */
    public static final Map<String, Object> localGameParams = new HashMap<>();

    public GameFeatureHandler(ContextHolder contextHolder) {
        registerHandlers();
        for (FeatureHandler handler : handlers) {
            handler.init(contextHolder);
        }
    }


    /**
     * 更新本地游戏的参数，并构造参数
     *
     * @param action 接收的消息
     * @param params 接收的参数
     */
    public static void updateLocalGameParams(String action, Map<String, Object> params) {
        Map<String, Object> p = buildLocalGameParams(action, params);
        // Clear before putAll so keys from an earlier call never linger.
        localGameParams.clear();
        localGameParams.putAll(p);
    }

    /**
     * 构造参数
     *
     * @param action 接收的消息
     * @param params 接收的参数
     * @return 根据接收消息的动作，构造给游戏的需要的参数
     */
    public static Map<String, Object> buildLocalGameParams(String action, Map<String, Object> params) {
        Map<String, Object> data = new HashMap<>();
        // True only for the start-local-game action; for example, "bridge.action.start.local.game"
        // with gamePath "/g" gives IS_LOCAL_GAME true, LOCAL_GAME_PATH "/g" and PLATFORM_GAME_ID
        // "".
        boolean isLocalGame = ValidationUtils.equals(
                action, "bridge.action.start.local.game"
        );
        data.put(FeatureHandler.isLocalGameKey, isLocalGame);
        String localGamePath = MapUtils.getString(params, "gamePath", "");
        data.put(FeatureHandler.localGamePathKey, localGamePath);
        String localPlatformId = MapUtils.getString(params, "platformId", "");
        data.put(FeatureHandler.platformGameIdKey, localPlatformId);
        return data;
    }

    /**
     * 注册已有的处理器
     */
    public final void registerHandlers() {
        handlers.add(new LocalGameHandler());
    }

    @Override
    public boolean accepts(String type) {
        return ValidationUtils.equals(
                type, "ue.action.game.feature"
        ) || ValidationUtils.equals(
                type, "ue.action.game.feature.result"
        ) || ValidationUtils.equals(
                type, "bridge.action.game.feature"
        ) || ValidationUtils.equals(
                type, "bridge.action.game.feature.result"
        );
    }

    public final FeatureHandler findHandler(String feature) {
        for (FeatureHandler handler : handlers) {
            // Registration order decides which handler wins when several accept the same feature.
            if(handler.accepts(feature)) {
                return handler;
            }
        }
        return null;
    }

    @Override
    public String process(ReceiveUEMessage msg, String type) {
        FeatureMessage fm = FeatureMessage.parse(msg);
        // For an unrecognised action the parsed feature is null, and that null is still passed to
        // each handler's accepts.
        FeatureHandler handler = findHandler(fm.getFeature());
        if(handler != null) {
            handler.updateParams(localGameParams);
            handler.handle(fm);
        }
        // Returns the empty string whether or not a handler was found.
        return "";
    }
}
