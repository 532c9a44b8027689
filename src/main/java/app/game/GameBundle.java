/*
 * Carries everything parsed from one game launch JSON document: the player profile, two game
 * descriptions, developer and invite data, the engine configuration, the raw custom map and a
 * merged parameter map. GameInfoParser.parseGameBundle builds it and fills each part in a fixed
 * order. It can stop partway, so any field may still be null. The nested types are plain holders.
 * GameInfo and PlayerProfile also check that their required fields are present and can write
 * themselves back to JSON.
 */
package app.game;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.MapUtils;

import app.core2.JsonUtils;
import app.core2.ValidationUtils;

public class GameBundle {

    /**
     * Parsed from the "mgsInfo" object.
     */
    public PlayerProfile mgsInfo;
    /**
     * Parsed from the "gameInfo" key, while game below is parsed from the separate "game" key.
     * Both use the same parser, so they can differ.
     */
    public GameInfo gameInfo;
    public EngineConfig coreConfig;
    public GameInfo game;
    public Developer developer;
    /**
     * The "custom" object as a plain map. It has a setter but no getter, so readers use the public
     * field directly.
     */
    public Map<String, Object> custom;
    /**
     * Union of the mgs, developer and custom objects plus a deviceModel entry. Later sources
     * override earlier keys.
     */
    public Map<String, Object> mergedParams;
    /**
     * Only set here. Its fields are read directly because Mgs has no getters.
     */
    public Mgs mgs;

    public EngineConfig getCoreConfig() {
        return coreConfig;
    }

    public Developer getDeveloper() {
        return developer;
    }

    public GameInfo getGame() {
        return game;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public PlayerProfile getMgsInfo() {
        return mgsInfo;
    }

    public Map<String, Object> getMergedParams() {
        return mergedParams;
    }

    public void setCoreConfig(EngineConfig coreConfig) {
        this.coreConfig = coreConfig;
    }

    public void setCustom(Map<String, Object> custom) {
        this.custom = custom;
    }

    public void setDeveloper(Developer developer) {
        this.developer = developer;
    }

    public void setGame(GameInfo game) {
        this.game = game;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setMgs(Mgs mgs) {
        this.mgs = mgs;
    }

    public void setMgsInfo(PlayerProfile mgsInfo) {
        this.mgsInfo = mgsInfo;
    }

    public void setMergedParams(Map<String, Object> mergedParams) {
        this.mergedParams = mergedParams;
    }

    public static class Developer {
        public String viewerId;

        public String getViewerId() {
            return viewerId;
        }

        public void setViewerId(String viewerId) {
            this.viewerId = viewerId;
        }
    }

    public static class GameInfo {
        public String displayName;
        public String expand;
        public String gameCode;
        public String packageName;
        public List<Integer> gameTags;

        public String getDisplayName() {
            return displayName;
        }

        public String getExpand() {
            return expand;
        }

        public String getGameCode() {
            return gameCode;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Parses expand as a JSON object. It returns false when that map is empty, and otherwise
         * needs both gameId and version to be non-empty. For example, {"gameId":"g1","version":""}
         * gives false.
         */
        public final boolean hasGameIdAndVersion() {
            Map<String, Object> expandMap = JsonUtils.parseMapSafe(expand);
            if (expandMap.isEmpty()) return false;
            return !ValidationUtils.isEmpty(MapUtils.getValue(expandMap, "gameId", "")) &&
                    !ValidationUtils.isEmpty(MapUtils.getValue(expandMap, "version", ""));
        }

        /**
         * The && chain short-circuits, so expand is parsed only after gameCode, expand and
         * packageName have all passed their emptiness checks.
         */
        public boolean isValid() {
            return !ValidationUtils.isEmpty(gameCode) &&
                    !ValidationUtils.isEmpty(expand) &&
                    !ValidationUtils.isEmpty(packageName) &&
                    hasGameIdAndVersion();
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setExpand(String expand) {
            this.expand = expand;
        }

        public void setGameCode(String gameCode) {
            this.gameCode = gameCode;
        }

        public void setGameTags(List<Integer> gameTags) {
            this.gameTags = gameTags;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Uses a HashMap, so the key order of the output is not fixed. gameTags is written as the
         * list itself, not as a string.
         */
        public String toJsonString() {
            Map<String, Object> map = new HashMap<>();
            map.put("gameCode", gameCode);
            map.put("displayName", displayName);
            map.put("expand", expand);
            map.put("packageName", packageName);
            map.put("gameTags", gameTags);
            return JsonUtils.toJsonString(map);
        }

    }

    /**
     * Invite and room identifiers. It has no getters, so the public fields are read directly.
     */
    public static class Mgs {
        public String inviteOpenId;
        public String roomIdFromCp;

        public void setInviteOpenId(String inviteOpenId) {
            this.inviteOpenId = inviteOpenId;
        }

        public void setRoomIdFromCp(String roomIdFromCp) {
            this.roomIdFromCp = roomIdFromCp;
        }
    }

    public static class PlayerProfile {

        public String uuid;
        public String openId;
        public String openCode;
        public String nickname;
        public String avatar;
        public int gender;
        public String appKey;
        public String gamePackageName;

        public String getAppKey() {
            return appKey;
        }

        public String getGamePackageName() {
            return gamePackageName;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * Only appKey, openId, openCode and uuid are required. Nickname, avatar, gender and
         * gamePackageName do not affect the result.
         */
        public boolean isComplete() {
            return !ValidationUtils.isEmpty(appKey) &&
                    !ValidationUtils.isEmpty(openId) &&
                    !ValidationUtils.isEmpty(openCode) &&
                    !ValidationUtils.isEmpty(uuid);
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGamePackageName(String gamePackageName) {
            this.gamePackageName = gamePackageName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenCode(String openCode) {
            this.openCode = openCode;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Gender is boxed and written as a number. As with GameInfo, the key order is not fixed.
         */
        public String toJsonString() {
            Map<String, Object> map = new HashMap<>();
            map.put("uuid", uuid);
            map.put("openId", openId);
            map.put("openCode", openCode);
            map.put("nickname", nickname);
            map.put("avatar", avatar);
            map.put("gender", gender);
            map.put("appKey", appKey);
            map.put("gamePackageName", gamePackageName);
            return JsonUtils.toJsonString(map);
        }
    }

}
