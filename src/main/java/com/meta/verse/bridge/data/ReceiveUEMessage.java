/*
 * Models a message received from the engine side. JsonUtils.fromJson fills its fields from JSON in
 * one step, and toEngineUEMessage then copies them field by field into an EngineUEMessage. A parse
 * failure yields a blank message with a null action, zero ids and status, and an empty data map.
 */
package com.meta.verse.bridge.data;

import java.util.HashMap;
import java.util.Map;

import util.Attempt;

import engine.EngineUEMessage;

import app.core2.JsonUtils;

public class ReceiveUEMessage {
    String callbackType = null;
    String action = null;
    int status = 0;
    int callbackId = 0;
    /**
     * There is no setter for this field, so it is filled only through fromJson and is then carried
     * into the engine message.
     */
    int messageId = 0;
    String message = null;
    Map<String, Object> data = new HashMap<>();

    public static ReceiveUEMessage fromJson(String json) {
        return Attempt.of(() -> JsonUtils.fromJson(json, ReceiveUEMessage.class)).recover(it -> new ReceiveUEMessage());
    }

    public String getAction() {
        return action;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getCallbackType() {
        return callbackType;
    }

    /**
     * All seven fields are copied, including messageId. A field added to this class must also be
     * added to this copy, or it will not reach the engine message.
     */
    public EngineUEMessage toEngineUEMessage() {
        EngineUEMessage engineUEMessage = new EngineUEMessage();
        engineUEMessage.setAction(action);
        engineUEMessage.setCallbackId(callbackId);
        engineUEMessage.setCallbackType(callbackType);
        engineUEMessage.setMessage(message);
        engineUEMessage.setData(data);
        engineUEMessage.setStatus(status);
        engineUEMessage.setMessageId(messageId);
        return engineUEMessage;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
