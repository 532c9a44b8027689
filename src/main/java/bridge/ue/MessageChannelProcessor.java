/*
 * Handles the single bridge action "MessageChannel.Online": accepts matches only that action, and
 * process logs the parsed payload, switches the message channel online and returns an empty
 * string.
 */
package bridge.ue;

import com.meta.verse.bridge.data.ReceiveUEMessage;

import app.core2.LogUtils;
import app.core2.ValidationUtils;

import app.channel.MessageChannelCore;

public class MessageChannelProcessor implements UEMessageProcessor {
    public final String tag = "MUECallMessageChannelProcessor";

    @Override
    public boolean accepts(String action) {
        return ValidationUtils.equals(action, "MessageChannel.Online");
    }

    @Override
    public String process(ReceiveUEMessage msg, String from) {
        String codeAction = msg.getAction();
        // The payload is parsed only for the log line; going online takes nothing from it.
        MgsData mgsData = MgsData.fromMap(msg.getData());
        LogUtils.info(tag, "process", codeAction, mgsData.getApiType(), mgsData.getMgsData());
        switch (codeAction) {
            case "MessageChannel.Online":
                MessageChannelCore.goOnline();
            default:
                break;
        }
        return "";
    }
}
