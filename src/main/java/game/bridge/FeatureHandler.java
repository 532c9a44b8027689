/*
 * Base for one bridge feature. Subclasses declare which feature names they accept, get a context
 * holder at init, and receive the local-game parameter map before each handle call. The three
 * static keys name the entries in that map.
 */
package game.bridge;

import com.meta.verse.bridge.data.SendUEMessage;

import java.util.Map;

import app.context.ContextHolder;

import app.core2.LoggerFactory;

import messaging.MessageSender;

public abstract class FeatureHandler {
    public final LoggerFactory.Logger2 logger = LoggerFactory.createLogger("IFeature");

    public static String isLocalGameKey = "IS_LOCAL_GAME";
    public static String localGamePathKey = "LOCAL_GAME_PATH";
    public static String platformGameIdKey = "PLATFORM_GAME_ID";

    public abstract boolean accepts(String feature);
    public abstract void handle(FeatureMessage msg);
    public abstract void updateParams(Map<String, Object> params);
    public abstract void init(ContextHolder contextHolder);

    public void logError(SendUEMessage msg) {
        // Logs only when the wrapped message carries a throwable and does nothing otherwise.
        MessageSender sender = MessageSender.wrap(msg);
        Throwable thr = sender.getThrowable();
        if(thr != null) {
            logger.error(thr);
        }
    }
}
