package com.meta.verse.bridge;

import app.context.ContextHolder;
import app.core2.LaunchMode;
import app.core2.LogUtils;
import app.core2.ProcessUtils;
import app.game.GameBundle;
import app.game.GameInfoParser;
import app.storage4.GameStorageRegistry;
import bridge.BridgeDispatcher;
import callback.NativeCallbacks;
import meta.bridge.MetaVerseBridge;

/**
 * Process-wide bridge to the engine: the game started and its package are kept per process mode in
 * GameStorageRegistry, and listeners hear INOUT_START_GAME before the engine gets the game.
 */
public class MetaVerseBridgeImpl implements IMetaVerseBridge {
    private static final MetaVerseBridgeImpl INSTANCE = new MetaVerseBridgeImpl();

    private ContextHolder holder;

    private MetaVerseBridgeImpl() {
    }

    public static MetaVerseBridgeImpl getInstance() {
        return INSTANCE;
    }

    public void initialize(ContextHolder holder) {
        this.holder = holder;
    }

    public ContextHolder getContextHolder() {
        return holder;
    }

    @Override
    public void startGame(String gameId, String gameParams) {
        GameBundle bundle = GameInfoParser.parseGameBundle(gameParams);
        LaunchMode mode = ProcessUtils.getCurrentProcess();
        try {
            GameStorageRegistry.gameId.set(gameId, mode);
            GameBundle.GameInfo info = bundle.getGameInfo();
            // MWStartGameParams carries the game under "game"; "gameInfo" is read first.
            if (info == null || info.getPackageName() == null || info.getPackageName().isEmpty()) info = bundle.getGame();
            if (info != null) {
                GameStorageRegistry.gamePkg.set(info.getPackageName(), mode);
            }
            GameStorageRegistry.launchJson.set(gameParams, mode);
        } catch (RuntimeException e) {
            LogUtils.warn("MetaVerseBridgeImpl game storage unavailable", e);
        }
        MetaVerseBridge.emit("INOUT_START_GAME", gameId);
        NativeCallbacks.startGame(gameId, gameParams);
    }

    @Override
    public String callUE(String message) {
        NativeCallbacks.callUE(message);
        return "";
    }

    @Override
    public String invoke(String message) {
        return BridgeDispatcher.dispatchJson(message);
    }

    @Override
    public String currentGameId() {
        return read(GameStorageRegistry.gameId);
    }

    @Override
    public String currentGamePkg() {
        return read(GameStorageRegistry.gamePkg);
    }

    private static String read(storage.proxy.KVStorage key) {
        try {
            return key.get(ProcessUtils.getCurrentProcess());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
