/*
 * Installs the engine from APK assets in stages chained through callbacks. decodeVersionFile
 * decrypts and parses the version asset, onVersionDecoded builds the EngineInfo and indexes each
 * plugin file's expected hash and size, decodeEngineFile decrypts the engine archive into
 * engine.temp, and unzipEngineFile extracts it with a hash filter. Progress goes to
 * MetaVerseBridge under taskId on a 0 to 1 scale split 0.2/0.3/0.5 across the stages, and the
 * outcome goes to the ResultCallback given to start. listener, taskId and the hash maps are
 * instance state: a second start on the same instance overwrites the first two and adds to the
 * same maps.
 */
package app.bellevex;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.meta.verse.lib.loader.version.FileVersion;
import com.meta.verse.lib.loader.version.HttpVersion;
import com.meta.verse.lib.loader.version.MetaVerseVersion;
import com.meta.verse.lib.loader.version.PluginVersion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core2.FileUtils;
import app.core2.LoggerFactory;
import app.core2.Pair2;
import app.core2.TimeCostLogger;
import app.core2.ZipUtils;

import util.MapUtils;

import app.download2.LoadResult;
import app.download2.ResultCallback;

import meta.bridge.MetaVerseBridge;

import storage.StorageKeys;

import app.context.ContextHolder;

import errors.DownloadError;
import errors.DownloadType;

import engine.EngineInfo;

import stream.StreamUtils;

public class FullEngineDownloader {
    public final LoggerFactory.Logger2 log = LoggerFactory.createLogger("DownloadFullEngineFromAssets");

    /**
     * Stage weights sum to 1: version decryption covers 0 to 0.2, engine decryption 0.2 to 0.5,
     * and unzipping 0.5 to 1.
     */
    public final float versionWeight = 0.2f;
    public final float engineWeight = 0.3f;
    public final float unzipWeight = 0.5f;

    /**
     * Keyed by plugin file name and filled by loadPlugins; the unzip filter compares each entry's
     * hash against fileHashes, so these must be filled before unzipping.
     */
    public final Map<String, String> fileHashes = new HashMap<>();
    public final Map<String, Long> fileSizes = new HashMap<>();

    public ResultCallback listener;
    public String taskId;

    public final byte[] decryptKey = new byte[]{'Y', 'O', 'U', 'R', '_', 'D', 'E', 'C', 'R', 'Y', 'P', 'T', '_', 'K', 'E', 'Y'};

    public void start(ContextHolder context, String taskId, ResultCallback callback) {
        // listener and taskId are set before the chain starts because every progress and result
        // callback reads them.
        this.listener = callback;
        this.taskId = taskId;
        decodeVersionFile(context, (result) -> onVersionDecoded(context, result));
    }

    public final InputStream openEngineStream(ContextHolder context) throws IOException {
        return openAsset(context.getContext(), context.getEngineFileName());
    }

    public final InputStream openVersionStream(ContextHolder context) throws IOException {
        return openAsset(context.getContext(), context.getVersionFileName());
    }

    public final void onVersionDecoded(ContextHolder context, Pair2<MetaVerseVersion, DownloadError> result) {
        try {
            // A non-null first means the version parsed; otherwise second holds the DownloadError,
            // which is rethrown so it lands in the same catch as a loadPlugins failure and reaches
            // the listener with no EngineInfo.
            if (result.first != null) {
                EngineInfo info = loadPlugins(context, result.first);
                decodeEngineFile(context, info);
            } else {
                throw result.second;
            }
        } catch (DownloadError error) {
            notifyListener(false, null, error);
        }
    }

    public final void decodeEngineFile(ContextHolder context, EngineInfo engineInfo) {
        // The decrypted archive goes inside the engine directory from EngineInfo, and any leftover
        // from an earlier run is deleted before writing.
        File engineTempFile = new File(engineInfo.getDir(), "engine.temp");
        log.info("DECODE ENGINE FILE ", engineTempFile.getAbsolutePath());
        if (engineTempFile.exists()) {
            engineTempFile.delete();
        }
        TimeCostLogger.start("Assets Decrypt Engine File");
        try (InputStream inputStream = openEngineStream(context)) {
            StreamUtils.decryptWithCallback(inputStream, engineTempFile, decryptKey, new StreamUtils.DecodeCallback() {
                @Override
                public void onProgress(Long total, Long current) {
                    // Maps decryption into 0.2 to 0.5: 600 of 1000 bytes gives 0.2 + 0.6 * 0.3 =
                    // 0.38.
                    float progress = 1f * current / total;
                    publishProgress(versionWeight + progress * engineWeight);
                }

                @Override
                public void onComplete(File targetFile, Throwable error) {
                    TimeCostLogger.end("Assets Decrypt Engine File");
                    // A null targetFile means decryption failed and its error is wrapped as
                    // InnerDecodeEngineFile; on success the chain continues into unzipEngineFile
                    // from inside this callback.
                    if (targetFile != null) {
                        unzipEngineFile(context, targetFile, engineInfo);
                    } else {
                        notifyListener(false, null, new DownloadError(DownloadType.InnerDecodeEngineFile, error));
                    }
                }
            });
        } catch (IOException e) {
            // Covers opening failures such as the asset missing from the root listing; the
            // listener gets the same error type as a decryption failure.
            e.printStackTrace();
            notifyListener(false, null, new DownloadError(DownloadType.InnerDecodeEngineFile, e));
        }
    }

    /**
     * Reports through the given Callback instead of the listener, so onVersionDecoded decides what
     * reaches the listener; every path ends in a pair holding either a version or an
     * InnerDecodeVersion error.
     */
    public final void decodeVersionFile(ContextHolder context, Callback<Pair2<MetaVerseVersion, DownloadError>> callback) {
        File versionTempFile = new File(StorageKeys.getCoreDir(context.getContext()), "version.temp");
        log.info("DECODE VERSION FILE", versionTempFile.getAbsolutePath());
        if (versionTempFile.exists()) {
            versionTempFile.delete();
        }
        try (InputStream inputStream = openVersionStream(context)) {
            StreamUtils.decryptToFile(inputStream, versionTempFile, decryptKey, new StreamUtils.DecodeCallback() {
                @Override
                public void onProgress(Long total, Long current) {
                    // The version stage covers 0 to 0.2: 250 of 1000 bytes gives 0.25 * 0.2 =
                    // 0.05.
                    float progress = 1f * current / total;
                    publishProgress(progress * versionWeight);
                }

                @Override
                public void onComplete(File targetFile, Throwable error) {
                    try {
                        if (targetFile != null) {
                            MetaVerseVersion version = readVersionFile(targetFile);
                            log.info("DECODE VERSION FILE SUCCESS:\n" + targetFile);
                            callback.onResult(Pair2.of(version, null));
                        } else {
                            // Throwing the reported error sends it to the catch below, so
                            // decryption and parse failures share one InnerDecodeVersion wrapping.
                            throw error;
                        }
                    } catch (Throwable e) {
                        callback.onResult(Pair2.of(null, new DownloadError(DownloadType.InnerDecodeVersion, e)));
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            callback.onResult(Pair2.of(null, new DownloadError(DownloadType.InnerDecodeVersion, e)));
        }
    }

    public final void publishProgress(float progress) {
        // Progress goes to MetaVerseBridge under the current taskId, never to the listener.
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

    public final EngineInfo loadPlugins(ContextHolder context, MetaVerseVersion version) throws DownloadError {
        try {
            // EngineInfo is created before indexing, and a later plugin file with the same name
            // overwrites the earlier entry in both maps; any throwable, including one from
            // EngineInfo.create, becomes InnerReadPlugin.
            EngineInfo engineInfo = EngineInfo.create(context, version);
            for (PluginVersion pluginVersion : version.getPlugins()) {
                for (FileVersion fileVersion : pluginVersion.getFiles()) {
                    fileHashes.put(fileVersion.getName(), fileVersion.getHash());
                    fileSizes.put(fileVersion.getName(), fileVersion.getUncompressedSize());
                }
            }
            return engineInfo;
        } catch (Throwable e) {
            throw new DownloadError(DownloadType.InnerReadPlugin, e);
        }
    }

    public final MetaVerseVersion readVersionFile(File file) throws IOException {
        MetaVerseVersion version = HttpVersion.fromJson(FileUtils.readText(file)).getData();
        // Deletes the decrypted temp file only after a successful parse; a parse failure leaves it
        // for the next decodeVersionFile to remove.
        file.delete();
        return version;
    }

    public final void unzipEngineFile(ContextHolder context, File zipFile, EngineInfo engineInfo) {
        log.info("DOWNLOAD TASK UNZIP " + zipFile.getAbsolutePath());
        TimeCostLogger.start("Assets Unzip Engine File");
        ZipUtils.createUnzipper(zipFile, context.getEngineFormat())
                .filter(new ZipUtils.NameFilter() {
                    @Override
                    public boolean accept(String path, String hash) {
                        // A path missing from fileHashes is compared against an empty expected
                        // value, so it is accepted only if its hash is also empty; case is ignored
                        // on both sides.
                        String expect = MapUtils.getOrDefault(fileHashes, path, "");
                        log.info("CHECK HASH ", path, expect, hash);
                        return TextUtils.equals(expect.toLowerCase(), hash.toLowerCase());
                    }
                })
                .unzipTo(engineInfo.getDir(), true)
                .withCallback(new ZipUtils.ZipCallback() {
                    @Override
                    public void onProgress(Float progress) {
                        // Unzip maps into 0.5 to 1: a progress of 0.4 gives 0.2 + 0.3 + 0.4 * 0.5
                        // = 0.7.
                        publishProgress(versionWeight + engineWeight + progress * unzipWeight);
                    }

                    @Override
                    public void onComplete(List<File> fileList, String errorPath) {
                        log.info("UNZIP TASK SUCCESS", fileList);
                        TimeCostLogger.end("Assets Unzip Engine File");
                        // The result rests on engineInfo.isValid() rather than on the file list or
                        // errorPath; on failure errorPath becomes the error's detail.
                        if (engineInfo.isValid()) {
                            notifyListener(true, engineInfo, new DownloadError(DownloadType.InnerUnzip, ""));
                        } else {
                            notifyListener(false, engineInfo, new DownloadError(DownloadType.InnerUnzip, errorPath));
                        }
                    }
                });
    }

    /**
     * One-method result hook that carries the version pair from decodeVersionFile to
     * onVersionDecoded.
     */
    public interface Callback<T> {
        void onResult(T result);
    }
}
