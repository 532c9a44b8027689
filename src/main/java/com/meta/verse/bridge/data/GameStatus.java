/*
 * Immutable snapshot of one game's liveness: whether the game is alive, whether an activity is
 * alive, and which activity. toJson serializes it as a JSON object with one key per field.
 */
package com.meta.verse.bridge.data;

import java.util.HashMap;
import java.util.Map;

import app.core2.JsonUtils;

public class GameStatus {

    private final String gameId;
    private final Boolean isAlive;
    private final Boolean isActivityAlive;
    private final String aliveActivity;

    public GameStatus(String gameId, Boolean isAlive, Boolean isActivityAlive, String aliveActivity) {
        this.gameId = gameId;
        this.isAlive = isAlive;
        this.isActivityAlive = isActivityAlive;
        this.aliveActivity = aliveActivity;
    }

    /**
     * Keys match the field names exactly, and readers of this JSON depend on those names.
     */
    public String toJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", gameId);
        map.put("isAlive", isAlive);
        map.put("isActivityAlive", isActivityAlive);
        map.put("aliveActivity", aliveActivity);
        return JsonUtils.toJsonString(map);
    }
}
