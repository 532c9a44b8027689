/*
 * Installs the engine from APK assets, with a split-info asset choosing how the engine file is
 * handled. runDownload reads the first line of that asset into SplitInfo, reads the version asset
 * as JSON, builds the EngineInfo and the plugin hash index, copies or decrypts the engine asset
 * into the engine directory, and then either renames the result or unzips it with hash checks.
 * These steps run as direct calls in that order, and any exception from them reaches the
 * ResultCallback as a failure. Progress is sent to MetaVerseBridge under taskId with the same
 * 0.2/0.3/0.5 stage weights, and listener, taskId and the hash maps are instance state read by
 * every step.
 */
package app.bellevex;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.meta.verse.lib.loader.version.FileVersion;
import com.meta.verse.lib.loader.version.HttpVersion;
import com.meta.verse.lib.loader.version.MetaVerseVersion;
import com.meta.verse.lib.loader.version.PluginVersion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core2.FileUtils;
import app.core2.LoggerFactory;
import app.core2.TimeCostLogger;
import app.core2.ValidationUtils;
import app.core2.ZipUtils;

import util.MapUtils;

import app.download2.LoadResult;
import app.download2.ResultCallback;

import meta.bridge.MetaVerseBridge;

import app.context.ContextHolder;

import split.SplitInfo;

import errors.DownloadError;
import errors.DownloadType;

import engine.EngineInfo;

import stream.StreamProgress;

public class SplitEngineDownloader {
    public final LoggerFactory.Logger2 log = LoggerFactory.createLogger("DownloadSplitEngineFromAssets");

    /**
     * Stage weights sum to 1: version reading covers 0 to 0.2, engine copy or decryption 0.2 to
     * 0.5, and unzipping 0.5 to 1.
     */
    public final float versionWeight = 0.2f;
    public final float engineWeight = 0.3f;
    public final float unzipWeight = 0.5f;

    /**
     * Keyed by plugin file name and filled by loadPlugins; the unzip filter reads fileHashes, so
     * runDownload fills them before unzipping.
     */
    public final Map<String, String> fileHashes = new HashMap<>();
    public final Map<String, Long> fileSizes = new HashMap<>();

    public ResultCallback listener;
    public String taskId;

    public final byte[] decryptKey = new byte[]{'Y', 'O', 'U', 'R', '_', 'D', 'E', 'C', 'R', 'Y', 'P', 'T', '_', 'K', 'E', 'Y'};

    public void start(ContextHolder context, String taskId, ResultCallback callback) {
        // listener and taskId are set before runDownload because its progress and result paths
        // read them.
        this.listener = callback;
        this.taskId = taskId;
        runDownload(context);
    }

    public final SplitInfo getSplitInfo(ContextHolder context) {
        // If the split-info asset is missing or unreadable, readFirstLine hands an empty string to
        // SplitInfo.parse instead of throwing.
        return SplitInfo.parse(readFirstLine(context, context.getSplitInfoFileName()));
    }

    public final InputStream openEngineFileStream(ContextHolder context) throws IOException {
        // Opens the engine archive asset named by getEngineFileName.
        return openAsset(context.getContext(), context.getEngineFileName());
    }

    public final InputStream openEngineStream(ContextHolder context) throws IOException {
        // Opens the version asset named by getVersionFileName; decodeVersion reads the manifest
        // through it.
        return openAsset(context.getContext(), context.getVersionFileName());
    }


    /**
     * Both engine-file paths share the engine weight after the version's: 400 of 1000 bytes emits
     * 0.2 + 0.4 * 0.3 = 0.32.
     */
    public final void onFileProgress(Long total, Long consumed) {
        float progress = 1f * consumed / total;
        publishProgress(versionWeight + progress * engineWeight);
    }

    /**
     * Progress hook for the decryption branch of decodeEngineFile; onFileProgress serves the
     * plain-copy branch.
     */
    public final void onSplitFileProgress(Long total, Long consumed) {
        float progress = 1f * consumed / total;
        publishProgress(versionWeight + progress * engineWeight);
    }

    public final void onVersionProgress(Long total, Long consumed) {
        // The version read covers 0 to 0.2: 500 of 1000 bytes gives 0.5 * 0.2 = 0.1.
        float progress = 1f * consumed / total;
        publishProgress(progress * versionWeight);
    }

    public final void publishProgress(float progress) {
        MetaVerseBridge.emit(taskId, progress);
    }

    public final void notifyListener(boolean success, EngineInfo engineInfo, DownloadError error) {
        // With no listener the outcome is dropped; success forwards only engineInfo and failure
        // only error.
        if (listener != null) {
            if (success) {
                listener.onResult(LoadResult.ofSuccess(engineInfo));
            } else {
                listener.onResult(LoadResult.ofFailure(error));
            }
        }
    }

    public final InputStream openAsset(Context context, String name) throws IOException {
        AssetManager assets = context.getAssets();
        // Only the assets root is listed, so a name with a subdirectory never matches and ends in
        // FileNotFoundException.
        String[] list = assets.list("");
        if (list != null && list.length > 0) {
            for (String item : list) {
                if (TextUtils.equals(item, name)) {
                    return assets.open(name);
                }
            }
        }
        throw new FileNotFoundException(name + " not found from assets!");
    }

    public final String readFirstLine(ContextHolder context, String name) {
        // Only the first line is read, and an asset with no lines gives null from readLine; any
        // failure, including a missing asset, is swallowed and yields an empty string.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openAsset(context.getContext(), name)))) {
            return reader.readLine();
        } catch (Throwable ignore) {
        }
        return "";
    }

    public final EngineInfo loadPlugins(ContextHolder context, MetaVerseVersion version) {
        try {
            // A later plugin file with the same name overwrites the earlier map entry; any
            // throwable, including one from EngineInfo.create, becomes InnerReadPlugin and reaches
            // runDownload's catch.
            EngineInfo engineInfo = EngineInfo.create(context, version);
            for (PluginVersion pluginVersion : version.getPlugins()) {
                for (FileVersion fileVersion : pluginVersion.getFiles()) {
                    fileHashes.put(fileVersion.getName(), fileVersion.getHash());
                    fileSizes.put(fileVersion.getName(), fileVersion.getUncompressedSize());
                }
            }
            return engineInfo;
        } catch (Throwable t) {
            throw new DownloadError(DownloadType.InnerReadPlugin, t);
        }
    }

    public final void runDownload(ContextHolder context) {
        try {
            // The order matters: SplitInfo picks the branches in decodeEngineFile and
            // unzipEngineFile, and loadPlugins must fill fileHashes before the unzip filter reads
            // them.
            SplitInfo splitInfo = getSplitInfo(context);
            MetaVerseVersion version = decodeVersion(context);
            EngineInfo engineInfo = loadPlugins(context, version);
            File engineZipFile = decodeEngineFile(context, engineInfo, splitInfo);
            unzipEngineFile(context, engineZipFile, engineInfo, splitInfo);
        } catch (Throwable e) {
            DownloadError error;
            // A DownloadError from a step keeps its own DownloadType; any other throwable is
            // reported as Unknown.
            if (e instanceof DownloadError) {
                error = (DownloadError) e;
            } else {
                error = new DownloadError(DownloadType.Unknown, e);
            }
            notifyListener(false, null, error);
        }
    }

    public final void unzipEngineFile(ContextHolder context, File zipFile, EngineInfo engineInfo, SplitInfo splitInfo) {
        log.info("unzipEngineFile", zipFile.getAbsolutePath());
        if (!splitInfo.isZipped()) {
            // 未压缩，只按插件信息重命名
            String zipName = (String) splitInfo.getPluginInfo().get(zipFile.getName());
            if (!ValidationUtils.isEmpty(zipName)) {
                File target = new File(zipFile.getParentFile(), zipName);
                zipFile.renameTo(target);
            }
            // Nothing is unzipped, so progress jumps straight to the end, 1.
            publishProgress(versionWeight + engineWeight + unzipWeight);
            // The outcome rests on engineInfo.isValid() alone; the failure carries a fixed detail
            // because no unzip ran to produce an errorPath.
            if (engineInfo.isValid()) {
                notifyListener(true, engineInfo, new DownloadError(DownloadType.InnerUnzip, ""));
            } else {
                notifyListener(false, engineInfo, new DownloadError(DownloadType.InnerUnzip, "pluginInfo not available"));
            }
        } else {
            TimeCostLogger.start("Assets Unzip Engine File");
            ZipUtils.createUnzipper(zipFile, context.getEngineFormat())
                    .filter(new ZipUtils.NameFilter() {
                        @Override
                        public boolean accept(String path, String hash) {
                            // A path missing from fileHashes is compared against an empty expected
                            // value, so it is accepted only if its hash is also empty; case is
                            // ignored on both sides.
                            String expect = MapUtils.getOrDefault(fileHashes, path, "");
                            log.info("CHECK HASH ", path, expect, hash);
                            return TextUtils.equals(expect.toLowerCase(), hash.toLowerCase());
                        }
                    })
                    .unzipTo(engineInfo.getDir(), true)
                    .withCallback(new ZipUtils.ZipCallback() {
                        @Override
                        public void onProgress(Float progress) {
                            // A progress of 0.4 gives 0.2 + 0.3 + 0.4 * 0.5 = 0.7.
                            publishProgress(versionWeight + engineWeight + progress * unzipWeight);
                        }

                        @Override
                        public void onComplete(List<File> fileList, String errorPath) {
                            log.info("UNZIP TASK SUCCESS", fileList, errorPath);
                            TimeCostLogger.end("Assets Unzip Engine File");
                            // The result is judged by engineInfo.isValid(), not by the file list;
                            // on failure errorPath becomes the error's detail.
                            if (engineInfo.isValid()) {
                                notifyListener(true, engineInfo, new DownloadError(DownloadType.InnerUnzip, ""));
                            } else {
                                notifyListener(false, engineInfo, new DownloadError(DownloadType.InnerUnzip, errorPath));
                            }
                        }
                    });
        }
    }

    public final MetaVerseVersion decodeVersion(ContextHolder context) throws DownloadError {
        try {
            log.info("decodeVersion");
            // The version asset is read as text with no decryption step here; its progress fills
            // the first 0.2 of the scale.
            String content = StreamProgress.readAll(openEngineStream(context), this::onVersionProgress);
            MetaVerseVersion version = HttpVersion.fromJson(content).getData();
            // A null from getData throws here and, like a missing asset or bad JSON, comes out as
            // InnerDecodeVersion.
            log.info("decodeVersion", version.getVersion(), version.getMs());
            return version;
        } catch (Throwable e) {
            log.error("decodeVersion", e);
            throw new DownloadError(DownloadType.InnerDecodeVersion, e);
        }
    }

    /**
     * Returns the file the unzip step works on: when SplitInfo says the asset is not encrypted it
     * is copied under the engine asset's own name, otherwise decrypted into engine.temp, both
     * inside the engine directory.
     */
    public final File decodeEngineFile(ContextHolder context, EngineInfo engineInfo, SplitInfo splitInfo) {
        log.info("decodeEngineFile");
        try (InputStream inputStream = openEngineFileStream(context)) {
            File targetFile;
            if (!splitInfo.isEncrypted()) {
                // 直接copy
                targetFile = new File(engineInfo.getDir(), context.getEngineFileName());
                // A stale copy is deleted first, so the existence check below reflects only this
                // write.
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                FileUtils.writeStream(inputStream, targetFile, this::onFileProgress);
            } else {
                // 解密
                targetFile = new File(engineInfo.getDir(), "engine.temp");
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                StreamProgress.decryptWithProgress(inputStream, targetFile, this::onSplitFileProgress);
            }
            if (targetFile.exists()) {
                log.info("decodeEngineFile", targetFile);
                return targetFile;
            } else {
                // A missing output is turned into FileNotFoundException so it is reported as
                // InnerDecodeEngineFile like any other failure here.
                throw new FileNotFoundException(targetFile.getAbsolutePath());
            }
        } catch (Throwable e) {
            log.error("decodeEngineFile", e);
            throw new DownloadError(DownloadType.InnerDecodeEngineFile, e);
        }
    }

}
