/*
 * Handles the four Pandora actions sent from the engine. Crash and custom-event data go to
 * EventReporter. Monitor messages are turned into MetaVerseBridge events. An A/B test lookup
 * converts the stored value to the requested type, sends a result message back on
 * "MessageChannel", and also returns the JSON to the caller. Only the abtest path returns a
 * non-empty string.
 */
package bridge.ue;

import com.meta.verse.bridge.data.ReceiveUEMessage;
import com.meta.verse.bridge.data.SendUEMessage;
import com.meta.verse.lib.AbTestHelper;
import com.meta.verse.lib.MetaVerseCore;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.context.ContextHolder;

import util.MapUtils;

import app.core2.LogUtils;

import app.core2.ValidationUtils;

import messaging.MessageSender;

import analytics2.EventReporter;

import analytics2.ReportEvent;

import meta.bridge.MetaVerseBridge;

/**
 * 虚幻处理Pandora
 */
public class PandoraBridgeHandler implements UEMessageProcessor {
    /**
     * Because the field is static, each new instance overwrites it for every instance.
     */
    public static ContextHolder coreBridge;

    public PandoraBridgeHandler(ContextHolder coreBridge) {
        this.coreBridge = coreBridge;
    }

    /**
     * A crash is skipped unless "message" is non-empty. A missing stack is reported as an empty
     * string.
     */
    public static void reportCrash(Map<String, Object> data) {
        String name = MapUtils.optString(data, "message", "");
        if (name.isEmpty()) return;
        String stack = MapUtils.optString(data, "stack", "");
        EventReporter.trackCrash(name, stack);
    }

    /**
     * The name "crash" is reserved for reportCrash, so this throws. process does not catch the
     * exception, so it reaches the caller. "gameid" is added to the caller's own params map, which
     * changes that map in place.
     */
    public static void reportEvent(Map<String, Object> data) {
        String name = MapUtils.optString(data, "event_name", "");
        if (name.isEmpty()) return;
        if (name.equals("crash")) {
            throw new IllegalArgumentException("event name crash has been built in");
        }
        String valueDesc = MapUtils.optString(data, "event_desc", "");
        ReportEvent event = new ReportEvent(name, valueDesc).addTag("tag_mw_and_ts");
        // "params" must be a Map or absent. Any other type fails the cast.
        Map params = (Map) data.get("params");
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("gameid", MetaVerseCore.bridge().currentGameId());
        event.putParams(params);
        EventReporter.track(event);
    }

    /**
     * Parses the full raw message, not the already parsed data map. It expects a "data" object
     * with an int "type" and a string "url". Any missing or malformed field is caught and only
     * logged. Types other than 1, 2 and 3 are ignored.
     */
    public static void reportMonitor(String message) {
        try {
            JSONObject data = new JSONObject(message).getJSONObject("data");
            int type = data.getInt("type");
            String url = data.getString("url");
            if (url.isEmpty()) {
                LogUtils.error("monitor error:the url cannot be empty");
                return;
            }
            switch (type) {
                case 1:
                    int code = data.optInt("code", -1);
                    int time = data.optInt("time", -1);
                    MetaVerseBridge.emit("out_pandora_monitor_request_finish", url, code, time);
                    break;
                case 2:
                    String reason = data.optString("reason", "unknown");
                    MetaVerseBridge.emit("out_pandora_monitor_request_error", url, reason);
                    break;
                case 3:
                    int httpCode = data.optInt("code", -1);
                    // Type 3 reports a finished request with time fixed at 0, where type 1 reads
                    // "time" and defaults it to -1.
                    MetaVerseBridge.emit("out_pandora_monitor_request_finish", url, httpCode, 0);
                    break;
            }
        } catch (Exception e) {
            LogUtils.error("monitor data error:" + message);
        }
    }

    /**
     * matches() needs the whole string to fit. "-12" gives true, while "1.5" and "" give false.
     */
    public static boolean isInteger(String value) {
        return Pattern.compile("^-?[0-9]+").matcher(value).matches();
    }

    @Override
    public boolean accepts(String ueAction) {
        return ValidationUtils.isEqual(ueAction, "ue.action.event.pandora.crash") ||
                ValidationUtils.isEqual(ueAction, "ue.action.event.pandora.event") ||
                ValidationUtils.isEqual(ueAction, "ue.action.event.pandora.monitor") ||
                ValidationUtils.isEqual(ueAction, "ue.action.event.pandora.abtest");
    }

    @Override
    public String process(ReceiveUEMessage receiveUEMessage, String message) {
        // When called after accepts, the action is one of the four strings below, so it is never
        // null here.
        switch (receiveUEMessage.getAction()) {
            case "ue.action.event.pandora.crash":
                if (receiveUEMessage.getData() != null) {
                    reportCrash(receiveUEMessage.getData());
                }
                break;
            case "ue.action.event.pandora.event":
                if (receiveUEMessage.getData() != null) {
                    reportEvent(receiveUEMessage.getData());
                }
                break;
            case "ue.action.event.pandora.monitor":
                if (receiveUEMessage.getData() != null) {
                    // The data map is only checked for null here; reportMonitor reads the raw
                    // message instead.
                    reportMonitor(message);
                }
                break;
            case "ue.action.event.pandora.abtest":
                if (receiveUEMessage.getData() != null) {
                    return handleAbTest(receiveUEMessage, receiveUEMessage.getData());
                }
                break;
        }
        return "";
    }

    /**
     * The finally block runs on every path, including the early empty returns and exceptions. So a
     * "bridge.action.event.pandora.abtest.result" message is always sent, with "result" false
     * unless the type conversion succeeded. The data map is changed in place with "value" and
     * "result", and that same map becomes the message data.
     */
    public final String handleAbTest(ReceiveUEMessage receiveUEMessage, Map<String, Object> data) {
        String value = "";
        String msg = "";
        boolean success = false;
        String key = MapUtils.optString(data, "key", "");
        String type = MapUtils.optString(data, "type", "");
        try {
            if (!key.isEmpty() && !type.isEmpty()) {
                value = AbTestHelper.getAbTestValue(key, new HashMap<>());
                if (value.isEmpty()) {
                    LogUtils.error("getABTest error:key:" + key + " is not found");
                    return "";
                }
                JSONObject object = new JSONObject();
                // The type is lowercased, so "Number" and "NUMBER" are accepted too. Any other
                // type leaves success false and msg empty.
                switch (type.toLowerCase()) {
                    case "boolean":
                        // Any text other than "true", ignoring case, gives false.
                        boolean booleanValue = Boolean.parseBoolean(value);
                        data.put("value", booleanValue);
                        object.put(key, booleanValue);
                        success = true;
                        break;
                    case "number":
                        // With key "k", "3" becomes the Integer 3 and msg {"k":3}, while "2.5"
                        // becomes a Double. An integer string too large for an int makes parseInt
                        // throw. The catch then leaves msg empty and result false.
                        if (isInteger(value)) {
                            Integer intValue = Integer.parseInt(value);
                            data.put("value", Integer.parseInt(value));
                            object.put(key, intValue);
                        } else {
                            Double doubleValue = Double.parseDouble(value);
                            data.put("value", Double.parseDouble(value));
                            object.put(key, doubleValue);
                        }
                        success = true;
                        break;
                    case "string":
                        data.put("value", value);
                        object.put(key, value);
                        success = true;
                        break;
                    default:
                        LogUtils.error("getABTest error:" + type + " is an unsupported type");
                        break;
                }

                if (success) {
                    msg = object.toString();
                }
            } else {
                LogUtils.error("getABTest error:key:" + key + " or type:" + type + " are not specified");
                return "";
            }
        } catch (Exception e) {
            LogUtils.error("getABTest error,key:" + key + ",value:" + value + ",type:" + type, e);
            msg = "";
        } finally {
            data.put("result", success);
            // 通知mw 告知pandora侧返回的结果
            SendUEMessage sendMessage = new SendUEMessage();
            sendMessage.setAction("bridge.action.event.pandora.abtest.result");
            sendMessage.setData(data);
            // Reusing the incoming message id lets the receiver match this result to its request.
            sendMessage.setMessageId(receiveUEMessage.getMessageId());
            sendMessage.setChannel("MessageChannel");
            MessageSender.send(sendMessage);
            LogUtils.info("send abtest result to mw:", sendMessage.toJson());
        }
        // Returns the same result as a JSON string, or "" on failure, for callers that read the
        // return value instead of the sent message.
        LogUtils.info("return abtest result for old mw: ", msg);
        return msg;
    }
}
