/*
 * For OP_USE_VERSION with a non-empty version string, fetches that version's metadata on a
 * background thread and starts a RemoteLoader for it, which reports progress under
 * OUT_SPECIFY_VERSION_PROGRESS. When loading finishes, handleSpecifyVersion caches the version,
 * answers the callback on the main thread and emits OUT_SPECIFY_VERSION_RESULT. An empty version
 * string only clears the cached version.
 */
package engine.ops;

import android.text.TextUtils;

import com.meta.verse.lib.Callbacks;
import com.meta.verse.lib.loader.version.HttpVersion;
import com.meta.verse.lib.loader.version.MetaVerseVersion;

import app.context.ContextHolder;
import context.VersionCache;

import engine.base.EngineOp;
import engine.EngineInfo;
import engine.params.Params;
import engine.params.StringParam;

import loader.RemoteLoader;

import meta.bridge.MetaVerseBridge;

import network.FileDownloader;

import remote.VersionFetcher;

import engine.SourceType;

import app.core2.ThrowableUtils;
import app.download2.LoadResult;

import util.ThreadUtils;

/**
 * Handles OP_USE_VERSION: fetches the requested version and loads it from remote.
 */
public class UseVersionOp implements EngineOp {
    public final FileDownloader downloader = new FileDownloader();

    public static void callbackVersion(final Callbacks.OnInvokeCallBack callback, MetaVerseVersion version) {
        callback.on(version.getVersion());
    }

    public static void callbackEmpty(final Callbacks.OnInvokeCallBack callback) {
        callback.on("");
    }

    public static void handleSpecifyVersion(final ContextHolder context, final MetaVerseVersion verse, final Callbacks.OnInvokeCallBack callback, final LoadResult result) {
        boolean success = result.isSuccess();
        // The callback gets the version name only if the load succeeded and EngineInfo finds the
        // version valid; only then is getMs cached, as a decimal string. Otherwise the callback
        // receives "".
        if (success && EngineInfo.create(context, verse).isValid()) {
            VersionCache.cacheVersion(context, verse.getMs() + "");
            ThreadUtils.runOnMain(() -> callbackVersion(callback, verse));
        } else {
            ThreadUtils.runOnMain(() -> callbackEmpty(callback));
        }

        // The emitted flag follows only the load result. A loaded version that fails the
        // EngineInfo check is still reported as true with its name, while the callback receives
        // "".
        MetaVerseBridge.emit("OUT_SPECIFY_VERSION_RESULT", success, (success) ? verse.getVersion() : ThrowableUtils.getMessage(result.getError()));
    }

    @Override
    public boolean accepts(String el) {
        return TextUtils.equals(el, "OP_USE_VERSION");
    }

    @Override
    public void invoke(ContextHolder contextHolder, Params params, Callbacks.OnInvokeCallBack callback) {
        String version = StringParam.of(params).get();
        if (!TextUtils.isEmpty(version)) {
            loadVersionAsync(contextHolder, version, callback);
        } else {
            // This path clears the cached version and never calls the callback.
            VersionCache.cacheVersion(contextHolder, "");
        }
    }

    public final MetaVerseVersion fetchVersion(ContextHolder context, String version) {
        HttpVersion respVersion;
        try {
            respVersion = VersionFetcher.fetch(context, version);
        } catch (Throwable err) {
            respVersion = HttpVersion.EMPTY;
        }

        return respVersion.getData();
    }

    public final void loadVersionAsync(final ContextHolder context, final String version, final Callbacks.OnInvokeCallBack callback) {
        // loadVersion blocks on the fetch, so it runs off the caller's thread. Results return to
        // the main thread through handleSpecifyVersion.
        ThreadUtils.runAsync(() -> loadVersion(context, version, callback));
    }

    public final void loadVersion(final ContextHolder context, final String version, final Callbacks.OnInvokeCallBack callback) {
        MetaVerseVersion data = fetchVersion(context, version);
        String respVersion = data.getVersion();
        // An empty version from the fetch emits a failed result with "VERSION EMPTY" and leaves
        // the callback unanswered.
        if (!TextUtils.isEmpty(respVersion)) {
            RemoteLoader.RemoteLoadTask task = new RemoteLoader.RemoteLoadTask(context,
                    SourceType.FROM_REMOTE, "OUT_SPECIFY_VERSION_PROGRESS", data, (result) -> handleSpecifyVersion(context, data, callback, result));

            RemoteLoader loader = new RemoteLoader();
            loader.setTask(task).start();
        } else {
            MetaVerseBridge.emit("OUT_SPECIFY_VERSION_RESULT", false, "VERSION EMPTY");
        }
    }
}
