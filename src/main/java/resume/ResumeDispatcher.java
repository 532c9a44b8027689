/*
 * Routes both resume entry points to the international or China implementation by
 * EngineConfig.isI18nVersion, which is checked on every call, and passes the arguments through
 * unchanged.
 */
package resume;

import com.meta.verse.bridge.data.ResumeGameData;

import app.context.ContextHolder;
import engine.EngineConfig;

public class ResumeDispatcher {
  public static String resume(ContextHolder context, String source, String params) {
    if (EngineConfig.isI18nVersion()) {
      return I18nGameResume.resume(context, source, params);
    }
    return ChinaGameResume.resume(context, source, params);
  }

  /**
   * Gives only whether the game came to the front, without the JSON result.
   */
  public static boolean resumeGame(ContextHolder context, String source,
      ResumeGameData.ResumeStarter starter) {
    if (EngineConfig.isI18nVersion()) {
      return I18nGameResume.resumeGame(context, source, starter);
    }
    return ChinaGameResume.resumeGame(context, source, starter);
  }
}
