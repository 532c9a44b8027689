/*
 * A SendUEMessage that registers a channel. toJson sets the action and a "registeraction" data
 * entry, then buildJson serializes through the parent and adds "channel" at the top level; if that
 * throws, the failure goes to errorToJson instead of propagating.
 */
package app.channel;

import com.meta.verse.bridge.data.SendUEMessage;

import org.json.JSONObject;

import util.Attempt;

public class RegisterMessage extends SendUEMessage {
    public String channel;
    public String registerAction;

    public RegisterMessage(String registerAction, String channel) {
        this.registerAction = registerAction;
        this.channel = channel;
    }

    public static String errorToJson(Throwable error) {
        return "";
    }

    @Override // com.meta.verse.bridge.data.SendUEMessage
    public String toJson() {
        setAction("MessageChannel.Android.Register");
        getData().put("registeraction", registerAction);
        return Attempt.of(() -> {
            return buildJson();
        }).recover((it) -> {
            return errorToJson(it);
        });
    }

    public String getChannel() {
        return channel;
    }

    public String getRegisterAction() {
        return registerAction;
    }

    public final String buildJson() throws Throwable {
        // The parent's JSON is parsed back so that "channel" sits beside the action rather than
        // inside data.
        JSONObject finalJson = new JSONObject(super.toJson());
        finalJson.put("channel", channel);
        return finalJson.toString();
    }
}
