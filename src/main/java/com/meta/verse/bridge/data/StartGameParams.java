/*
 * Holds the parameters for launching a game, mostly as plain strings, and converts them between
 * several forms. toBundle and from carry the whole object as one JSON string under
 * START_GAME_PARAMS_JSON, and fromMap builds an instance from a loose key/value map. toUEBridgeMap
 * and toSendUEMessageJson turn it into the map or JSON message sent to the engine bridge. check
 * and checkOrThrow test the same eight required fields, the first returning false and the second
 * relying on ValidationUtils to reject. Entries passed to fromMap are also kept in outside and
 * laid back over the bridge map, while expand and gameInfo stay JSON strings parsed on each getter
 * call.
 */
package com.meta.verse.bridge.data;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.Attempt;
import util.MapUtils;

import app.core2.JsonUtils;
import app.core2.LogUtils;
import app.core2.ValidationUtils;

import app.game.EngineConfig;

/**
 * @description 游戏启动参数
 */
public class StartGameParams {
    /**
     * fromMap and toUEBridgeMap use these keys, so a map read in and a map written out name each
     * field the same way.
     */
    private static final String GAME_ID = "gameId";
    private static final String GAME_VERSION = "gameVersion";
    private static final String GAME_NAME = "gameName";
    private static final String GAME_MGS_KEY = "gameMgsKey";
    private static final String GAME_MGS_OPEN_ID = "mgsOpenId";
    private static final String ROOM_MANAGER_URI = "roomManagerUri";
    private static final String GAME_PKG = "gamePkg";
    private static final String GAME_USER_INFO = "userInfo";
    private static final String GAME_INFO = "gameInfo";
    private static final String GAME_EXPAND = "expand";
    private static final String GAME_PLATFORM_ID = "platformId";
    /**
     * Public so callers can look up the JSON themselves; StartLocalGameParams writes under its own
     * key instead of this one.
     */
    public static final String START_GAME_PARAMS_JSON = "START_GAME_PARAMS_JSON";
    private static final String GAME_UUID = "uuid";

    /**
     * MGS游戏id
     */
    private String gameId;

    /**
     * 游戏版本号
     */
    private String gameVersion = "";

    /**
     * 游戏名称
     */
    private String gameName = "";

    /**
     * MGS游戏key
     */
    private String gameMgsKey = "";

    /**
     * Tested first by both check methods, so an empty value fails validation before any other
     * field is looked at.
     */
    private String mgsOpenId = "";

    /**
     * 房间host uri
     */
    private String roomManagerUri = "";

    /**
     * 游戏包名
     */
    private String gamePkg = "";

    /**
     * 用户信息
     */
    private String userInfo = "";

    /**
     * 游戏信息
     */
    private String gameInfo = "";

    /**
     * 拓展信息。{@link GameExpandParams}
     */
    private String expand = "";

    /**
     * 游戏启动器的配置
     */
    private EngineConfig coreConfig;

    /**
     * 创建房时的透传信息
     */
    private Map<String, Object> outside = new HashMap<>();

    /**
     * 启动器的id
     */
    private String platformId = "";

    /**
     * Optional: no check method requires it, but it is read by fromMap and written into the bridge
     * map like the required fields.
     */
    private String uuid = "";

    /**
     * 从bundle中读取启动参数
     */
    public static StartGameParams from(Bundle bundle) {
        // Anything thrown while reading or parsing, including a NullPointerException for a null
        // bundle, is logged and replaced by a fresh instance with default fields, so callers get
        // an object rather than an exception.
        try {
            // An absent key gives an empty string, which is then handed to the parser.
            String json = bundle.getString(START_GAME_PARAMS_JSON, "");
            LogUtils.info("StartGameParams:fromJson", json);
            return JsonUtils.fromJson(json, StartGameParams.class);
        } catch (Exception e) {
            LogUtils.error("StartGameParams:fromJson:e", e);
            return new StartGameParams();
        }
    }

    public static StartGameParams fromMap(Map<String, Object> map) {
        // Fields are read from a copy, so nothing this object keeps is the caller's own map.
        Map<String, Object> copy = new HashMap<>(map);
        StartGameParams startGameParams = new StartGameParams();
        // Each read passes an empty-string default, so a key missing from the map leaves that
        // field as "" rather than null, unlike gameId's null default in a plain constructor.
        startGameParams.gameId = MapUtils.getString(copy, GAME_ID, "");
        startGameParams.gameVersion = MapUtils.getString(copy, GAME_VERSION, "");
        startGameParams.gameName = MapUtils.getString(copy, GAME_NAME, "");
        startGameParams.gameMgsKey = MapUtils.getString(copy, GAME_MGS_KEY, "");
        startGameParams.mgsOpenId = MapUtils.getString(copy, GAME_MGS_OPEN_ID, "");
        startGameParams.roomManagerUri = MapUtils.getString(copy, ROOM_MANAGER_URI, "");
        startGameParams.gamePkg = MapUtils.getString(copy, GAME_PKG, "");
        startGameParams.userInfo = MapUtils.getString(copy, GAME_USER_INFO, "");
        startGameParams.expand = MapUtils.getString(copy, GAME_EXPAND, "");
        startGameParams.platformId = MapUtils.getString(copy, GAME_PLATFORM_ID, "");
        startGameParams.uuid = MapUtils.getString(copy, GAME_UUID, "");
        startGameParams.gameInfo = MapUtils.getString(copy, GAME_INFO, "");

        // outside keeps every entry, the known keys included: {gameId:"7", roomIdFromCp:"r1"} sets
        // gameId to "7" and leaves both entries in outside.
        startGameParams.outside = new HashMap<String, Object>(copy);
        return startGameParams;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike; gameMgsKey, gameInfo, expand and uuid are not
     * required, so they can be empty and still pass.
     */
    public boolean check() {
        if (TextUtils.isEmpty(mgsOpenId)) {
            return false;
        }
        return !(TextUtils.isEmpty(gameId) ||
                TextUtils.isEmpty(gameVersion) ||
                TextUtils.isEmpty(gameName) ||
                TextUtils.isEmpty(gamePkg) ||
                TextUtils.isEmpty(userInfo) ||
                TextUtils.isEmpty(roomManagerUri) ||
                TextUtils.isEmpty(platformId));
    }

    /**
     * Same fields and order as check; returns true only after every checkNotEmpty call has
     * returned.
     */
    public boolean checkOrThrow() throws IllegalArgumentException {
        ValidationUtils.checkNotEmpty(mgsOpenId, "mgsOpenId is null or empty");
        ValidationUtils.checkNotEmpty(gameId, "gameId is null or empty");
        ValidationUtils.checkNotEmpty(gameVersion, "gameVersion is null or empty");
        ValidationUtils.checkNotEmpty(gameName, "gameName is null or empty");
        ValidationUtils.checkNotEmpty(gamePkg, "gamePkg is null or empty");
        ValidationUtils.checkNotEmpty(userInfo, "userInfo is null or empty");
        ValidationUtils.checkNotEmpty(roomManagerUri, "roomManagerUri is null or empty");
        ValidationUtils.checkNotEmpty(platformId, "platformId is null or empty");
        return true;
    }

    public EngineConfig getCoreConfig() {
        return coreConfig;
    }

    public String getExpand() {
        return expand;
    }

    /**
     * A new GameExpandParams is parsed from the expand string on every call.
     */
    public GameExpandParams getExpandParams() {
        return GameExpandParams.parse(this.expand);
    }

    /**
     * 从expand的JSON中读取字段，读取失败时返回默认值
     */
    public <T> T getExpandValue(final String key, final T def) {
        // If expand is not a JSON object, "" included, the JSONObject constructor throws and
        // orElse(def) returns the default. The cast is unchecked, so def should match the stored
        // JSON type: with expand {"a":1}, getExpandValue("a", 0) yields the Integer 1. A key
        // mapped to JSON null yields JSONObject.NULL, not def.
        return Attempt.of(() -> {
            final JSONObject object = new JSONObject(expand);

            if (object.has(key)) {
                return (T) object.opt(key);
            }

            return def;
        }).orElse(def);
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public String getGameMgsKey() {
        return gameMgsKey;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePkg() {
        return gamePkg;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public GameDetailInfo getMetaGameInfo() {
        // Parsed from the gameInfo string on each call; nothing is cached.
        return GameDetailInfo.fromJson(gameInfo);
    }

    /**
     * cp房间号，来自创建房参数的透传
     */
    public String getMgsCpRoomId() {
        // Only set when outside holds "roomIdFromCp", for example after fromMap or setOutside;
        // otherwise returns "".
        return MapUtils.getStringValue(outside, "roomIdFromCp", "");
    }

    public String getMgsOpenId() {
        return mgsOpenId;
    }

    /**
     * The live map is returned, so a caller's changes to it show up in later toUEBridgeMap calls.
     */
    public Map<String, Object> getOutside() {
        return outside;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getRoomManagerUri() {
        return roomManagerUri;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCoreConfig(EngineConfig coreConfig) {
        this.coreConfig = coreConfig;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setGameMgsKey(String gameMgsKey) {
        this.gameMgsKey = gameMgsKey;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePkg(String gamePkg) {
        this.gamePkg = gamePkg;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setMgsOpenId(String mgsOpenId) {
        this.mgsOpenId = mgsOpenId;
    }

    /**
     * The reference is stored as given; it must not be null, because toUEBridgeMap calls isEmpty
     * on it.
     */
    public void setOutside(Map<String, Object> outside) {
        this.outside = outside;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setRoomManagerUri(String roomManagerUri) {
        this.roomManagerUri = roomManagerUri;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Bundle toBundle() {
        Bundle extras = new Bundle();
        extras.putString(START_GAME_PARAMS_JSON, JsonUtils.toJson(this));
        return extras;
    }

    /**
     * Wraps the bridge map and the given action in a SendUEMessage and returns that message's
     * JSON.
     */
    public String toSendUEMessageJson(String action) {

        SendUEMessage sendUEMessage = new SendUEMessage();
        sendUEMessage.setAction(action);
        sendUEMessage.setData(toUEBridgeMap());
        return sendUEMessage.toJson();

    }

    @Override
    public String toString() {
        // Lists every field except coreConfig.
        return "StartGameParams{" +
                "gameId='" + gameId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                ", gameMgsKey='" + gameMgsKey + '\'' +
                ", mgsOpenId='" + mgsOpenId + '\'' +
                ", roomManagerUri='" + roomManagerUri + '\'' +
                ", gamePkg='" + gamePkg + '\'' +
                ", userInfo='" + userInfo + '\'' +
                ", gameInfo='" + gameInfo + '\'' +
                ", expand='" + expand + '\'' +
                ", outside=" + outside +
                ", platformId='" + platformId + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }

    /**
     * Builds a fresh map of the twelve string fields under the shared keys, overlays outside, then
     * passes it to UEBridgeMaps.prepare. The same map object is returned, so whatever prepare does
     * to it in place is what callers receive.
     */
    public Map<String, Object> toUEBridgeMap() {

        Map<String, Object> map = new HashMap<>();


        map.put(GAME_ID, gameId);
        map.put(GAME_VERSION, gameVersion);
        map.put(GAME_NAME, gameName);
        map.put(GAME_MGS_KEY, gameMgsKey);
        map.put(GAME_MGS_OPEN_ID, mgsOpenId);
        map.put(ROOM_MANAGER_URI, roomManagerUri);
        map.put(GAME_PKG, gamePkg);
        map.put(GAME_USER_INFO, userInfo);
        map.put(GAME_EXPAND, expand);
        map.put(GAME_PLATFORM_ID, platformId);
        map.put(GAME_UUID, uuid);
        map.put(GAME_INFO, gameInfo);
        // outside is applied last and wins on shared keys: after fromMap with {gameId:"7"} and
        // then setGameId("8"), the map still carries gameId "7".
        if (!outside.isEmpty()) {
            map.putAll(outside);
        }

        uebridge.UEBridgeMaps.prepare(map);

        return map;

    }
}
