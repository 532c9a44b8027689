/*
 * Describes one game: its code, display name, package, tag list and an expand string that itself
 * holds JSON. Instances are built from a map (from) or from a JSON string (fromJson), and either
 * path falls back to a blank instance when a step throws. The game id and version are read again
 * from expand on every call. isSuccess needs both of them to be non-empty, while isMGSGame checks
 * only the parsed tags.
 */
package com.meta.verse.bridge.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import util.MapUtils;
import util.Attempt;

import app.core2.JsonUtils;

public class GameDetailInfo {
    /**
     * Tag value that isMGSGame looks for: gameTags [3, 1] contains it, [3] does not.
     */
    private final int MGS_GAME_FLAG = 1; //联运包game标识
    private String gameCode;
    private String displayName;
    private String expand;
    private String packageName;
    private List<Integer> gameTags;

    public static GameDetailInfo from(Map<String, Object> map) {
        return Attempt.of(() -> {
            GameDetailInfo gameDetailInfo = new GameDetailInfo();
            gameDetailInfo.gameCode = MapUtils.getOrDefault(map, "gameCode", "");
            gameDetailInfo.displayName = MapUtils.getOrDefault(map, "displayName", "");
            gameDetailInfo.expand = MapUtils.getOrDefault(map, "expand", "");
            gameDetailInfo.packageName = MapUtils.getOrDefault(map, "packageName", "");
            // gameTags arrives as JSON array text, not as a list. When the key is missing, the
            // empty-string default does not parse, so parseArray returns an empty list.
            gameDetailInfo.gameTags = parseArray(MapUtils.getOrDefault(map, "gameTags", ""));
            return gameDetailInfo;
        }).recover(it -> new GameDetailInfo());
    }

    private static List<Integer> parseArray(String json) {
        return Attempt.of(() -> {
            List<Integer> resultList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optInt gives 0 for entries that are not numbers, so [1,"x"] becomes [1, 0]. Text
                // that is not a JSON array gives an empty list through orElse.
                resultList.add(jsonArray.optInt(i));
            }
            return resultList;
        }).orElse(new ArrayList<>());
    }

    public static GameDetailInfo fromJson(String jsonStr) {
        return Attempt.of(() -> {
            JSONObject json = new JSONObject(jsonStr);
            GameDetailInfo detailInfo = new GameDetailInfo();
            // getString throws when any of these five keys is absent, so one missing field
            // discards all the others and the blank fallback instance is returned.
            detailInfo.gameCode = json.getString("gameCode");
            detailInfo.displayName = json.getString("displayName");
            detailInfo.expand = json.getString("expand");
            detailInfo.packageName = json.getString("packageName");
            detailInfo.gameTags = parseArray(json.getString("gameTags"));
            return detailInfo;
        }).recover(it -> new GameDetailInfo());
    }

    public boolean isMGSGame() {
        return gameTags != null && !gameTags.isEmpty() && gameTags.contains(MGS_GAME_FLAG);
    }

    public String getGameInfoJson() {
        return JsonUtils.toJson(this);
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public boolean isSuccess() {
        // Example: expand {"version":"2"} with gameCode "g7" gives version "2" and id "g7", so the
        // result is true. An expand that is not JSON gives version "", so the result is false.
        String version = getVersion();
        String gameId = getGameId();
        return !TextUtils.isEmpty(version) && !TextUtils.isEmpty(gameId);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<Integer> getGameTags() {
        return gameTags;
    }

    public void setGameTags(List<Integer> gameTags) {
        this.gameTags = gameTags;
    }

    public String getGameId() {
        // Falls back to gameCode both when expand has no gameId key and when expand cannot be
        // parsed as a JSON object.
        return Attempt.of(()-> new JSONObject(expand).optString("gameId", gameCode)).recover(t -> gameCode);
    }

    public String getVersion() {
        return Attempt.of(() -> new JSONObject(expand).optString("version", "")).recover(t -> "");
    }

    @Override
    public String toString() {
        return "GameDetailInfo{" +
                "MGS_GAME_FLAG=" + MGS_GAME_FLAG +
                ", gameCode='" + gameCode + '\'' +
                ", displayName='" + displayName + '\'' +
                ", expand='" + expand + '\'' +
                ", packageName='" + packageName + '\'' +
                ", gameTags=" + gameTags +
                '}';
    }
}
