package task;

import com.meta.verse.bridge.data.StartGameParams;

import app.context.ContextHolder;
import app.core2.LaunchMode;
import app.core2.ValidationUtils;
import app.game.GameBundle;
import app.game.GameInfoParser;
import app.storage4.GameStorageRegistry;
import errors.MgsException;

/**
 * Work of the MW core that needs the game being played: its start parameters come from the
 * launch data the host stored for this process when it started the game.
 */
public abstract class BaseTask implements Runnable {

    /** The launch data of the current game, as the host started it. */
    protected static GameBundle launchBundle(LaunchMode mode) throws MgsException {
        String json;
        try {
            json = GameStorageRegistry.launchJson.readFor(mode);
        } catch (RuntimeException e) {
            throw new MgsException("launch data unavailable: " + e.getMessage());
        }
        if (ValidationUtils.isEmpty(json)) {
            throw new MgsException("no game has been started");
        }
        return GameInfoParser.parseGameBundle(json);
    }

    /** The player's MGS profile the host gave the game with its launch data. */
    public GameBundle.PlayerProfile parseMgsInfo(String gameId) throws MgsException {
        GameBundle.PlayerProfile profile = launchBundle(app.core2.ProcessUtils.getCurrentProcess()).getMgsInfo();
        if (profile == null) {
            throw new MgsException("no MGS info for game " + gameId);
        }
        return profile;
    }

    /** Fills params for gameId from the launch data; the developer section comes from bundle. */
    public StartGameParams fillStartGameParams(ContextHolder contextHolder, StartGameParams params, String gameId, GameBundle bundle) throws MgsException {
        GameBundle launch = launchBundle(app.core2.ProcessUtils.getCurrentProcess());
        params.setPlatformId(gameId);
        GameBundle.GameInfo info = launch.getGameInfo() != null ? launch.getGameInfo() : launch.getGame();
        if (info != null) {
            params.setGamePkg(info.getPackageName());
            params.setGameName(info.getDisplayName());
            params.setExpand(info.getExpand());
            params.setGameInfo(info.toJsonString());
        }
        GameBundle.PlayerProfile profile = launch.getMgsInfo();
        if (profile != null) {
            params.setGameMgsKey(profile.getAppKey());
            params.setMgsOpenId(profile.getOpenId());
            params.setUuid(profile.getUuid());
            params.setUserInfo(profile.toJsonString());
        }
        if (bundle != null && bundle.getDeveloper() != null) {
            params.getOutside().put("viewerId", bundle.getDeveloper().getViewerId());
        }
        return params;
    }

    /** Records the game about to log in to MGS as this process's current game. */
    public void configBeforeInitAndLogin(StartGameParams params, String launchFrom, LaunchMode mode) {
        GameStorageRegistry.gameId.set(params.getPlatformId(), mode);
        GameStorageRegistry.gamePkg.set(params.getGamePkg(), mode);
        GameStorageRegistry.gameName.set(params.getGameName(), mode);
        GameStorageRegistry.gameVersion.set(params.getGameVersion(), mode);
        GameStorageRegistry.mwGameId.set(params.getGameId(), mode);
        GameStorageRegistry.launchFrom.set(launchFrom, mode);
    }
}
