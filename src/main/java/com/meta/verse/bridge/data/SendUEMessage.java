/*
 * Models a message the game sends out: an action, a data map and ids, optionally with a callback,
 * serialized by toJsonObj. fromJson reads back only callbackId, action and data, and leaves the
 * channel, messageId and callback unset.
 */
package com.meta.verse.bridge.data;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.Attempt;

import app.core2.JsonUtils;

import com.meta.verse.lib.Callbacks;

/***
 * 游戏发送的消息 公共模型
 */
public class SendUEMessage {
    public static final String CHANNEL_MESSAGE = "MessageChannel";
    private String channel = null;
    private int callbackId = 0;
    String action = null;
    Map<String, Object> data = new HashMap<>();
    int messageId = 0;
    /**
     * Never serialized; it exists only on this side and is what getCallbackId reads.
     */
    Callbacks.OnInvokeCallBack onBridgeCallback = null;

    public static SendUEMessage fromJson(String json) {
        return Attempt.of(() -> {
            SendUEMessage ueMessage = new SendUEMessage();
            JSONObject jsonObject = new JSONObject(json);
            ueMessage.callbackId = jsonObject.optInt("callbackId");
            ueMessage.action = jsonObject.optString("action");
            ueMessage.data = JsonUtils.getMap(jsonObject, "data");
            return ueMessage;
        }).recover(it -> new SendUEMessage());
    }

    public String getAction() {
        return action;
    }

    public int getCallbackId() {
        // The id returned here comes from the callback's hashCode, not from the callbackId field,
        // and the field is what toJsonObj writes. With no callback the result is 0.
        if (onBridgeCallback != null) {
            return onBridgeCallback.hashCode();
        } else {
            return 0;
        }
    }

    public Map<String, Object> getData() {
        return data;
    }

    public int getId() {
        return messageId;
    }

    public Callbacks.OnInvokeCallBack getOnBridgeCallback() {
        return onBridgeCallback;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setOnBridgeCallback(Callbacks.OnInvokeCallBack onBridgeCallback) {
        this.onBridgeCallback = onBridgeCallback;
    }

    public String toJson() {
        // Any JSONException thrown by toJsonObj becomes an empty string.
        return Attempt.of(() -> toJsonObj().toString())
                .recover(t -> "");
    }

    public JSONObject toJsonObj() throws JSONException{
        JSONObject json = new JSONObject();
        // channel and callbackId are left out when unset (null or 0), while messageId and data are
        // always written.
        if (channel != null) {
            json.put("channel", channel);
        }
        if (callbackId != 0) {
            json.put("callbackId", callbackId);
        }
        // org.json removes the key when the value is null, so a null action produces no action
        // key.
        json.put("action", action);
        json.put("messageId", messageId);
        json.put("data", JsonUtils.toJsonObjectSafe(data));
        return json;
    }
}
