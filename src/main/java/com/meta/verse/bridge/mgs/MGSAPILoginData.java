/*
 * Turns an MGS login JSON reply into an object holding eight strings, and can write it back out as
 * JSON. fromJson checks the optional top-level code and hands the data object to fromJsonObject.
 * fromJsonObject copies each key that is present and leaves the field null when a key is absent.
 * There are no setters, so the fields are filled only in fromJsonObject and read through the
 * getters, toJson or toString.
 */
package com.meta.verse.bridge.mgs;

import org.json.JSONObject;

import app.core2.JsonUtils;

import util.Attempt;

public class MGSAPILoginData {
    private String appKey;
    private String avatar;
    private String gamePackageName;
    private String gender;
    private String nickname;
    private String openCode;
    private String openId;
    private String uuid;

    /**
     * A code that is present but not 200 rejects the whole reply, even when data is present, and a
     * non-numeric code reads as 0 and is rejected too. Example: {"code":200,"data":{"uuid":"u1"}}
     * gives uuid u1, {"code":500,"data":{...}} gives null, and {"data":{...}} with no code is
     * parsed. The lambda also returns null when data is missing, and a new empty instance is
     * passed to orDefault as the fallback.
     */
    public static MGSAPILoginData fromJson(String content) {
        return Attempt.of(() -> {
            final JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("code")) {
                final int code = jsonObject.optInt("code", 0);
                if (code != 200) {
                    return null;
                }
            }
            if (jsonObject.has("data")) {
                return fromJsonObject(jsonObject.optJSONObject("data"));
            }

            return null;
        }).orDefault(new MGSAPILoginData());
    }

    public static MGSAPILoginData fromJsonObject(final JSONObject jsonObject) {
        return Attempt.of(() -> {
            final MGSAPILoginData data = new MGSAPILoginData();
            // Each key is checked separately, so a partial data object still fills the fields it
            // names. optString turns non-string values into text, so "gender":1 becomes "1".
            if (jsonObject.has("uuid")) {
                data.uuid = jsonObject.optString("uuid", "");
            }
            if (jsonObject.has("openId")) {
                data.openId = jsonObject.optString("openId", "");
            }
            if (jsonObject.has("openCode")) {
                data.openCode = jsonObject.optString("openCode", "");
            }
            if (jsonObject.has("nickname")) {
                data.nickname = jsonObject.optString("nickname", "");
            }
            if (jsonObject.has("avatar")) {
                data.avatar = jsonObject.optString("avatar", "");
            }
            if (jsonObject.has("gender")) {
                data.gender = jsonObject.optString("gender", "");
            }
            if (jsonObject.has("appKey")) {
                data.appKey = jsonObject.optString("appKey", "");
            }
            if (jsonObject.has("gamePackageName")) {
                data.gamePackageName = jsonObject.optString("gamePackageName", "");
            }
            return data;
        }).orDefault(new MGSAPILoginData());
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenCode() {
        return openCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUuid() {
        return uuid;
    }

    public String toJson() {
        // Serialization of this object is left entirely to JsonUtils.toJson.
        return JsonUtils.toJson(this);
    }

    @Override
    public String toString() {
        // Prints seven of the eight fields and leaves out gamePackageName.
        return "MGSAPILoginData{" +
                "uuid='" + uuid + '\'' +
                ", openId='" + openId + '\'' +
                ", openCode='" + openCode + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }
}
