/*
 * Loads the engine bundled with the app instead of fetching a given version. load reports a start
 * event tagged "inner" with the context's version name and wraps the task's callback in a
 * LoadResultLogger. It then reports the source type and hands the context to one of two
 * downloaders. Only FROM_INNER tasks proceed; any other type, null included, receives a failure
 * result through the wrapped callback.
 */
package loader;

import app.context.ContextHolder;
import engine.EngineConfig;

import engine.SourceType;
import loading.AbstractLoader;
import errors.DownloadError;
import errors.DownloadType;
import callback.Callback;

import app.download2.LoadResult;
import app.download2.LoadResultLogger;
import app.bellevex.FullEngineDownloader;
import app.bellevex.SplitEngineDownloader;

import analytics2.MwCoreEvents;

public class InnerLoader extends AbstractLoader<InnerLoader.InnerLoadTask> {

  public final FullEngineDownloader loader = new FullEngineDownloader();
  /**
   * Used in place of the full-engine downloader when split engines are disabled or the legacy
   * engine is configured.
   */
  public final SplitEngineDownloader fallbackLoader = new SplitEngineDownloader();

  @Override public void load(InnerLoadTask t) {

    MwCoreEvents.mwCoreLoaderEngineDownloadStart.param("load_type", "inner")
        .param("current_version", InnerLoadTask.getContext(t).getVersionName())
        .report();

    LoadResultLogger callback =
        new LoadResultLogger("inner", InnerLoadTask.getContext(t).getVersionName(), InnerLoadTask.getCallback(t));

    loadReporter.report("inner", InnerLoadTask.getType(t));
    if (InnerLoadTask.getType(t) == SourceType.FROM_INNER) {
      // If either EngineConfig flag is true, the task goes to SplitEngineDownloader; only when
      // both are false does FullEngineDownloader run. Both are given the same fixed tag
      // INOUT_DOWNLOAD.
      if (EngineConfig.isSplitEngineDisabled() || EngineConfig.isLegacyEngine()) {
        fallbackLoader.start(InnerLoadTask.getContext(t), "INOUT_DOWNLOAD", callback);
      } else {
        loader.start(InnerLoadTask.getContext(t), "INOUT_DOWNLOAD", callback);
      }
    } else {
      callback.onResult(
          LoadResult.ofFailure(new DownloadError(DownloadType.InnerDownload, "EngineResultType not support")));
    }
  }

  public static class InnerLoadTask {
    public final ContextHolder context;
    public final SourceType type;
    public final Callback<LoadResult> callback;

    public InnerLoadTask(ContextHolder context, SourceType type, Callback<LoadResult> callback) {
      this.context = context;
      this.type = type;
      this.callback = callback;
    }

    public static ContextHolder getContext(InnerLoadTask task) {
      return task.context;
    }

    public static Callback<LoadResult> getCallback(InnerLoadTask task) {
      return task.callback;
    }

    public static SourceType getType(InnerLoadTask task) {
      return task.type;
    }
  }
}
