/*
 * Turns UE quit and enter-game result actions into bridge calls, attaching the current process's
 * game id to enter-game outcomes.
 */
package bridge.ue;

import com.meta.verse.bridge.data.ReceiveUEMessage;

import app.core2.Failures;
import app.core2.LaunchMode;
import app.core2.ProcessUtils;
import app.storage4.GameStorageRegistry;
import bridgecall.BridgeCallSender;

public class EnterGameResultProcessor implements UEMessageProcessor {

    @Override
    public boolean accepts(String action) {
        // These three literals must stay identical to the case labels in process, or an action
        // would be accepted and then fall through the switch doing nothing.
        return Failures.equals(action, "ue.action.quit")
                || Failures.equals(action, "ue.action.event.mw.entergamesucceeded")
                || Failures.equals(action, "ue.action.event.mw.entergamefaied");
    }

    @Override
    public String process(ReceiveUEMessage receiveUEMessage, String jsonMessage) {
        String id;
        switch (receiveUEMessage.getAction()) {
            case "ue.action.quit":
                BridgeCallSender.send("BRIDGE_ACTION_UE_QUITE");
                break;
            case "ue.action.event.mw.entergamesucceeded":
                // The id is looked up by the current process's launch mode, so it returns what
                // GameLaunchProcessor.saveNewGame stored as gameId for that same mode.
                LaunchMode launchMode = ProcessUtils.getCurrentProcess();
                id = GameStorageRegistry.gameId.get(launchMode);
                BridgeCallSender.sendWithData("BRIDGE_ACTION_UE_ENTER_GAME_SUCCESS", id);
                break;
            case "ue.action.event.mw.entergamefaied":
                launchMode = ProcessUtils.getCurrentProcess();
                id = GameStorageRegistry.gameId.get(launchMode);
                BridgeCallSender.sendWithData("BRIDGE_ACTION_UE_ENTER_GAME_FAILED", id);
                break;
        }

        return "";
    }
}
