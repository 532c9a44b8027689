package bridge.ue;

import com.meta.verse.bridge.data.ReceiveUEMessage;

import java.util.HashSet;

import app.context.ContextHolder;

import app.core2.LogUtils;

import game.bridge.GameFeatureHandler;

public class MessageRouter {
    public static final HashSet<UEMessageProcessor> handlers = new HashSet<>();
    public static final FallbackProcessor defaultHandler = new FallbackProcessor();

    /**
     * A registered handler that accepts the action handles it; only a message that none accepts
     * goes to the default handler. The graphic settings processor sees every message, and its
     * result is discarded.
     */
    public static String dispatch(ReceiveUEMessage receiveMsg, String rawJson) {
        LogUtils.debug("CoreBridge UECallBack : ", rawJson);
        GraphicSettingsProcessor sGImpl = GraphicSettingsProcessor.getInstance();
        sGImpl.process(receiveMsg, rawJson);
        // HashSet order is unspecified, so if two handlers accept the same action, which one runs
        // is not fixed. Only the first match runs.
        for (UEMessageProcessor handler : handlers) {
            boolean handlerAccepts = handler.accepts(receiveMsg.getAction());
            if (handlerAccepts) {
                return handler.process(receiveMsg, rawJson);
            }
        }
        return defaultHandler.process(receiveMsg, rawJson);
    }

    public static void register(ContextHolder context) {
        handlers.add(new GameLaunchProcessor());
        handlers.add(new EnterGameResultProcessor());
        handlers.add(new PandoraBridgeHandler(context));
        handlers.add(new MgsCallProcessor(context));
        handlers.add(new MessageChannelProcessor());
        handlers.add(new GameFeatureHandler(context));
    }
}
