package network;

import com.meta.verse.lib.loader.version.MetaVerseVersion;
import com.meta.verse.lib.loader.version.PatchInfo;
import com.meta.verse.lib.loader.version.PluginVersion;

import java.util.List;

import app.context.ContextHolder;
import app.core2.FileUtils;
import app.core2.LoggerFactory;
import app.download2.LoadResult;
import app.download2.ResultCallback;
import engine.EngineInfo;
import engine.download.EngineFullDownloader;
import engine.download.EnginePatchDownloader;
import errors.DownloadError;
import errors.DownloadType;
import host.EngineStore;

/**
 * Gets an engine version from the version server into its folder: each plugin by patch from the
 * installed engine when the server offers a patch for it, else by full download. A version already
 * in place is not downloaded again.
 */
public class FileDownloader {

    public static final LoggerFactory.Logger2 LOG = LoggerFactory.createLogger("EngineFileDownloader");

    public void download(ContextHolder context, MetaVerseVersion version, String tag, ResultCallback callback) {
        if (version == null || !version.available()) {
            callback.onResult(LoadResult.ofFailure(new DownloadError(DownloadType.RemoteDownload, "version not available")));
            return;
        }
        EngineInfo engineInfo = EngineInfo.create(context, version);
        if (engineInfo.isValid()) {
            LOG.info("ENGINE ALREADY DOWNLOADED", version.getVersion());
            callback.onResult(LoadResult.ofSuccess(engineInfo));
            return;
        }
        downloadPlugin(context, version, engineInfo, version.getPlugins(), 0, tag, callback);
    }

    /** Plugins go one after another; the last one's result is the version's. */
    public final void downloadPlugin(ContextHolder context, MetaVerseVersion version, EngineInfo engineInfo,
                                     List<PluginVersion> plugins, int index, String tag, ResultCallback callback) {
        PluginVersion plugin = plugins.get(index);
        ResultCallback next = index == plugins.size() - 1 ? callback
                : result -> downloadPlugin(context, version, engineInfo, plugins, index + 1, tag, callback);
        MetaVerseVersion current = EngineStore.getCurrentInfo(context);
        PatchInfo patch = plugin.getPatch();
        boolean base = !current.getVersion().isEmpty()
                && !current.getVersion().equals(version.getVersion())
                && EngineInfo.create(context, current).isValid();
        if (index == 0 && base && anyPatch(plugins)) {
            // The patches rewrite only the files they name; the others come from the installed engine.
            FileUtils.copyDirectory(EngineInfo.create(context, current).getDir(), engineInfo.getDir());
        }
        if (patch != null && patch.available() && base) {
            EnginePatchDownloader.downloadPatch(context, version, plugin, engineInfo, patch, engineInfo.getDir(), tag, next);
        } else {
            EngineFullDownloader.downloadFullEngine(context, plugin, engineInfo, engineInfo.getDir(), tag, next);
        }
    }

    private static boolean anyPatch(List<PluginVersion> plugins) {
        for (PluginVersion p : plugins) {
            PatchInfo patch = p.getPatch();
            if (patch != null && patch.available()) {
                return true;
            }
        }
        return false;
    }
}
