package engine;

import java.util.HashMap;
import java.util.Map;

/** A message from the engine as the MW core keeps it after routing. */
public class EngineUEMessage {
    private String action;
    private int callbackId;
    private String callbackType;
    private String message;
    private Map<String, Object> data = new HashMap<>();
    private int status;
    private int messageId;

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public int getCallbackId() { return callbackId; }
    public void setCallbackId(int callbackId) { this.callbackId = callbackId; }
    public String getCallbackType() { return callbackType; }
    public void setCallbackType(String callbackType) { this.callbackType = callbackType; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Map<String, Object> getData() { return data; }
    public void setData(Map<String, Object> data) { this.data = data; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getMessageId() { return messageId; }
    public void setMessageId(int messageId) { this.messageId = messageId; }
}
