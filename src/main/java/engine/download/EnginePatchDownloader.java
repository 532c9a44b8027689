/*
 * Updates the engine by patching the currently installed copy and falls back to a full download
 * when the result is not valid. downloadPatch chains five steps: request the patch index, prepare
 * from the current engine directory, download the diff, unzip and verify it, and apply it into
 * dir. It then starts the chain with the index URL. onPatchFinished runs when the chain ends. It
 * deletes the diff and reports an analytics event with versions, sizes and per-stage timings. It
 * then either returns success or passes the same arguments to EngineFullDownloader.
 */
package engine.download;

import com.meta.verse.lib.loader.version.MetaVerseVersion;
import com.meta.verse.lib.loader.version.PatchInfo;
import com.meta.verse.lib.loader.version.PatchVersion;
import com.meta.verse.lib.loader.version.PluginVersion;

import java.io.File;

import analytics2.MwCoreEvents;

import analytics2.ReportEvent;

import meta.bridge.MetaVerseBridge;

import app.core2.FileUtils;

import app.core2.LoggerFactory;

import errors.DownloadError;

import app.context.ContextHolder;

import host.EngineStore;

import app.patch2.DoPatchStep;

import app.patch2.DownloadPatchStep;

import patch.PreparePatchStep;

import app.patch2.RequestPatchVersionStep;

import app.patch2.UnzipPatchStep;

import engine.EngineInfo;

import app.download2.LoadResult;

import app.download2.ResultCallback;

public class EnginePatchDownloader {

    public static final LoggerFactory.Logger2 LOG = LoggerFactory.createLogger("EnginePatchDownloader");

    public static void downloadPatch(
            ContextHolder context,
            MetaVerseVersion metaVersion,
            PluginVersion pluginInfo,
            EngineInfo engineInfo,
            PatchInfo patchInfo,
            File dir,
            String tag,
            ResultCallback callback
    ) {
        LOG.info("ENGINE DOWNLOAD START BY PATCH");
        // Start time for the all_ct figure computed when the chain finishes.
        long time = System.currentTimeMillis();

        // The patch base is the currently stored engine rather than engineInfo; its version and
        // directory feed PreparePatchStep, and its version is reported as local_version.
        EngineInfo engine = EngineInfo.create(context, EngineStore.getCurrentInfo(context));
        MetaVerseVersion currentVersion = engine.getVersionInfo();
        File oldSource = engine.getDir();
        // The diff archive is stored in dir under its MD5 name, and onPatchFinished deletes it
        // recursively whatever the outcome.
        File diff = new File(dir, patchInfo.getDiffMd5());
        RequestPatchVersionStep step = new RequestPatchVersionStep();
        step.onProgress(p -> progressIndex(tag, p))
                .then(new PreparePatchStep(currentVersion, oldSource))
                .onProgress(p -> progressPrepare(tag, p))
                .then(new DownloadPatchStep(
                        patchInfo.getDiffUrl(),
                        patchInfo.getDiffMd5(),
                        patchInfo.getDiffSize(),
                        diff
                ))
                .onProgress(p -> progressDiffDownload(tag, p))
                .then(new UnzipPatchStep(diff, patchInfo.getDiffMd5()).onProgress(
                        p -> progressPatchVerify(tag, p)
                ))
                .then(new DoPatchStep(dir, pluginInfo))
                .onProgress(p -> progressPatchApply(tag, p))
                .onComplete((version, exception) -> onPatchFinished(
                        engineInfo,
                        diff,
                        metaVersion,
                        currentVersion,
                        time,
                        patchInfo,
                        pluginInfo,
                        step,
                        tag,
                        callback,
                        context,
                        dir,
                        version,
                        exception
                ));
        // The index URL is the chain's input; step is also passed to the finish handler so it can
        // read the timings collected in the returned PatchVersion.
        step.start(patchInfo.getIndexUrl());
    }

    public static void progressIndex(String tag, float progress) {
        // Progress is split into index 0 to 0.1, prepare 0.1 to 0.2, diff download 0.2 to 0.7,
        // unzip and verify 0.7 to 0.8, and apply 0.8 to 1.0, each clamped to its share; a diff
        // download fraction of 0.4 emits 0.2 + 0.2 = 0.4.
        MetaVerseBridge.emit(tag, Math.min(progress * 0.1F, 0.1F));
    }

    public static void progressPrepare(String tag, float progress) {
        MetaVerseBridge.emit(tag, 0.1F + Math.min(progress * 0.1F, 0.1F));
    }

    public static void progressDiffDownload(String tag, float progress) {
        MetaVerseBridge.emit(tag, 0.2F + Math.min(progress * 0.5F, 0.5F));
    }

    public static void progressPatchVerify(String tag, float progress) {
        MetaVerseBridge.emit(tag, 0.7F + Math.min(progress * 0.1F, 0.1F));
    }

    public static void progressPatchApply(String tag, float progress) {
        MetaVerseBridge.emit(tag, 0.8F + Math.min(progress * 0.2F, 0.2F));
    }

    public static void onPatchFinished(
            EngineInfo engineInfo,
            File diff,
            MetaVerseVersion metaVersion,
            MetaVerseVersion currentVersion,
            long time, PatchInfo patchInfo,
            PluginVersion pluginInfo,
            RequestPatchVersionStep step,
            String tag,
            ResultCallback callback,
            ContextHolder context,
            File dir,
            PatchVersion version,
            DownloadError exception) {
        // As in the full path, success means engineInfo is valid after patching, and exception
        // only supplies error details.
        boolean available = engineInfo.isValid();
        FileUtils.deleteRecursive(diff);
        ReportEvent event =
                MwCoreEvents.loaderIncrementalUpdateEngine
                        .put("remote_version", metaVersion.getVersion())
                        .put("local_version", currentVersion.getVersion())
                        .put("status", available ? "succeed" : "failed")
                        .put("all_ct", System.currentTimeMillis() - time)
                        .put("patch_zip_size", patchInfo.getDiffSize())
                        .put("full_size", pluginInfo.getCompressedSize());
        // Stage timings are added only when the index step produced a PatchVersion; if the chain
        // stopped before that, the event carries only the totals.
        PatchVersion patchVersion = step.getVersion();
        if (patchVersion != null) {
            event.put("index_ct", patchVersion.getRequestIndexCostTime());
            event.put("check_ct", patchVersion.getCheckCostTime());
            event.put("download_ct", patchVersion.getDownloadCostTime());
            event.put("unzip_ct", patchVersion.getUnzipCostTime());
            event.put("patch_ct", patchVersion.getPatchCostTime());
        }
        // When exception is null but the engine is invalid, the message and step fall back to
        // fixed texts, so failures found only by the validity check can be told apart from step
        // errors.
        if (!available) {
            event.put("error_msg", exception != null ? exception.getMessage() : "check available failed")
                    .put("error_step", exception != null ? exception.getType().name() : "pluginInfo.available")
                    .put("error_index_url", patchInfo.getIndexUrl())
                    .put("error_diff_url", patchInfo.getDiffUrl());
        }
        event.report();
        if (available) {
            MetaVerseBridge.emit(tag, 1F);
            callback.onResult(LoadResult.ofSuccess(engineInfo));
        } else {
            // On failure the same callback is handed to the full download, which delivers the
            // result; 1.0 is not emitted here because the full download reports its own progress
            // under the same tag, starting again from its lower range.
            EngineFullDownloader.downloadFullEngine(
                    context, pluginInfo, engineInfo, dir, tag, callback
            );
        }
        // Logged only after the callback has run or the fallback download has been started.
        LOG.info(
                "ENGINE DOWNLOAD FINISH BY PATCH:",
                available,
                exception != null ? exception.getType().name() + " -- " + exception.getMessage() : ""
        );
    }

}
