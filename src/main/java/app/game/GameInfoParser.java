/*
 * Turns the launch JSON string into a GameBundle. parseGameBundle pulls each top-level object with
 * optJSONObject and hands it to a small per-type parser. Each parser converts the object to a map
 * with JsonUtils.toMap and reads every field through MapUtils.getValue, passing an empty string, 0
 * or false as the default. The mgs, developer and custom objects are also merged into one
 * parameter map, and the device brand and model are added to it. Any exception stops parsing, and
 * the partly filled bundle is returned.
 */
package app.game;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import util.MapUtils;

import app.core2.JsonUtils;

public class GameInfoParser {

    /**
     * Writes brand and model joined by one space, for example brand "Acme" and model "X1" give
     * "Acme X1". It replaces any deviceModel already in the map.
     */
    public static void addDeviceModel(Map<String, Object> map) {
        map.put("deviceModel", Build.BRAND + " " + Build.MODEL);
    }

    /**
     * Builds a bundle whose only non-null part is a developer with the given viewerId.
     */
    public static GameBundle createBundleWithDeveloper(String viewerId) {
        GameBundle gameBundle = new GameBundle();
        GameBundle.Developer developer = new GameBundle.Developer();
        developer.setViewerId(viewerId);
        gameBundle.setDeveloper(developer);
        return gameBundle;
    }

    /**
     * The catch swallows every Throwable and returns the bundle as it stands. Parts set before the
     * failure keep their values, and all later ones stay null. If the string is not valid JSON,
     * the JSONObject constructor throws and every field stays null.
     */
    public static GameBundle parseGameBundle(String json) {
        GameBundle gameBundle = new GameBundle();
        try {
            JSONObject jsonObject = new JSONObject(json);

            JSONObject mgsInfo = jsonObject.optJSONObject("mgsInfo");
            GameBundle.PlayerProfile playerInfo = parsePlayerProfile(mgsInfo);
            gameBundle.setMgsInfo(playerInfo);

            JSONObject gameInfo1 = jsonObject.optJSONObject("gameInfo");
            GameBundle.GameInfo gameInfo = parseGameInfo(gameInfo1);
            gameBundle.setGameInfo(gameInfo);

            JSONObject game = jsonObject.optJSONObject("game");
            GameBundle.GameInfo gameGameInfo = parseGameInfo(game);
            gameBundle.setGame(gameGameInfo);

            JSONObject mgs = jsonObject.optJSONObject("mgs");
            GameBundle.Mgs mgsObj= parseMgs(mgs);
            gameBundle.setMgs(mgsObj);

            JSONObject developer = jsonObject.optJSONObject("developer");
            GameBundle.Developer developerObj = parseDeveloper(developer);
            gameBundle.setDeveloper(developerObj);

            JSONObject custom = jsonObject.optJSONObject("custom");
            gameBundle.setCustom(toMap(custom));

            // Merging is done after custom so the same JSONObjects are reused. The deviceModel
            // entry is added last, so it wins over any such key in the sources.
            Map<String, Object> mergedMap = mergeObjects(mgs, developer, custom);
            addDeviceModel(mergedMap);
            gameBundle.setMergedParams(mergedMap);

            JSONObject coreConfig = jsonObject.optJSONObject("coreConfig");
            EngineConfig coreConfigObj = parseEngineConfig(coreConfig);
            gameBundle.setCoreConfig(coreConfigObj);
        } catch (Throwable t) {
            // ignored
        }
        return gameBundle;
    }

    public static EngineConfig parseEngineConfig(JSONObject jsonObject) {
        EngineConfig config = new EngineConfig();
        Map<String, Object> map = JsonUtils.toMap(jsonObject);

        // The Boolean default keeps the generic type of getValue as Boolean, so the
        // forceKillGameProcess key is read as a Boolean.
        Boolean forceKillGameProcess = MapUtils.getValue(map, "forceKillGameProcess", false);
        config.setForceKillGameProcess(forceKillGameProcess);

        String engineType = MapUtils.getValue(map, "engineType", "");
        config.setEngineType(engineType);
        return config;
    }

    public static Map<String, Object> toMap(JSONObject jsonObject) {
        return JsonUtils.toMap(jsonObject);
    }

    public static GameBundle.Developer parseDeveloper(JSONObject jsonObject) {
        GameBundle.Developer developer = new GameBundle.Developer();
        Map<String, Object> map = JsonUtils.toMap(jsonObject);
        String viewerId = MapUtils.getValue(map, "viewerId", "");
        developer.setViewerId(viewerId);
        return developer;
    }

    public static GameBundle.GameInfo parseGameInfo(JSONObject jsonObject) {
        GameBundle.GameInfo gameInfo = new GameBundle.GameInfo();
        Map<String, Object> map = JsonUtils.toMap(jsonObject);
        String displayName = MapUtils.getValue(map, "displayName", "");
        gameInfo.setDisplayName(displayName);
        String expand = MapUtils.getValue(map, "expand", "");
        gameInfo.setExpand(expand);
        String gameCode = MapUtils.getValue(map, "gameCode", "");
        gameInfo.setGameCode(gameCode);
        String packageName = MapUtils.getValue(map, "packageName", "");
        gameInfo.setPackageName(packageName);
        // gameTags arrive either as a JSON string or as an already parsed list
        try {
            List<Integer>  gameTags = JsonUtils.parseList(MapUtils.getValue(map, "gameTags", ""));
            gameInfo.setGameTags(gameTags);
        } catch (Throwable t) {
            try {
                // The cast is unchecked, so any List passes whatever its element type is. A value
                // that is not a List throws and ends in the empty list below.
                List<Integer>  gameTags = (List<Integer>) map.get("gameTags");
                gameInfo.setGameTags(gameTags);
            } catch (Throwable e) {
                gameInfo.setGameTags(new ArrayList<>());
            }
        }
        return gameInfo;
    }

    public static GameBundle.Mgs parseMgs(JSONObject jsonObject) {
        GameBundle.Mgs mgs = new GameBundle.Mgs();
        Map<String, Object> map = JsonUtils.toMap(jsonObject);
        String inviteOpenId = MapUtils.getValue(map, "inviteOpenId", "");
        mgs.setInviteOpenId(inviteOpenId);
        String roomIdFromCp = MapUtils.getValue(map, "roomIdFromCp", "");
        mgs.setRoomIdFromCp(roomIdFromCp);
        return mgs;
    }

    public static GameBundle.PlayerProfile parsePlayerProfile(JSONObject jsonObject) {
        GameBundle.PlayerProfile playerInfo = new GameBundle.PlayerProfile();
        Map<String, Object> map = JsonUtils.toMap(jsonObject);
        String uuid = MapUtils.getValue(map, "uuid", "");
        playerInfo.setUuid(uuid);
        String openId = MapUtils.getValue(map, "openId", "");
        playerInfo.setOpenId(openId);
        String openCode = MapUtils.getValue(map, "openCode", "");
        playerInfo.setOpenCode(openCode);
        String nickname = MapUtils.getValue(map, "nickname", "");
        playerInfo.setNickname(nickname);
        String avatar = MapUtils.getValue(map, "avatar", "");
        playerInfo.setAvatar(avatar);
        // The 0 default makes the gender key read as an int, which is unboxed into the primitive
        // field.
        int gender = MapUtils.getValue(map, "gender", 0);
        playerInfo.setGender(gender);
        String appKey = MapUtils.getValue(map, "appKey", "");
        playerInfo.setAppKey(appKey);
        String gamePackageName = MapUtils.getValue(map, "gamePackageName", "");
        playerInfo.setGamePackageName(gamePackageName);
        return playerInfo;
    }

    /**
     * Applies putAll in argument order, so a key present in several objects keeps the value from
     * the last one. For example, mgs roomIdFromCp "a" followed by custom roomIdFromCp "b" gives
     * "b".
     */
    public static Map<String, Object> mergeObjects(JSONObject... objects) {
        Map<String, Object> uberMap = new HashMap<>();
        for (JSONObject json : objects) {
            Map<String, Object> map = JsonUtils.toMap(json);
            uberMap.putAll(map);
        }
        return uberMap;
    }

}
