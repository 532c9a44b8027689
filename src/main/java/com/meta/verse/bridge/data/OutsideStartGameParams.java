/*
 * Splits an outside launch request into four optional JSON sections, each kept as a map. When the
 * request also carries gameInfo or mgsInfo, it writes launch details into the StartGameParams the
 * caller passes in. That caller object is changed in place, so it may already be updated even when
 * parse later fails and returns a blank instance. toMap flattens three of the sections into one
 * map.
 */
package com.meta.verse.bridge.data;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.Attempt;

import app.core2.JsonUtils;
import app.core2.LogUtils;

public class OutsideStartGameParams {
    private Map<String, Object> mgs;
    private Map<String, Object> developer;
    private Map<String, Object> game;
    private Map<String, Object> custom;

    public static OutsideStartGameParams parse(String json, StartGameParams startParams) {
        return Attempt.of(() -> {
            LogUtils.info("OutsideStartGameParams::parse:",json);
            OutsideStartGameParams outsideParams = new OutsideStartGameParams();
            JSONObject jsonObject = new JSONObject(json);
            // Sections absent from the input stay null rather than empty, so the getters can
            // return null and toMap checks for it.
            if (jsonObject.has("mgs")) {
                outsideParams.mgs = JsonUtils.getMap(jsonObject,"mgs");
            }
            LogUtils.info("OutsideStartGameParams::parse:mgs:",outsideParams.mgs);
            if (jsonObject.has("developer")) {
                outsideParams.developer = JsonUtils.getMap(jsonObject,"developer");
            }
            LogUtils.info("OutsideStartGameParams::parse:developer:",outsideParams.developer);
            if (jsonObject.has("game")) {
                outsideParams.game = JsonUtils.getMap(jsonObject,"game");
            }
            LogUtils.info("OutsideStartGameParams::parse:game:",outsideParams.game);
            if (jsonObject.has("custom")) {
                outsideParams.custom = JsonUtils.getMap(jsonObject,"custom");
            }
            LogUtils.info("OutsideStartGameParams::parse:custom:",outsideParams.custom);
            // Either key is enough to trigger this call, because parseLaunchParams checks each
            // object for null on its own.
            if (jsonObject.has("gameInfo") || jsonObject.has("mgsInfo")) {
                parseLaunchParams(startParams, jsonObject);
            }
            LogUtils.info("OutsideStartGameParams::parse:startGameParams:", startParams);
            return outsideParams;
        }).orElse(new OutsideStartGameParams());
    }

    /**
     * 解析当前的启动参数
    */
    public static void parseLaunchParams(StartGameParams chooseParams, JSONObject jsonObject) {
        Attempt.of(() -> {
            JSONObject mgsInfo = jsonObject.optJSONObject("mgsInfo");
            if (mgsInfo != null) {
                chooseParams.setGameMgsKey(mgsInfo.optString("appKey")); //mgs 鉴权appKey
                chooseParams.setMgsOpenId(mgsInfo.optString("openId")); //用户openId用户唯一性id
                chooseParams.setUuid(mgsInfo.optString("uuid"));
                // The whole mgsInfo object is also kept as text. optString fills a missing appKey,
                // openId or uuid with an empty string.
                chooseParams.setUserInfo(mgsInfo.toString());
            }

            JSONObject gameInfo = jsonObject.optJSONObject("gameInfo");
            if (gameInfo != null) {
                chooseParams.setPlatformId(gameInfo.optString("gameCode"));
                chooseParams.setGameName(gameInfo.optString("displayName"));
                chooseParams.setGamePkg(gameInfo.optString("packageName"));
                chooseParams.setExpand(gameInfo.optString("expand"));
                chooseParams.setGameInfo(gameInfo.toString());
                // The game id defaults to the platform id set from gameCode just above, so this
                // line must stay after setPlatformId. The version defaults to empty.
                chooseParams.setGameId(chooseParams.getExpandValue("gameId", chooseParams.getPlatformId()));
                chooseParams.setGameVersion(chooseParams.getExpandValue("version", ""));
            }
            return chooseParams;
        }).orElse( new StartGameParams());
    }


    public Map<String, Object> getMgs() {
        return mgs;
    }

    public Map<String, Object> getDeveloper() {
        return developer;
    }

    public Map<String, Object> getGame() {
        return game;
    }

    public Map<String, Object> getCustom() {
        return custom;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // Later sections overwrite earlier ones on equal keys, so custom beats developer and
        // developer beats mgs. For example, mgs {a:1} with custom {a:2} gives a=2. The game
        // section is not merged.
        if (mgs != null && !mgs.isEmpty()) {
            map.putAll(mgs);
        }
        if (developer != null && !developer.isEmpty()) {
            map.putAll(developer);
        }
        if (custom != null && !custom.isEmpty()) {
            map.putAll(custom);
        }
        return map;
    }
}
