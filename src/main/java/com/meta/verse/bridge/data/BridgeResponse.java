/*
 * Holds the reply to a bridge call. fromJson parses a status, a message and a data map from JSON.
 * fromException instead wraps a caught Throwable and leaves every other field at its default.
 */
package com.meta.verse.bridge.data;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.Attempt;

import app.core2.JsonUtils;

public class BridgeResponse {
    int status = 0;
    String message = null;
    Map<String, Object> data = new HashMap<>();
    Throwable throwable = null;

    /**
     * Missing keys give status 0 and an empty message. If any step throws, the recover fallback
     * returns a blank response, which has a null message and an empty data map.
     */
    public static BridgeResponse fromJson(String json) {
        return Attempt.of(() -> {
            BridgeResponse bridgeResponse = new BridgeResponse();
            JSONObject jsonObject = new JSONObject(json);
            bridgeResponse.status = jsonObject.optInt("status");
            bridgeResponse.message = jsonObject.optString("message");
            bridgeResponse.data = JsonUtils.getMap(jsonObject, "data");
            return bridgeResponse;
        }).recover(it -> new BridgeResponse());
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public static BridgeResponse fromException(Throwable throwable) {
        BridgeResponse response = new BridgeResponse();
        response.throwable = throwable;
        return response;
    }
}
