/*
 * Accepts the register and remove actions; only the register action does work, passing the
 * request's action and channel parameters to MessageChannelCore as a RegisterMessage.
 */
package bridge;

import android.text.TextUtils;

import app.channel.MessageChannelCore;
import app.channel.RegisterMessage;

public class HostRegisterHandler implements BridgeHandler {

    public final String registerAction = "HOST_BRIDGE_REGISTER_ACTION";
    public final String removeAction = "HOST_BRIDGE_REMOVE_ACTION";

    @Override
    public boolean canHandle(String action) {
        return TextUtils.equals(action, registerAction) || TextUtils.equals(action, removeAction);
    }

    @Override
    public String handle(BridgeInvoke invoke) {
        if (registerAction.equals(invoke.getAction())) {
            // Both parameters default to empty strings when absent, and every path returns an
            // empty reply.
            String action = invoke.getParam("action", "");
            String channel = invoke.getParam("channel", "");
            MessageChannelCore.registerMessage(new RegisterMessage(action, channel));
        }
        return "";
    }
}
