/*
 * Brings an already running game back to the front when the requested game id matches the one
 * stored for the last game launch. resume parses the JSON params into a starter, runs resumeGame,
 * records a "resume" launch source on success, and turns the outcome into a JSON result while
 * reporting an analytics event. resumeGame passes its source argument to canResume as the game id.
 * canResume then asks ProcessUtils to bring the task of one of the two game activities forward.
 */
package resume;

import android.app.Activity;

import com.evrivel.ue4.GameActivity;
import com.evrivel.ue4.PortraitGameActivity;
import com.meta.verse.bridge.data.ResumeGameData;

import java.util.ArrayList;
import java.util.List;

import app.context.ContextHolder;

import app.core2.LaunchMode;
import app.core2.LoggerFactory;
import app.core2.ProcessUtils;
import app.core2.RecentTask;
import app.core2.ValidationUtils;
import app.storage4.GameStorageRegistry;

import analytics2.MwCoreEvents;

public class ChinaGameResume {

  public static LoggerFactory.Logger2 log = LoggerFactory.createLogger("GameResumeWithChina");

  /**
   * Builds a new list on each call, holding the landscape and portrait game activities whose task
   * canResume looks for.
   */
  public static List<Class<? extends Activity>> getActivities() {
    List<Class<? extends Activity>> activities = new ArrayList<>();
    activities.add(GameActivity.class);
    activities.add(PortraitGameActivity.class);
    return activities;
  }

  public static RecentTask canResume(ContextHolder context, String gameId) {
    String storedGameId = GameStorageRegistry.gameId.getStorage(LaunchMode.GAME);
    log.info("canResumeGame", storedGameId, gameId);
    // Only look for the game task when the stored game id matches the requested one.
    if (!ValidationUtils.isEmpty(storedGameId) && !ValidationUtils.isEmpty(gameId) && ValidationUtils.equals(storedGameId, gameId)) {
      return ProcessUtils.bringGameTaskToFront(context.getContext(), getActivities());
    }
    // Null when either id is empty or they differ, e.g. stored "a" and requested "b".
    return null;
  }

  public static String resume(ContextHolder context, String source, String params) {
    try {
      log.info("resume", source, params);
      boolean result = resumeGame(context, source, ResumeGameData.fromJson(params));
      if (result) {
        GameStorageRegistry.launchFrom.record(getStartType(), LaunchMode.GAME);
      }
      return buildResult(result, source);
    } catch (Throwable e) {
      log.error("resume", source, params, e);
      return buildResult(false, source);
    }

  }

  public static boolean resumeGame(ContextHolder context, String source,
      ResumeGameData.ResumeStarter starter) {
    try {
      log.info("resumeGame", source, starter.isTaskMoveToFront(), starter.isActivityMoveToFront());
      // The source string serves as the game id here, so a resume only succeeds when source equals
      // the stored game id.
      RecentTask task = canResume(context, source);
      if (task != null && task.isValid()) {
        // Only the activity flag is used; isTaskMoveToFront appears only in the log line above.
        return task.open(context.getContext(),
            starter.isActivityMoveToFront());
      }
    } catch (Throwable e) {
      log.error("resumeGame", source, e);
    }
    return false;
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
