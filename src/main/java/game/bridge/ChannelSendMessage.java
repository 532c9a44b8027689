/*
 * Outgoing bridge message whose JSON adds a "channel" field, default "MessageChannel", after the
 * superclass's own fields.
 */
package game.bridge;

import com.meta.verse.bridge.data.SendUEMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSendMessage extends SendUEMessage {

    public String channel = "MessageChannel";

    @Override
    public JSONObject toJsonObj() throws JSONException {
        JSONObject jsonObject = super.toJsonObj();
        // put replaces any "channel" key the superclass already wrote.
        jsonObject.put("channel", channel);
        return jsonObject;
    }

}
