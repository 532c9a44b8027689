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
     * The default handler always runs first, and its result stands unless a registered handler
     * accepts the action. The graphic settings processor sees every message, and its result is
     * discarded.
     */
    public static String dispatch(ReceiveUEMessage receiveMsg, String rawJson) {
        LogUtils.debug("CoreBridge UECallBack : ", rawJson);
        String result = defaultHandler.process(receiveMsg, rawJson);
        GraphicSettingsProcessor sGImpl = GraphicSettingsProcessor.getInstance();
        sGImpl.process(receiveMsg, rawJson);
        // HashSet order is unspecified, so if two handlers accept the same action, which one runs
        // is not fixed. Only the first match runs.
        for (UEMessageProcessor handler : handlers) {
            boolean handlerAccepts = handler.accepts(receiveMsg.getAction());
            if (handlerAccepts) {
                result = handler.process(receiveMsg, rawJson);
                break;
            }
        }
        return result;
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
