/*
 * Converts between bridge messages and a flat feature request made of type, feature name, game id
 * and params string. parse sorts the incoming action into one of four directions. Only when it
 * recognises the action does it copy feature, gameId and params out of the message data.
 * toSendMessage goes the other way, packing the same three fields into a channel-tagged outgoing
 * message.
 */
package game.bridge;

import com.meta.verse.bridge.data.ReceiveUEMessage;
import com.meta.verse.bridge.data.SendUEMessage;

import java.util.HashMap;
import java.util.Map;

import util.MapUtils;

import app.core2.JsonUtils;

public class FeatureMessage {
    public FeatureType type;
    public String feature;
    public String gameId;
    public String params;

    public static FeatureMessage parse(ReceiveUEMessage msg) {
        FeatureMessage retMsg = new FeatureMessage();
        if("ue.action.game.feature".equals(msg.getAction())) {
            retMsg.type = FeatureType.TS_ANDROID_FEATURE;
        } else if("ue.action.game.feature.result".equals(msg.getAction())) {
            retMsg.type = FeatureType.TS_ANDROID_RESULT;
        } else if("bridge.action.game.feature".equals(msg.getAction())) {
            retMsg.type = FeatureType.ANDROID_TS_FEATURE;
        } else if("bridge.action.game.feature.result".equals(msg.getAction())) {
            retMsg.type = FeatureType.ANDROID_TS_RESULT;
        }
        // An unrecognised action leaves type null, and feature, gameId and params stay null too.
        if(retMsg.type != null) {
            Map<String, Object> data = msg.getData();
            retMsg.feature = MapUtils.getString(data, "feature", "");
            retMsg.gameId = MapUtils.getString(data, "gameId", "");
            try {
                Object paramObj = data.get("params");
                // A nested map is serialised to JSON text, so a map holding id 1 becomes the
                // string {"id":1}; anything else is read as a string with "" as the fallback.
                if(paramObj instanceof Map) {
                    retMsg.params = JsonUtils.toJson(paramObj);
                } else {
                    retMsg.params = MapUtils.getString(data, "params", "");
                }
            } catch (Throwable ignore) {
                // Any failure during conversion leaves params as an empty string instead of
                // propagating.
                retMsg.params = "";
            }
        }
        return retMsg;
    }

    public final SendUEMessage toSendMessage(String action, String params) {
        // Uses the channel subclass so the serialised JSON carries the channel field.
        SendUEMessage msg = new ChannelSendMessage();
        msg.setAction(action);
        Map<String, Object> msgData = new HashMap<>();
        msgData.put("feature", feature);
        msgData.put("gameId", gameId);
        msgData.put("params", params);
        msg.setData(msgData);
        return msg;
    }

    public String getFeature() {
        return feature;
    }

    public String getParams() {
        return params;
    }

    public SendUEMessage createResultMessage(String resultParams) {
        // Replies always use the android-to-script result action and reuse this message's feature
        // and gameId.
        return this.toSendMessage("bridge.action.game.feature.result", resultParams);
    }

    public enum FeatureType {
        TS_ANDROID_FEATURE, TS_ANDROID_RESULT, ANDROID_TS_FEATURE, ANDROID_TS_RESULT
    }
}
