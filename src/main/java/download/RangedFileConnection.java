/*
 * Serves a byte range of a local file through the URLConnection API, with no network involved. The
 * URL's file path names the local file. The constructor sets the range to the whole file, and a
 * "Range" request property replaces it. copyTo moves that range from the source channel into the
 * same offsets of a target file, and getResponseCode maps the range to an HTTP status. connect
 * does nothing and getInputStream throws, so copyTo is the only way data leaves this class.
 */
package download;

import util.io.FileTransfer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RangedFileConnection extends URLConnection {
    public final RandomAccessFile source;
    public final Map<String, String> requestProperties;
    public final File localFile;
    public Range range;

    public RangedFileConnection(URL url, RandomAccessFile source) throws FileNotFoundException {
        super(url);
        this.requestProperties = new ConcurrentHashMap<String, String>();
        this.source = source;
        this.localFile = new File(url.getFile());
        // Both ends are inclusive. A 100-byte file gives 0..99, and an empty or missing file gives
        // 0..-1, so the content length is 0.
        this.range = new Range(0, localFile.length() - 1);
    }

    @Override
    public void connect() throws IOException {
        /* do nothing */
    }

    @Override
    public String getRequestProperty(String field) {
        String value = super.getRequestProperty(field);
        // Values are looked up in the superclass store first, and requestProperties is only the
        // fallback.
        return value == null ? requestProperties.get(field) : value;
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        super.setRequestProperty(field, newValue);
        if ("Range".equals(field)) {
            range = new Range();
            // The value must have the form "bytes=start-end" with both ends present. For example,
            // "bytes=10-19" splits into "bytes=10" and "19", substring(6) drops the six-character
            // prefix, and the range becomes 10..19.
            String[] split = newValue.split("-");
            // skip the "bytes=" prefix
            range.start = parseOffset(split[0].substring(6));
            range.end = parseOffset(split[1]);
        }

        requestProperties.put(field, newValue);
    }

    public void copyTo(RandomAccessFile file) throws IOException {
        // Copies end + 1 - start bytes, using the same offset in source and target. Range 10..19
        // copies 10 bytes from offset 10 to offset 10.
        FileTransfer.copy(source.getChannel(), range.start, file.getChannel(), range.start, range.end + 1 - range.start);
    }

    public int getResponseCode() throws IOException {
        if (range == null) {
            return localFile.exists() ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND;
        }

        // The inclusive end must lie inside the file. For a 100-byte file, end 99 passes and end
        // 100 throws.
        if ((range.end + 1) > localFile.length()) {
            throw new IOException("out of range " + (range.end - 1) + ", max is " + localFile.length());
        }

        // Any explicit Range header yields 206, even one covering the whole file. Without one, a
        // range ending on the last byte yields 200, and anything else yields 500.
        if (getRequestProperty("Range") != null) {
            return HttpURLConnection.HTTP_PARTIAL;
        } else if (range.end + 1 == localFile.length()) {
            return HttpURLConnection.HTTP_OK;
        }

        return HttpURLConnection.HTTP_INTERNAL_ERROR;
    }

    @Override
    public int getContentLength() {
        // Inclusive ends, so range 10..19 gives 10. The int cast cannot hold lengths above
        // Integer.MAX_VALUE; getContentLengthLong keeps the full value.
        return (int) (range.end + 1 - range.start);
    }

    @Override
    public long getContentLengthLong() {
        return (range.end + 1 - range.start);
    }

    @Override
    @Deprecated
    public synchronized InputStream getInputStream() {
        throw new RuntimeException("use copyTo");
    }

    /**
     * Byte offsets into the file, both inclusive. The no-argument form gives 0..0, a single byte.
     */
    public static class Range {
        public long end;
        public long start;

        public Range(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public Range() {
            this(0, 0);
        }
    }

    /**
     * Any parse failure, such as "abc", becomes a RuntimeException whose message is the text that
     * failed to parse.
     */
    public final Long parseOffset(String chunk) {
        try {
            return Long.parseLong(chunk);
        } catch (Throwable e) {
            throw new RuntimeException(chunk, e);
        }
    }
}
