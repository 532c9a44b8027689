/*
 * Downloads a specific engine version from a remote source under a download tag that the caller
 * can choose. load reports a start event tagged "remote" with the version string and wraps the
 * task's callback in a LoadResultLogger. It then reports the source type under the label
 * "download" and passes the task's context, version and tag to the FileDownloader. FROM_REMOTE and
 * FROM_REMOTE_FORCE are accepted; any other type is answered with a failure result.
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

public class RemoteLoader extends AbstractLoader<RemoteLoader.RemoteLoadTask> {

  public final FileDownloader loader = new FileDownloader();

  @Override public void load(RemoteLoadTask t) {
    MwCoreEvents.mwCoreLoaderEngineDownloadStart.param("load_type", "remote")
        .param("current_version", RemoteLoadTask.getVersion(t).getMsStr())
        .report();

    LoadResultLogger callback =
        new LoadResultLogger("remote", RemoteLoadTask.getVersion(t).getMsStr(), RemoteLoadTask.getCallback(t));

    loadReporter.report("download", RemoteLoadTask.getType(t));
    // Both accepted types lead to the identical download call, so the forced type is treated no
    // differently here.
    if (RemoteLoadTask.getType(t) == SourceType.FROM_REMOTE || RemoteLoadTask.getType(t) == SourceType.FROM_REMOTE_FORCE) {
      loader.download(RemoteLoadTask.getContext(t), RemoteLoadTask.getVersion(t), RemoteLoadTask.getDownloadTag(t), callback);
    } else {
      callback.onResult(
          LoadResult.ofFailure(new DownloadError(DownloadType.RemoteDownload, "EngineResultType not support")));
    }
  }

  public static class RemoteLoadTask {
    public final ContextHolder context;
    public final SourceType type;
    public final MetaVerseVersion version;
    public final Callback<LoadResult> callback;
    public final String downloadTag;

    /**
     * The tag defaults to INOUT_DOWNLOAD, the same tag the other loaders pass.
     */
    public RemoteLoadTask(ContextHolder context, SourceType type, MetaVerseVersion version,
        Callback<LoadResult> callback) {
      this.context = context;
      this.type = type;
      this.version = version;
      this.callback = callback;
      downloadTag = "INOUT_DOWNLOAD";
    }

    /**
     * Mind the argument order: the tag sits between type and version, unlike in the shorter
     * constructor.
     */
    public RemoteLoadTask(ContextHolder context, SourceType type, String downloadTag,
        MetaVerseVersion version,
        Callback<LoadResult> callback) {
      this.context = context;
      this.type = type;
      this.version = version;
      this.callback = callback;
      this.downloadTag = downloadTag;
    }

    public static MetaVerseVersion getVersion(RemoteLoadTask task) {
      return task.version;
    }

    public static Callback<LoadResult> getCallback(RemoteLoadTask task) {
      return task.callback;
    }

    public static SourceType getType(RemoteLoadTask task) {
      return task.type;
    }

    public static ContextHolder getContext(RemoteLoadTask task) {
      return task.context;
    }

    public static String getDownloadTag(RemoteLoadTask task) {
      return task.downloadTag;
    }
  }
}
