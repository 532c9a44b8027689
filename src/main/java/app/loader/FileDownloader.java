/*
 * Downloads a URL into a file and can resume a partial download. downloadToFile builds a
 * DownloadTarget, whose prepare works out a resume offset from a leftover .d6d temp file and calls
 * back into downloadRange. RangeRequest opens the HTTP connection, follows 302 redirects, sends a
 * RANGE header when the offset is above zero, and hands the stream and parsed ResponseHeaders to a
 * StreamConsumer. If a resumed request gets no Content-Range back, the temp file is dropped and
 * the download restarts from zero; otherwise writeFrom appends the body at the offset and renames
 * the temp file onto the target. Everything runs on the caller's thread, and I/O errors propagate
 * to it.
 */
package app.loader;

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

import app.core2.LogUtils;
import util.Attempt;
import util.MapUtils;

/**
 * 文件下载器
 */
public class FileDownloader {

    /**
     * 下载目标
     */
    public static class DownloadTarget {

        public final File targetFile;
        /**
         * Set by prepare to the target's name plus .d6d in the same directory; it holds partial
         * data between runs, so prepare must run before writeFrom.
         */
        public File tempFile;
        /**
         * A 16 KB copy buffer reused for every read in writeFrom.
         */
        public final byte[] buffer = new byte[16384];
        public RandomAccessFile randomAccessFile;
        /**
         * bytesWritten counts the bytes in the temp file, including those kept from an earlier
         * run, and resumeOffset is where this run's writes start; both equal the temp file length
         * after prepare, and downloadRange resets both to 0 when it restarts.
         */
        public long bytesWritten = 0L;
        public long resumeOffset = 0L;

        public DownloadTarget(File targetFile, DownloadOption option) {
            this.targetFile = targetFile;
        }

        /**
         * 准备下载
         */
        public void prepare(DownloadWriter writer) throws IOException {
            // The temp path is built before the early return, so tempFile is set even when nothing
            // is downloaded.
            tempFile = new File(targetFile.getParentFile(), targetFile.getName() + ".d6d");
            // An existing target file counts as finished: no request is made and the writer is
            // never called.
            if (targetFile.exists()) {
                return;
            }
            // Creates the target directory so that the RandomAccessFile in writeFrom can create
            // the temp file there.
            targetFile.getParentFile().mkdirs();
            // Example: a leftover temp file of 1000 bytes sets bytesWritten and resumeOffset to
            // 1000, so the request asks for bytes=1000-; with no temp file both stay 0 and the
            // whole body is fetched.
            if (tempFile.exists()) {
                bytesWritten = tempFile.length();
                resumeOffset = bytesWritten;
            }
            // The writer runs the actual download synchronously, and any IOException it throws
            // passes out of prepare.
            writer.open(this, resumeOffset);
        }

        /**
         * 写入流数据
         */
        public void writeFrom(long contentLength, InputStream inputStream) throws IOException {
            try {
                // Mode rw creates the temp file if it is absent and keeps any existing bytes,
                // which preserves the already-downloaded prefix.
                randomAccessFile = new RandomAccessFile(tempFile, "rw");
                if (contentLength <= 0L) {
                    inputStream.available();
                }
                // Seeking to resumeOffset appends after the kept prefix; a fresh download writes
                // from position 0.
                randomAccessFile.seek(resumeOffset);
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    // The loop stops at end of stream (-1), and a read of 0 also ends it.
                    if (bytesRead <= 0) {
                        break;
                    }
                    randomAccessFile.write(buffer, 0, bytesRead);
                    bytesWritten = bytesWritten + bytesRead;
                }
            } finally {
                // Closing the file and the stream runs whether or not copying failed; close errors
                // are only printed, so an exception from the copy loop still propagates.
                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only when the loop ended without an exception, so an interrupted download
            // leaves its temp file behind for the next prepare to resume from.
            if (tempFile.renameTo(targetFile)) {
                tempFile.delete();
            }
        }
    }

    /**
     * 响应头
     */
    public static class ResponseHeaders {

        /**
         * Fallback passed to Attempt by getContentLength; it ignores the throwable and yields 0.
         */
        public static Long zeroOnError(Throwable th) {
            return 0L;
        }

        /**
         * Fallback passed to Attempt by isRangeSupported; it ignores the throwable and yields
         * false.
         */
        public static Boolean falseOnError(Throwable th) {
            return Boolean.FALSE;
        }

        public final Map<String, String> headers = new HashMap<>();

        /**
         * The listed header names are preloaded with empty strings, so looking up one the server
         * did not send returns an empty string, not null.
         */
        public ResponseHeaders() {
            headers.put("Accept-Ranges", "");
            headers.put("Connection", "");
            headers.put("Content-Length", "");
            headers.put("Content-MD5", "");
            headers.put("Content-Type", "");
            headers.put("Date", "");
            headers.put("ETag", "");
            headers.put("Location", "");
            headers.put("Content-Range", "");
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
         * Copies each header onto a fresh instance; for a header with several values, put runs
         * once per value, so the last value wins. Entries with a null value list are skipped and
         * keep their empty default.
         */
        public static ResponseHeaders fromMap(Map<String, List<String>> map) {
            ResponseHeaders headers = new ResponseHeaders();
            for (String key : map.keySet()) {
                List<String> values = map.get(key);
                if (values != null) {
                    for (String value : values) {
                        headers.headers.put(key, value);
                    }
                }
            }
            return headers;
        }

        public ResponseHeaders logHeaders() {
            for (String key : headers.keySet()) {
                LogUtils.info("VERSE-DOWNLOAD:: HEAD " + key + " : " + headers.get(key));
            }
            return this;
        }

        /**
         * An absent or empty Content-Length gives 0; a non-numeric value makes parseLong throw
         * NumberFormatException, which getContentLength hands to zeroOnError.
         */
        public final Long parseContentLength() throws Throwable {
            String value = MapUtils.getOrDefault(headers, "Content-Length", "");
            return TextUtils.isEmpty(value) ? 0L : Long.parseLong(value);
        }

        public long getContentLength() {
            return Attempt.of(this::parseContentLength).onError(FileDownloader.ResponseHeaders::zeroOnError);
        }

        public String getLocation() {
            return MapUtils.getOrDefault(headers, "Location", "");
        }

        /**
         * True when the response carried any non-empty Content-Range; the value itself is not
         * parsed.
         */
        public final Boolean hasContentRange() throws Throwable {
            return !TextUtils.isEmpty(MapUtils.getOrDefault(headers, "Content-Range", ""));
        }

        /**
         * fetch uses this to tell whether a resumed request really got a partial body.
         */
        public boolean isRangeSupported() {
            return Attempt.of(this::hasContentRange).onError(FileDownloader.ResponseHeaders::falseOnError);
        }
    }

    /**
     * 下载选项接口
     */
    public interface DownloadOption {
    }

    /**
     * 下载写入器接口
     */
    public interface DownloadWriter {
        void open(DownloadTarget downloadTarget, long offset) throws IOException;
    }

    /**
     * 流消费者接口
     */
    public interface StreamConsumer {
        void accept(InputStream inputStream, ResponseHeaders responseHeaders) throws IOException;
    }

    /**
     * Range请求
     */
    public static class RangeRequest {

        public final String url;
        public long rangeStart;
        /**
         * responseHeaders holds the headers of the last response seen, which after a redirect is
         * the final one. Once connection is set, openConnection2 returns it without a new request,
         * including for redirect targets.
         */
        public ResponseHeaders responseHeaders;
        public HttpURLConnection connection;

        public RangeRequest(String url, long rangeStart) {
            this.url = url;
            this.rangeStart = rangeStart;
        }

        public final HttpURLConnection openConnection2(String url) throws IOException {
            if (this.connection != null) {
                return this.connection;
            }

            URLConnection urlConnection = new URL(url).openConnection();
            if (urlConnection instanceof HttpURLConnection) {
                HttpURLConnection conn = (HttpURLConnection) urlConnection;
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod("GET");
                // RANGE is sent only for a positive offset, and it has to be set before
                // getHeaderFields below, because that call sends the request.
                if (rangeStart > 0) {
                    conn.setRequestProperty("RANGE", "bytes=" + rangeStart + "-");
                }
                // Headers are read and logged before the status check, so responseHeaders is also
                // filled for error and redirect responses.
                responseHeaders = ResponseHeaders.fromMap(conn.getHeaderFields()).logHeaders();
                int code = conn.getResponseCode();
                // Both 200 and 206 are accepted here; fetch later tells them apart by
                // Content-Range.
                if (code == 200 || code == 206) {
                    this.connection = conn;
                    return conn;
                } else if (code != 302) {
                    String message = conn.getResponseMessage();
                    conn.disconnect();
                    throw new ConnectException(message);
                } else {
                    // On a 302 the connection is dropped, and redirect opens the Location URL with
                    // the same rangeStart and timeouts; chained 302s recurse the same way.
                    conn.disconnect();
                    this.connection = redirect(responseHeaders);
                    return this.connection;
                }
            }
            // A connection that is not HTTP is not used, and the cached field, null on a first
            // call, is returned.
            return this.connection;
        }

        public final HttpURLConnection redirect(ResponseHeaders headers) throws IOException {
            String location = headers.getLocation();
            // A 302 without Location ends with ConnectException instead of another request.
            if (TextUtils.isEmpty(location)) {
                throw new ConnectException("not find redirect url");
            }
            return openConnection2(location);
        }

        public void fetch(StreamConsumer consumer) throws IOException {
            HttpURLConnection connection = openConnection2(url);
            try {
                // A fresh download (rangeStart 0) always gets the stream; a resumed one gets it
                // only if the server answered with Content-Range. Otherwise the consumer gets
                // null, which signals that the server ignored the range.
                if (rangeStart <= 0 || responseHeaders.isRangeSupported()) {
                    consumer.accept(connection.getInputStream(), responseHeaders);
                } else {
                    consumer.accept(null, responseHeaders);
                }
            } finally {
                // The connection is disconnected once the consumer returns or throws, so the
                // consumer must finish reading inside accept.
                connection.disconnect();
            }
        }
    }

    public static void writeStream(DownloadTarget target, InputStream inputStream, ResponseHeaders headers) throws IOException {
        // Passes Content-Length, or 0 when it is absent or unparsable, to writeFrom.
        target.writeFrom(headers.getContentLength(), inputStream);
    }

    /**
     * Example: resuming at 1000 from a server that ignores RANGE returns a response without
     * Content-Range. The consumer then sees null, deletes the temp file, zeroes both counters and
     * calls itself with offset 0. That second call sends no RANGE and always receives the stream,
     * so the recursion is one level deep.
     */
    public static void downloadRange(String url, DownloadTarget target, long offset) throws IOException {
        new RangeRequest(url, offset).fetch((inputStream, headers) -> {
            if (inputStream == null) {
                target.tempFile.delete();
                target.resumeOffset = 0L;
                target.bytesWritten = 0L;
                downloadRange(url, target, 0L);
            } else {
                writeStream(target, inputStream, headers);
            }
        });
    }

    /**
     * Returns targetFile once prepare completes; a file that already existed is returned
     * untouched, without any request.
     */
    public static File downloadToFile(String url, File targetFile) throws IOException {
        // The DownloadWriter lambda links prepare to downloadRange, with prepare supplying the
        // resume offset.
        new DownloadTarget(targetFile, null).prepare((target, offset) -> downloadRange(url, target, offset));
        return targetFile;
    }
}
