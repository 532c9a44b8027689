/*
 * Starts one of three loaders for an engine. loadVersion uses an async loader for a given version,
 * loadUpdate uses a remote loader, and loadLocal uses an inner loader that takes no version. Each
 * call builds a fresh loader and a task from the context, source type and callback, attaches the
 * task and starts the loader; results reach the UI callback.
 */
package app.download2;

import com.meta.verse.lib.loader.version.MetaVerseVersion;

import loader.AsyncLoader;
import loader.InnerLoader;
import loader.RemoteLoader;

import app.context.ContextHolder;

import engine.SourceType;

import callback.Callback;

public class LoaderLauncher {

    public static void loadVersion(final ContextHolder ctx, SourceType sourceType, MetaVerseVersion version, final Callback<LoadResult> uiCallback) {
        AsyncLoader.AsyncLoadTask task = new AsyncLoader.AsyncLoadTask(ctx, sourceType, version, uiCallback);
        AsyncLoader loader = new AsyncLoader();
        loader.setTask(task).start();
    }

    public static void loadUpdate(final ContextHolder ctx, SourceType sourceType, MetaVerseVersion version, final Callback<LoadResult> uiCallback) {
        RemoteLoader.RemoteLoadTask task = new RemoteLoader.RemoteLoadTask(ctx, sourceType, version, uiCallback);
        RemoteLoader loader = new RemoteLoader();
        loader.setTask(task).start();
    }

    public static void loadLocal(final ContextHolder ctx, SourceType sourceType, final Callback<LoadResult> uiCallback) {
        InnerLoader.InnerLoadTask task = new InnerLoader.InnerLoadTask(ctx, sourceType, uiCallback);
        InnerLoader loader = new InnerLoader();
        loader.setTask(task).start();
    }
}
