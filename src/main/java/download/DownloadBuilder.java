/*
 * Collects download settings in public volatile fields and turns them into a DownloadTask2 through
 * build(), which runs validate() first and then parses the url. Each setter returns the builder so
 * calls can be chained. Every callback field starts bound to one of the static methods here, all
 * of which have empty bodies. The progress and completion setters swap in an empty method when
 * handed null, so build() passes on non-null handlers unless a field was set to null directly.
 */
package download;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import app.logging.Logger2;

import app.error2.CodedException3;
import app.error2.CodedException6;
import app.error2.CodedException9;

public class DownloadBuilder implements api.AnalyticsTracker {

    public volatile String url = null;
    public volatile String expectedHash = null;
    /**
     * Defaults to 3. setThreadCount clamps the value to at least 1, but assigning this public
     * field directly skips that clamp.
     */
    public volatile int threadCount = 3;
    public volatile long segmentSize = 786432L;
    public volatile File saveFile = null;
    public volatile long readTimeout = 0;
    public volatile long connectTimeout = 0;
    public volatile message.MessageListener msgListener = null;
    public volatile String userAgent = null;
    /**
     * Boxed so it can stay null; build() passes it through unchanged.
     */
    public volatile Long fileLength = null;

    /**
     * Each default is a method reference to an empty static method below, so every handler is
     * non-null until a caller overwrites the field.
     */
    public volatile callback.ApiResponse fileHandler = DownloadBuilder::logInfo;
    public volatile callback.StateCallback logger = DownloadBuilder::logState;
    // 进度回调，默认忽略
    public volatile callback.ApiResult progressHandler = DownloadBuilder::logProgress;
    public volatile callback.AIMessageDaoImpl segmentHandler = DownloadBuilder::logChunk;
    public volatile callback.AnalyticsTracker resultHandler = DownloadBuilder::logResult;

    public volatile api.ProxyController proxyConfig = null;
    public volatile String proxyAddr = null;
    public volatile int proxyPort = 0;
    public volatile long proxyPriority = 0;

    public Object baseUseableLock = null;

    public volatile callback.ErrorCallback errorHandler = DownloadBuilder::logError;

    /**
     * All of these statics have empty bodies and serve only as do-nothing handlers through the
     * method references on the fields above.
     */
    public static void logInfo(String code, String msg) {
    }

    public static void logError(String msg, Throwable e) {
    }

    public static void logResult(boolean success, boolean canceled, Throwable error, long costTime, callback.DownloadHandle remoteFile) {
    }

    public static void logState(int state) {
    }

    public static void logProgress(long current, long total) {
    }

    /**
     * Has the same empty body as logProgress; setProgressListener installs this one when given
     * null.
     */
    public static void ignoreProgress(long current, long total) {
    }

    public static void logChunk(long start, long end, long downloaded) {
    }

    public static void ignoreResult(boolean success, boolean canceled, Throwable error, long costTime, callback.DownloadHandle remoteFile) {
    }

    @Override
    public api.MetaApi build() throws CodedException3, CodedException9, CodedException6 {
        // Checked before the url is parsed, so a bad save file is reported even when the url is
        // also malformed.
        validate();
        try {
            // Arguments are positional and must line up with the DownloadTask2 constructor. The
            // builder itself goes first, and the handler fields are read at this moment.
            return new DownloadTask2(this,
                    new URL(url),
                    url,
                    expectedHash,
                    saveFile,
                    connectTimeout,
                    threadCount,
                    segmentSize,
                    readTimeout,
                    fileLength,
                    msgListener,
                    userAgent,
                    proxyConfig,
                    proxyAddr,
                    proxyPort,
                    proxyPriority,
                    fileHandler,
                    resultHandler,
                    logger,
                    progressHandler,
                    null,
                    segmentHandler,
                    errorHandler);
        } catch (IOException e) {
            // The MalformedURLException that new URL(url) throws for a url it rejects is an
            // IOException, so it ends up here wrapped in CodedException6.
            throw new CodedException6(e, 2L);
        }
    }

    @Override
    public api.AnalyticsTracker setProgressListener(callback.ApiResult itemHandler) {
        // Null becomes a no-op handler, so code downstream can call it without a null check.
        progressHandler = itemHandler == null ? DownloadBuilder::ignoreProgress : itemHandler;
        return this;
    }

    @Override
    public api.AnalyticsTracker setThreadCount(int threadCount) {
        // Values below 1 are raised to 1; for example, 0 and -4 both give a single thread.
        this.threadCount = Math.max(1, threadCount);
        return this;
    }

    @Override
    public api.AnalyticsTracker setCompleteListener(callback.AnalyticsTracker handler) {
        this.resultHandler = handler == null ? DownloadBuilder::ignoreResult : handler;
        return this;
    }

    @Override
    public api.AnalyticsTracker setSaveFile(File file) throws CodedException9 {
        // Fails at once on null. validate() repeats the check because the public field can still
        // be cleared later.
        if (file == null) {
            throw new CodedException9("saveFile is null", 2L);
        } else {
            this.saveFile = file;
        }
        // The url logged here is whatever setUrl has stored so far, which may still be null.
        Logger2.info("<h4xd6d> now set save file to %s src is %s", this.saveFile, this.url);
        return this;
    }

    @Override
    public api.AnalyticsTracker setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public api.AnalyticsTracker setProxy(api.ProxyController config, String addr, int port, long priority) {
        // A null or empty address turns the whole call into a no-op: config, port and priority are
        // dropped too, and any earlier proxy settings stay.
        if (addr == null || addr.length() == 0) {
            return this;
        }
        this.proxyConfig = config;
        this.proxyAddr = addr;
        this.proxyPort = port;
        this.proxyPriority = priority;
        return this;
    }

    /**
     * Only null and existing directories are rejected; a path that does not exist yet passes.
     */
    public void validate() throws CodedException9, CodedException3 {
        if (this.saveFile == null) {
            throw new CodedException9("saveFile is null", 2L);
        } else if (this.saveFile.isDirectory()) {
            throw new CodedException3("saveFile is a directory", 2L);
        }
    }

}
