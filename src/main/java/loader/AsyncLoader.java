/*
 * Starts an engine download for a task that bundles a context, source type, version and result
 * callback. load reports a download-start event tagged "async" with the version's getMsStr string
 * and wraps the task's callback in a LoadResultLogger. It then reports the source type and either
 * asks the FileDownloader to fetch that version or fails at once. Only FROM_REMOTE tasks are
 * downloaded. Every other type gets a failure result through the same wrapped callback, so the
 * caller is answered in both branches.
 */
package loader;

import com.meta.verse.lib.loader.version.MetaVerseVersion;

import app.context.ContextHolder;

import engine.SourceType;
import loading.AbstractLoader;
import errors.DownloadError;
import errors.DownloadType;
import network.FileDownloader;
import callback.Callback;

import app.download2.LoadResult;
import app.download2.LoadResultLogger;

import analytics2.MwCoreEvents;

public class AsyncLoader extends AbstractLoader<AsyncLoader.AsyncLoadTask> {

  /**
   * One downloader per loader instance, reused by every load call on it.
   */
  public final FileDownloader loader = new FileDownloader();

  @Override public void load(AsyncLoadTask t) {

    MwCoreEvents.mwCoreLoaderEngineDownloadStart.param("load_type", "async")
        .param("current_version", AsyncLoadTask.getVersion(t).getMsStr())
        .report();

    LoadResultLogger callback =
        new LoadResultLogger("async", AsyncLoadTask.getVersion(t).getMsStr(), AsyncLoadTask.getCallback(t));

    loadReporter.report("async", AsyncLoadTask.getType(t));
    // Any other type falls to the failure branch below, including FROM_REMOTE_FORCE, which
    // RemoteLoader accepts; a null type also lands there.
    if (AsyncLoadTask.getType(t) == SourceType.FROM_REMOTE) {
      loader.download(AsyncLoadTask.getContext(t), AsyncLoadTask.getVersion(t), "INOUT_DOWNLOAD", callback);
    } else {
      callback.onResult(
          LoadResult.ofFailure(new DownloadError(DownloadType.AsyncDownload, "EngineResultType not support")));
    }
  }

  public static class AsyncLoadTask {
    public final ContextHolder context;
    public final SourceType type;
    public final MetaVerseVersion version;
    public final Callback<LoadResult> callback;

    public AsyncLoadTask(ContextHolder context, SourceType type, MetaVerseVersion version,
        Callback<LoadResult> callback) {
      this.context = context;
      this.type = type;
      this.version = version;
      this.callback = callback;
    }

    public static MetaVerseVersion getVersion(AsyncLoadTask task) {
      return task.version;
    }

    public static Callback<LoadResult> getCallback(AsyncLoadTask task) {
      return task.callback;
    }

    public static SourceType getType(AsyncLoadTask task) {
      return task.type;
    }

    public static ContextHolder getContext(AsyncLoadTask task) {
      return task.context;
    }
  }
}
