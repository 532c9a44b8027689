/*
 * Describes how one game launch ended, as a success or as a failure with an error type and reason,
 * and serializes that to JSON. The static factories build results from a game id and, for
 * failures, a Throwable.
 */
package app.game;

import org.json.JSONObject;

import app.core2.ThrowableUtils;
import errors.MgsException;

public class GameLaunchResult {

    public String gameId;
    public String errorType;
    public String reason;
    public String result;

    public GameLaunchResult(String gameId, String result) {
        this(gameId, result, null, null);
    }

    public GameLaunchResult(String gameId, String result, String errorType, String reason) {
        this.gameId = gameId;
        this.result = result;
        this.errorType = errorType;
        this.reason = reason;
    }

    public static GameLaunchResult ofSuccess(String gameId) {
        return new GameLaunchResult(gameId, "success");
    }

    /**
     * An MgsException supplies its own error type and reason. Any other Throwable gets the default
     * error type, with its message as the reason.
     */
    public static GameLaunchResult ofFailure(String gameId, Throwable t) {
        if (t instanceof MgsException) {
            MgsException me = (MgsException) t;
            return new GameLaunchResult(gameId, "failed", me.getErrorType(), me.getReason());
        } else {
            return new GameLaunchResult(gameId, "failed", MgsException.DEFAULT_ERROR_TYPE, ThrowableUtils.getMessage(t));
        }
    }

    /**
     * In org.json, put with a null value removes the key, so success results have no errorType or
     * reason keys. An empty string is returned if building the JSON throws.
     */
    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            json.put("result", result);
            json.put("gameId", gameId);
            json.put("errorType", errorType);
            json.put("reason", reason);
            return json.toString();
        } catch (Throwable t) {
            return "";
        }
    }

}
