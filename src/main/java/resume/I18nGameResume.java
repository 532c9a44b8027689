/*
 * Resumes a running game by starting its activity again instead of searching recent tasks. resume
 * succeeds only when the source matches the stored game id and the game process is running. It
 * then reads the stored launch JSON to choose the landscape or portrait activity and starts it
 * with reorder-to-front and new-task flags. Every path ends in buildResult, which reports the
 * outcome and returns a JSON result; resumeGame parses that JSON back into a boolean.
 */
package resume;

import android.app.Activity;
import android.content.Intent;

import com.evrivel.ue4.GameActivity;
import com.evrivel.ue4.PortraitGameActivity;
import com.meta.verse.bridge.data.ResumeGameData;
import com.meta.verse.bridge.data.SendUEMessage;
import com.meta.verse.bridge.data.StartGameParams;

import app.context.ContextHolder;

import app.core2.LaunchMode;
import app.core2.LoggerFactory;
import app.core2.ProcessUtils;
import app.core2.ValidationUtils;
import app.storage4.GameStorageRegistry;

import analytics2.MwCoreEvents;

public class I18nGameResume {

  public static final LoggerFactory.Logger2 log = LoggerFactory.createLogger("GameResumeWithI18n");

  public static boolean checkGameId(String gameId) {
    String storedGameId = GameStorageRegistry.gameId.getStorage(LaunchMode.GAME);
    log.info("checkGameId", storedGameId, gameId);
    return !ValidationUtils.isEmpty(storedGameId) && !ValidationUtils.isEmpty(gameId) && ValidationUtils.equals(storedGameId, gameId);
  }

  // Picks the activity matching the orientation of the last launched game.
  public static Class<? extends Activity> getActivityClass() {
    SendUEMessage params = SendUEMessage.fromJson(GameStorageRegistry.launchJson.getStorage(LaunchMode.GAME));
    StartGameParams startGameParams = StartGameParams.fromMap(params.getData());

    return startGameParams.getExpandParams().isHorizontal() ? GameActivity.class : PortraitGameActivity.class;
  }

  public static boolean isResumable(ContextHolder context) {
    return ProcessUtils.isGameProcessRunning(context.getContext());
  }

  public static boolean resumeGame(ContextHolder context, String source,
      ResumeGameData.ResumeStarter starter) {
    // The starter is not used and empty params are passed; the boolean comes from a JSON round
    // trip through resume.
    return ResumeGameData.ResumeStartResult.fromJson(resume(context, source, "")).getResult();
  }

  public static String resume(ContextHolder context, String source, String params) {

    try {
      // Short-circuit order: the process check runs only after the ids match, and, as in
      // ChinaGameResume, source is compared as the game id.
      boolean result = checkGameId(source) && isResumable(context);
      if (result) {
        log.error("resumeI18n", "start resume");
        Class<? extends Activity> activityClass = getActivityClass();
        Intent intent = new Intent(context.getContext(), activityClass);
        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of creating
        // another; NEW_TASK permits starting it from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getContext().startActivity(intent);
        return buildResult(true, source);
      } else {
        log.error("resumeI18n", "can not resume");
      }
    } catch (Throwable e) {
      log.error("resumeI18n", e);
    }
    // Reached on a failed check and on any throwable, so the caller always gets a JSON result.
    return buildResult(false, source);
  }

  public static String buildResult(boolean result, String source) {
    MwCoreEvents.mwCoreGameLauncherResumeGameActivity.param("result", result ? "success" : "failed")
        .param("start_type", getStartType())
        .param("source", source).report();
    return ResumeGameData.create(result).toJson();
  }

  public static String getStartType() {
    return "resume";
  }
}
