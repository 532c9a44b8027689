// Stand-in for the game engine (the UE-based "MW" engine, native libraries that cannot run here).
// This is the engine's message channel as the Java side sees it: startGame and callUE hand the
// engine a game to run or a message, and the engine answers through the handler with its own
// messages (JSON: {"action", "messageId", "data"}). It loads no engine: starting a game reports the engine
// ready, the game launched and entered; asking it to leave the game reports that the player left
// and quit. Its messages come on the engine's own thread, as the engine's do.
package callback;

import com.evrivel.ue4.UECore;
import com.meta.verse.lib.Callbacks;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NativeCallbacks {
    private static final ExecutorService ENGINE = Executors.newSingleThreadExecutor(r -> new Thread(r, "GameThread"));
    private static volatile Callbacks.OnHostInteractionCall handler;
    private static volatile String runningGameId;

    private NativeCallbacks() {
    }

    /** Receives the engine's messages. */
    public static void setHandler(Callbacks.OnHostInteractionCall messageHandler) {
        handler = messageHandler;
    }

    /** Runs a game: params is the start JSON (game, gameInfo, mgs, developer, custom). */
    public static void startGame(String gameId, String params) {
        ENGINE.execute(() -> {
            JSONObject game = parse(params).optJSONObject("gameInfo");
            String packageName = game == null ? "" : game.optString("packageName");
            String version = game == null ? "" : game.optString("gameVersion");
            runningGameId = gameId;
            UECore.getInstance().callEngineReady();
            send("ue.action.mw.loading", json("gameId", gameId));
            send("ue.action.launch.game", json("type", "new_game", "gameId", gameId, "packageName", packageName,
                    "gameVersion", version, "scene_id", gameId));
            send("ue.action.event.mw.entergamesucceeded", json("gameId", gameId));
        });
    }

    /** A message for the game: a leave (no message id) ends the game; the game answers each other message with its result. */
    public static void callUE(String message) {
        ENGINE.execute(() -> {
            JSONObject msg = parse(message);
            String action = msg.optString("action");
            JSONObject data = msg.optJSONObject("data");
            if ("bridge.action.game.exit".equals(action)) {
                if (msg.optInt("messageId") != 0) return; // the app's answer to a game message (gameCircle), not a leave
                String gameId = runningGameId;
                runningGameId = null;
                send("ue.action.game.exit", json("gameId", gameId == null ? "" : gameId));
                send("ue.action.quit", json());
            } else if (action.startsWith("bridge.action.")) {
                send("ue.action." + action.substring("bridge.action.".length()) + ".result",
                        data == null ? new JSONObject() : data, msg.optInt("messageId"));
            }
        });
    }

    private static void send(String action, JSONObject data) {
        send(action, data, 0);
    }

    /** An answer goes back with the message id of the message it answers. */
    private static void send(String action, JSONObject data, int messageId) {
        Callbacks.OnHostInteractionCall h = handler;
        if (h != null) {
            try {
                h.on(new JSONObject().put("action", action).put("messageId", messageId).put("data", data).toString());
            } catch (Exception ignored) {
            }
        }
    }

    private static JSONObject json(String... keyValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                object.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception ignored) {
        }
        return object;
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json == null ? "{}" : json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
