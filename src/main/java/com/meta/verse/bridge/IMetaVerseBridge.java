package com.meta.verse.bridge;

import com.meta.p4n.tags.Export;

/** The engine's side of the bridge: runs games in the engine and carries messages to it. */
@Export
public interface IMetaVerseBridge {
    void startGame(String gameId, String gameParams);

    String callUE(String message);

    String invoke(String message);

    String currentGameId();

    String currentGamePkg();
}
