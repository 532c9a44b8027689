/*
 * Downloads a URL over HTTP into a target file, resuming from a leftover partial file beside it.
 * download runs runDownload inside Attempt so that a thrown error reaches onDownloadError.
 * runDownload builds a DownloadTask, whose start works out the resume offset and calls back into
 * openAndWrite. That opens a DownloadConnection asking for bytes from that offset and hands the
 * body and parsed headers to the task's saveStream. saveStream appends to the partial file,
 * reports progress, and renames the partial file onto the target only after the stream has been
 * fully written.
 */
package app.download3;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Attempt;
import util.MapUtils;

import app.core2.LoggerFactory;
import app.core2.ValidationUtils;

public class FileDownloader {

    public static final LoggerFactory.Logger2 logger = LoggerFactory.createLogger("Downloader");

    public static LoggerFactory.Logger2 getLogger() {
        return logger;
    }

    /**
     * The start time is taken before Attempt runs, so the success log in runDownload and the
     * failure log in onDownloadError both measure from the same moment.
     */
    public static void download(String url, File file, DownloadListener listener) {
        // 记录开始时间用于性能分析
        long startTime = System.currentTimeMillis();

        // 使用Attempt链式调用处理异常和错误
        Attempt.run(() -> {
                    // 执行下载操作
                    return runDownload(file, listener, url, startTime);
                })
                .onError(err -> {
                    // 错误处理
                    return onDownloadError(listener, startTime, err);
                });
    }


    /**
     * Logs the error and passes it to the listener with a null file, then logs the elapsed time;
     * the null return is only the handler's value.
     */
    public static Object onDownloadError(DownloadListener listener, long startTime, Throwable err) {

        logger.info("ERROR", err);

        listener.onComplete(null, err);

        long costTime = System.currentTimeMillis() - startTime;
        logger.info("Download Failed", "costTime", costTime);

        return null;
    }


    /**
     * Success is reported once start returns without throwing. If the target already exists, start
     * returns before its callback, so nothing is fetched and no progress is reported, yet
     * onComplete still gets the existing file. An exception from opening or writing leaves this
     * method before onComplete runs.
     */
    public static Object runDownload(File file, DownloadListener listener,String url, long startTime) throws Throwable {
        new DownloadTask(file, listener)
                .start((task, rStart) -> {
                    openAndWrite(url, task, rStart);
                });
        listener.onComplete(file, null);

        long costTime = System.currentTimeMillis() - startTime;
        logger.info("Download Success", "costTime", costTime);

        return null;
    }

    public static void openAndWrite(String url, DownloadTask task, long rStart) throws IOException {
        new DownloadConnection(url, rStart)
                .streamTo((inStream, headers) -> writeStream(task, inStream, headers));
    }


    /**
     * The length is 0 when the header is absent or not a number; on a resumed request it covers
     * only the remaining bytes, which saveStream adds to the resume offset.
     */
    public static void writeStream(DownloadTask task, InputStream inStream, ResponseHeaders headers) throws IOException {
        long contentLength = headers.getContentLength();
        task.saveStream(contentLength, inStream);
    }

    /**
     * Holds the state of one download: target, partial file, running byte count and open output
     * file. bytesWritten starts at resumeOffset, so progress counts the bytes an earlier attempt
     * saved.
     */
    public static class DownloadTask {
        public File tempFile;
        public final byte[] buffer = new byte[16384];
        public final File target;
        public final DownloadListener listener;
        public long bytesWritten = 0;
        public long resumeOffset = 0;
        public RandomAccessFile raf;

        public DownloadTask(File target, DownloadListener listener) {
            this.target = target;
            this.listener = listener;
        }

        /**
         * The partial file sits next to the target with the suffix .d6d, so a later call for the
         * same target finds and continues it.
         */
        public void start(StartCallback callback) throws IOException {
            tempFile = new File(target.getParentFile(), target.getName() + ".d6d");
            if(target.exists()) {
                return;
            }

            target.getParentFile().mkdirs();
            // A leftover partial file sets where writing resumes; for example, a 4096-byte partial
            // file makes the request ask for bytes from offset 4096 on.
            if (tempFile.exists()) {
                resumeOffset = tempFile.length();
                bytesWritten = resumeOffset;
            }

            callback.onStart(this, resumeOffset);
        }

        public void saveStream(long contentLength, InputStream inStream) throws IOException {
            if (inStream == null) {
                // The partial file cannot be continued, so the next attempt starts from zero.
                tempFile.delete();
                throw new IOException("range request not honoured");
            }
            try {
                raf = new RandomAccessFile(tempFile, "rw");
                // When the header gives no positive length, the byte count the stream reports as
                // available at this moment is used instead.
                long totalBytes = contentLength > 0 ? contentLength : inStream.available();
                int bytes;

                // Turns the remaining length into a whole-file total: with resumeOffset 4096 and
                // Content-Length 12288, totalBytes is 16384, and after a first 4096-byte read
                // bytesWritten is 8192, so progress is 0.5.
                if (totalBytes > 0) {
                    totalBytes += resumeOffset;
                }
                raf.seek(resumeOffset);

                while ((bytes = inStream.read(buffer)) > 0) {
                    raf.write(buffer, 0, bytes);
                    bytesWritten += bytes;
                    if (totalBytes > 0) {
                        listener.onProgress(bytesWritten / (float) totalBytes);
                    }
                }
                if (totalBytes <= 0) {
                    // With no known length, progress goes straight to 1 once the stream ends.
                    listener.onProgress(1);
                }
            } finally {
                // Both streams are closed before the rename; a close failure is only logged. If
                // the copy loop threw, that exception still propagates after closing, the rename
                // is skipped and the partial file is kept.
                try {
                    if (raf != null) {
                        raf.close();
                    }
                    inStream.close();
                } catch (IOException e) {
                    getLogger().error(e);
                }
            }

            // If the rename fails, the partial file stays in place, so a later call resumes from
            // its length.
            if (tempFile.renameTo(target)) {
                tempFile.delete();
            } else {
                throw new IOException("rename failed");
            }
        }
    }

    public static class DownloadConnection {
        public final long rangeStart;
        public HttpURLConnection connection;
        public final String url;
        public ResponseHeaders responseHeaders;

        public DownloadConnection(String url, long rangeStart) {
            this.url = url;
            this.rangeStart = rangeStart;
        }

        /**
         * After a connection is stored, later calls return it without a new request. A URL that
         * does not open an HttpURLConnection yields the current value, null on the first call.
         * Both timeouts are 30 seconds, and a positive range start asks for bytes from that offset
         * to the end.
         */
        public final HttpURLConnection connect(String url) throws IOException {
            if (connection == null) {
                URLConnection urlConnection = new URL(url).openConnection();
                if (!(urlConnection instanceof HttpURLConnection)) {
                    return connection;
                }

                HttpURLConnection conn = (HttpURLConnection) urlConnection;
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod("GET");

                if (rangeStart > 0) {
                    conn.setRequestProperty("RANGE", "bytes=" + rangeStart + "-");
                }

                responseHeaders = ResponseHeaders.fromMap(conn.getHeaderFields());
                int responseCode = conn.getResponseCode();
                getLogger().info("responseCode", responseCode);

                // Only 200 and 206 are accepted directly. A 302 is followed through the Location
                // URL with the same range start, and any other code disconnects and throws with
                // the server's status message.
                if (responseCode == 200 || responseCode == 206) {
                    connection = conn;
                } else if (responseCode == 302) {
                    conn.disconnect();
                    connection = followRedirect(responseHeaders);
                } else {
                    String message = conn.getResponseMessage();
                    conn.disconnect();
                    throw new ConnectException(message);
                }
            }
            return connection;
        }

        public final HttpURLConnection followRedirect(ResponseHeaders headers) throws IOException {
            String redirectUrl = headers.getLocation();
            if (TextUtils.isEmpty(redirectUrl)) {
                throw new ConnectException("not find redirect url");
            } else {
                getLogger().info("redirect", redirectUrl);
                return connect(redirectUrl);
            }
        }

        /**
         * A resumed request whose response lacks Content-Range gets a null stream, which makes
         * saveStream delete the partial file and throw. The connection is closed once the consumer
         * returns, so all reading must happen inside consume.
         */
        public void streamTo(StreamConsumer streamConsumer) throws IOException {
            HttpURLConnection connection = connect(url);

            try {
                if (rangeStart > 0 && !responseHeaders.isPartialContent()) {
                    streamConsumer.consume(null, responseHeaders);
                } else {
                    streamConsumer.consume(connection.getInputStream(), responseHeaders);
                }
            } finally {
                connection.disconnect();
            }
        }
    }

    /**
     * Holds response headers as single strings. The constructor fills a fixed set of names with
     * empty strings, fromMap overwrites those the response carries, and lookups use the exact key
     * spelling.
     */
    public static class ResponseHeaders {
        public final Map<String, String> headers = new HashMap<>();

        public ResponseHeaders() {
            headers.put("Accept-Ranges", "");
            headers.put("Connection", "");
            headers.put("Content-Length", "");
            headers.put("Content-MD5", "");
            headers.put("Content-Type", "");
            headers.put("Date", "");
            headers.put("ETag", "");
            headers.put("Location", "");
            headers.put("Content-Range","");
            headers.put("Last-Modified", "");
            headers.put("Server", "");
            headers.put("X-Android-Received-Millis", "");
            headers.put("X-Android-Response-Source", "");
            headers.put("X-Android-Selected-Protocol", "");
            headers.put("X-Android-Sent-Millis", "");
            headers.put("x-oss-hash-crc64ecma", "");
            headers.put("x-oss-object-type", "");
            headers.put("x-oss-request-id", "");
            headers.put("x-oss-server-time", "");
            headers.put("x-oss-storage-class", "");
        }

        /**
         * Joins several values of one header with " | ", so values a and b become "a | b". Entries
         * whose value list is null are skipped, and each stored header is logged.
         */
        public static ResponseHeaders fromMap(Map<String, List<String>> responseHeaderMap) {
            ResponseHeaders headers = new ResponseHeaders();
            for (String key : responseHeaderMap.keySet()) {
                List<String> values = responseHeaderMap.get(key);
                if (values != null) {
                    String value = "";
                    for (String v : values) {
                        if (!ValidationUtils.isEmpty(value)) {
                            value = value + " | ";
                        }
                        value = value + v;
                    }
                    headers.headers.put(key, value);
                    getLogger().info(" HEAD " + key + " : " + value);
                }
            }
            return headers;
        }

        /**
         * Yields 0 when Content-Length is empty, and also when parsing throws, because the Attempt
         * error path returns 0.
         */
        public long getContentLength() {
            return Attempt.run(ResponseHeaders.this:: parseContentLength)
                    .onError(ResponseHeaders::onErrorLong);
        }

        public static Long onErrorLong(Throwable t) {
            return 0L;
        }

        public String getLocation() {
            return MapUtils.getString(headers, "Location", "");
        }

        /**
         * A non-empty Content-Range header, not the status code, marks a response as partial; any
         * error yields false.
         */
        public boolean isPartialContent() {
            return Attempt.run(ResponseHeaders.this::hasContentRange)
                    .onError(ResponseHeaders::onErrorBoolean);
        }

        public static Boolean onErrorBoolean(Throwable t) {
            return false;
        }

        public final Long parseContentLength() throws Throwable {
            String contentLength = MapUtils.getString(headers, "Content-Length","");
            return !TextUtils.isEmpty(contentLength)
                    ? Long.parseLong(contentLength)
                    : 0;
        }

        public final Boolean hasContentRange() throws Throwable {
            String range = MapUtils.getString(headers, "Content-Range", "");
            return !TextUtils.isEmpty(range);
        }
    }

    public interface DownloadListener {
        void onProgress(float progress);

        void onComplete(File file, Throwable e);
    }

    public interface StreamConsumer {
        void consume(InputStream inStream, ResponseHeaders headers) throws IOException;
    }

    public interface StartCallback {
        void onStart(DownloadTask task, long rStart) throws IOException;
    }
}
