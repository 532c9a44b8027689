/*
 * Reads orientation, game id and version from a JSON string. Any missing key keeps its default:
 * horizontal, with an empty id and version.
 */
package com.meta.verse.bridge.data;

import org.json.JSONObject;

public class GameExpandParams {
    private boolean IsHorizontal = true;
    private String gameId = "";
    private String version = "";

    public static GameExpandParams parse(String json) {
        GameExpandParams startParams = new GameExpandParams();
        // Only the JSONObject constructor can throw here, so malformed input leaves every field at
        // its default and parse still returns an instance.
        try {
            JSONObject jsonObject = new JSONObject(json);
            startParams.IsHorizontal = jsonObject.optBoolean("IsHorizontal", true);
            startParams.gameId = jsonObject.optString("gameId", "");
            startParams.version = jsonObject.optString("version", "");
        } catch (Throwable ignore) {
        }
        return startParams;
    }

    public boolean isHorizontal() {
        return IsHorizontal;
    }

    public String getGameId() {
        return gameId;
    }

    public String getVersion() {
        return version;
    }
}
