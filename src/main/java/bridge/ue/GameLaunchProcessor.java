/*
 * Handles UE launch and loading actions. A launch action of type new_game has its data copied into
 * a StartGameParams and then written to GameStorageRegistry under the current process's launch
 * mode, where EnterGameResultProcessor later reads gameId back. A loading action switches the
 * message channel online and passes the message on to ObbStorage.
 */
package bridge.ue;

import com.meta.verse.bridge.data.ReceiveUEMessage;
import com.meta.verse.bridge.data.StartGameParams;

import java.util.Map;

import app.core2.Failures;
import app.core2.LaunchMode;
import app.core2.LoggerFactory;
import app.core2.ProcessUtils;
import app.channel.MessageChannelCore;
import app.storage4.GameStorageRegistry;
import obb.ObbStorage;
import util.MapUtils;

/*
    "ue.action.mw.loading"
    "ue.action.launch.game"
 */
public class GameLaunchProcessor implements UEMessageProcessor {
    public final String gameType = "new_game";
    public LoggerFactory.Logger2 logger = LoggerFactory.createLogger("MUECallEngineProcessor");

    private static final String ue_action_launch_game = "ue.action.launch.game";

    private static final String ue_action_mw_loading = "ue.action.mw.loading";

    @Override
    public boolean accepts(String action) {
        return Failures.equals(action, ue_action_mw_loading)
                || Failures.equals(action, ue_action_launch_game);
    }

    @Override
    public String process(ReceiveUEMessage receiveUEMessage, String jsonMessage) {
        switch (receiveUEMessage.getAction()) {
            case ue_action_launch_game:
                Map<String, Object> messageData = receiveUEMessage.getData();
                // A missing type defaults to an empty string, so only an explicit new_game saves
                // anything; any other launch type is accepted yet ignored.
                String type = MapUtils.get(messageData, "type", "");
                if (Failures.equals(type, "new_game")) {
                    //保存游戏数据
                    saveNewGame(messageData);
                }

                break;
            case ue_action_mw_loading:
                // The channel is switched online before the OBB storage sees the message.
                MessageChannelCore.goOnline();
                ObbStorage.handleMessage(receiveUEMessage.toEngineUEMessage());
                break;
        }

        return "";
    }

    /**
     * Writes five fields for one launch mode; the platform id lands in gameId, and the params'
     * game id lands in mwGameId.
     */
    public final void reportStartParams(StartGameParams data, LaunchMode launchMode) {
        GameStorageRegistry.gameId.set(data.getPlatformId(), launchMode);
        GameStorageRegistry.gamePkg.set(data.getGamePkg(), launchMode);
        GameStorageRegistry.gameName.set(data.getGameName(), launchMode);
        GameStorageRegistry.gameVersion.set(data.getGameVersion(), launchMode);
        GameStorageRegistry.mwGameId.set(data.getGameId(), launchMode);
    }

    public final void saveNewGame(Map<String, Object> data) {
        logger.info("saveNewGameData");
        StartGameParams startGameParams = new StartGameParams();
        // Each key falls back to an empty string; for example, data {gameId: "123", scene_id:
        // "s1"} stores gameId "123" and mwGameId "s1", with an empty package, name and version.
        String gamePlatformId = MapUtils.get(data, "gameId", "");
        logger.info("saveNewGameData platformId:" + gamePlatformId);
        startGameParams.setPlatformId(gamePlatformId);

        String pkg = MapUtils.get(data, "packageName", "");
        logger.info("saveNewGameData gamePkg:" + pkg);
        startGameParams.setGamePkg(pkg);

        String gameName = MapUtils.get(data, "gameName", "");
        logger.info("saveNewGameData gameName:" + gameName);
        startGameParams.setGameName(gameName);

        String gameVersion = MapUtils.get(data, "gameVersion", "");
        logger.info("saveNewGameData gameVersion:" + gameVersion);
        startGameParams.setGameVersion(gameVersion);

        String mwGameId = MapUtils.get(data, "scene_id", "");
        logger.info("saveNewGameData mwGameId:" + mwGameId);
        startGameParams.setGameId(mwGameId);

        // The launch mode ties the stored values to this process's mode, the same key the
        // enter-game handlers read with.
        LaunchMode launchMode = ProcessUtils.getCurrentProcess();
        reportStartParams(startGameParams, launchMode);
    }
}
