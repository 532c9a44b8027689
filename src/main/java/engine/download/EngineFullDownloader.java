/*
 * Downloads a complete engine plugin archive, unzips it and installs its files into dir, reporting
 * one combined progress value under tag and delivering a LoadResult to the callback.
 * downloadFullEngine chains the three steps, each with its own progress mapper, and start fires
 * the chain. When the chain ends, onFullDownloadFinished decides success by checking the engine
 * info, not the step outcome.
 */
package engine.download;

import com.meta.verse.lib.loader.version.PluginVersion;

import java.io.File;
import java.util.List;

import meta.bridge.MetaVerseBridge;

import app.core2.LoggerFactory;

import errors.DownloadError;

import app.context.ContextHolder;

import pipeline.DownloadStep;
import pipeline.InstallStep;
import pipeline.UnzipStep;

import engine.EngineInfo;

import app.download2.LoadResult;

import app.download2.ResultCallback;

public class EngineFullDownloader {

    public static final LoggerFactory.Logger2 LOG = LoggerFactory.createLogger("EngineFullDownloader");

    public static void downloadFullEngine(
            ContextHolder context,
            PluginVersion pluginInfo,
            EngineInfo engineInfo,
            File dir,
            String tag,
            ResultCallback callback
    ) {
        // The archive lands in dir under the plugin's name, and the same File goes to the finish
        // handler so it can be deleted there.
        File source = new File(dir, pluginInfo.getName());
        DownloadStep subtasks = new DownloadStep(
                pluginInfo.getDownload(),
                pluginInfo.getHash()
        );
        subtasks
                .onProgress(p -> progressDownload(tag, p))
                .then(new UnzipStep()
                        .onProgress(p -> progressUnzip(tag, p)))
                .then(new InstallStep(
                        context.getContext(), dir, pluginInfo.getFiles()
                ).onProgress(p -> progressInstall(tag, p)))
                .onComplete((loaded, exception) -> onFullDownloadFinished(
                        engineInfo, source, tag, callback, loaded, exception
                ));
        subtasks.start(source);
    }

    public static void progressDownload(String tag, float progress) {
        // Progress is split into download 0 to 0.7, unzip 0.7 to 0.8 and install 0.8 to 1.0, each
        // step's fraction clamped to its share; a download fraction of 0.5 emits 0.35.
        MetaVerseBridge.emit(tag, Math.min(progress * 0.7F, 0.7F));
    }

    public static void progressUnzip(String tag, float progress) {
        MetaVerseBridge.emit(tag, 0.7F + Math.min(progress * 0.1F, 0.1F));
    }

    public static void progressInstall(String tag, float progress) {
        MetaVerseBridge.emit(tag, 0.8F + Math.min(progress * 0.2F, 0.2F));
    }

    public static void onFullDownloadFinished(
            EngineInfo engineInfo,
            File source,
            String tag,
            ResultCallback callback,
            List loaded,
            DownloadError download
    ) {
        // Success is whether engineInfo reports valid after installing, not whether download is
        // null; the archive is removed only on success, while 1.0 is emitted in both cases so
        // listeners reach the end.
        boolean available = engineInfo.isValid();
        if (available) {
            source.delete();
        }
        LOG.info("ENGINE DOWNLOAD FINISH:" + available, download != null ? download.getMessage() : "");
        MetaVerseBridge.emit(tag, 1F);
        if (available) {
            callback.onResult(LoadResult.ofSuccess(engineInfo));
        } else {
            callback.onResult(LoadResult.ofFailure(download));
        }
    }

}
