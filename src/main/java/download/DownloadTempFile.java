/*
 * Describes a partly downloaded file as a list of byte-range segments, each with its own progress,
 * plus the source url, an optional hash and an optional key. That description is stored as a
 * header at a chosen offset, and on reload everything before that offset is treated as the
 * content. create() splits a new download into segments, and writeHeader() lays out the whole
 * header. updateSegments() later rewrites just the segment table in place, and parse() reads a
 * header back by finding the trailer at the end of the file. Workers claim segments with
 * acquireSegment() and release them with markFree().
 */
package download;

import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

import codec.ByteCodec;
import codec.Utf8Codec;

import app.logging.Logger2;

import app.error2.CodedException;
import app.error2.CodedException1;
import app.error2.CodedException3;

import util.MetaApi;
import download.RangedFileConnection.Range;

public class DownloadTempFile {
    /**
     * There are two trailer markers. parse() accepts either, while writeHeader() always writes
     * MAGIC_V2.
     */
    public static final byte[] MAGIC_V1 = "meta-app-t2p-d8r-v1.0.0".getBytes(Charset.forName("UTF-8"));
    public static final byte[] MAGIC_V2 = "meta-app-t2p-d8r-v2.0.0".getBytes(Charset.forName("UTF-8"));
    /**
     * A Vector, so single add and get calls are synchronized; the scan in acquireSegment is also
     * wrapped in synchronized(segments).
     */
    public final List<Segment> segments = new Vector<>();
    public String url = null;
    public String hash;
    /**
     * Guarded by the segments monitor in acquireSegment, markInUse and markFree, because a HashSet
     * is not thread-safe by itself.
     */
    public final Set<Segment> inUse = new HashSet<>();

    public volatile long totalSize = 0;
    /**
     * Written as a length byte followed by the bytes. Null is stored as length 0, which parse()
     * reads back as an empty array rather than null.
     */
    public volatile byte[] decodeKey = null;

    /**
     * Starts as MAGIC_V1. create() and parse() overwrite it, and isV2() reads it.
     */
    public byte[] magic = MAGIC_V1;

    /**
     * Used only by updateSegments(); it does not guard inUse.
     */
    public final Object lock = new Object();

    public static class Segment extends Range {
        /**
         * Counts the bytes written so far within [start, end). It is shared across threads, hence
         * atomic.
         */
        public final AtomicLong downloaded;

        public Segment(long start, long end, long downloaded) {
            super(start, end);
            this.downloaded = new AtomicLong(downloaded);
        }

        @Override
        public String toString() {
            // For example, a segment from 0 to 100 with 40 bytes done prints the Range text
            // followed by "(40/100)".
            return super.toString() + "(" + downloaded + "/" + (end - start) + ")";
        }

        public boolean isFinished() {
            // Uses exact equality, so a count that overshoots end - start is not treated as
            // finished.
            return downloaded.get() == end - start;
        }
    }

    /**
     * Reads the long at the start of the trailer as the header offset and uses the marker after it
     * to pick the version. The bytes between that offset and the trailer hold the segment count,
     * the segments, the key, the url and, for v2, the hash. Any IOException is rethrown as
     * CodedException3.
     */
    public static <T extends DownloadTempFile> T parse(T dtf, File file, RandomAccessFile raf) throws CodedException3 {
        try {
            long segmentsOffset;
            long secretSize;
            long fileSize;
            int vv;
            int magicSize = MAGIC_V1.length;
            fileSize = file.length();
            // Files shorter than this fixed minimum are rejected before any seek.
            if (fileSize < magicSize + 55) {
                throw new CodedException3("file size not enough: " + fileSize, 3L);
            }
            // trailer: segments offset, 4 more bytes, end magic
            byte[] buff2 = new byte[4 + 4 + magicSize];
            // Reads the last buff2.length bytes. The marker starts 8 bytes in, right after the
            // offset long read below.
            raf.seek(fileSize - buff2.length);
            raf.read(buff2);
            if (Utf8Codec.regionEquals(buff2, 4 + 4, MAGIC_V1, 0, MAGIC_V1.length)) {
                dtf.magic = MAGIC_V1;
                vv = 0;
            } else if (Utf8Codec.regionEquals(buff2, 4 + 4, MAGIC_V2, 0, MAGIC_V2.length)) {
                dtf.magic = MAGIC_V2;
                vv = 1;
            } else {
                throw new CodedException3("end magic error", 3L);
            }

            segmentsOffset = ByteCodec.readLong(buff2, 0);
            if (segmentsOffset < 0) {
                throw new CodedException3("segmentsOffset error: " + segmentsOffset, 3L);
            }
            // Together with the negative check above, this rejects an offset too close to the end
            // of the file.
            if (segmentsOffset > fileSize - (magicSize + 36)) {
                throw new CodedException3("segmentsOffset error: " + segmentsOffset + " dlTmpFile size is: " + fileSize, 3L);
            }

            Logger2.info("<h4xd6d> segmentsOffset %s", segmentsOffset);

            int from = 4;
            // This is the header length without the trailer; for example, offset 800 in a
            // 1000-byte file with a trailer of t bytes gives 200 - t.
            int DEFAULT_SIZE = (int) (fileSize - segmentsOffset) - buff2.length;
            byte[] buff = new byte[DEFAULT_SIZE];
            raf.seek(segmentsOffset);
            raf.read(buff);
            int segmentsSize = ByteCodec.readInt(buff, 0);
            // Zero or negative counts are rejected, so an accepted header always lists at least
            // one segment.
            if (segmentsSize <= 0) {
                throw new CodedException3("segmentsSize error: " + segmentsSize, 3L);
            }

            long totalDownloadSize = 0;
            // Each segment is three longs (start, end, downloaded), so entry i sits at byte 4 + 24
            // * i.
            for (int i = 0; i < segmentsSize; ++i) {
                long start = ByteCodec.readLong(buff, from);
                from += 8;
                long end = ByteCodec.readLong(buff, from);
                from += 8;
                long downloadedSize = ByteCodec.readLong(buff, from);
                from += 8;
                Segment si = new Segment(start, end, downloadedSize);
                dtf.segments.add(si);

                // This sum is used only in the log line below.
                totalDownloadSize += end - start;

                Logger2.info("<h4xd6d> segInfo %s", si);
            }

            Logger2.info("<h4xd6d> getFromTemFile  fileSize:%s, totalDownloadSize:%s, segments.size:%s", fileSize, totalDownloadSize, dtf.segments.size());

            Logger2.info("<h4xd6d> get secret info");

            // The length byte is signed, so a stored length above 127 reads back negative and is
            // rejected; writeHeader() refuses longer keys for the same reason.
            secretSize = buff[from++];
            if (secretSize < 0) {
                throw new CodedException3("secretSize error: " + secretSize, 3L);
            }
            dtf.decodeKey = new byte[(int) secretSize];
            System.arraycopy(buff, from, dtf.decodeKey, 0, (int) secretSize);
            from += secretSize;

            Logger2.info("<h4xd6d> read url p %s buff size %s", from, buff.length);

            // pair.first is the number of bytes the string took and moves the cursor forward. A
            // null pair leaves url null, which fails the check below.
            Pair<Integer, String> pair = Utf8Codec.readString(buff, from);
            if (pair != null) {
                dtf.url = pair.second;
                from += pair.first;
            }

            // matches() must cover the whole string, so this only requires the url to begin with
            // http or file.
            if (dtf.url == null || !dtf.url.matches("(?:http|file).*")) {
                throw new CodedException3("read url failed: " + dtf.url, 3L);
            }

            from += 4;

            // Only v2 headers carry a hash. Any failure while reading it is printed and swallowed,
            // and hash keeps its previous value.
            try {
                if (vv != 0) {
                    Pair<Integer, String> p = Utf8Codec.readString(buff, from);
                    if (p != null) {
                        dtf.hash = p.second;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The bytes before the header offset count as the content, so the offset also serves
            // as the total size.
            dtf.totalSize = segmentsOffset;
            return dtf;
        } catch (IOException e) {
            throw new CodedException3(e, 3L);
        }
    }

    /**
     * Cuts [0, originFileSize) into pieces of segSize plus a shorter tail. For example, 2000000
     * with 786432 gives [0,786432), [786432,1572864) and [1572864,2000000). A size of 0 gives no
     * segments, and a segSize of 0 makes the long division throw ArithmeticException.
     */
    public static DownloadTempFile create(String url, String hash, long originFileSize, long segSize) {
        DownloadTempFile dtf = new DownloadTempFile();

        long fileSize = originFileSize;
        int count = (int) (fileSize / segSize);
        for (int i = 0; i < count; ++i) {
            long start = i * segSize;
            dtf.segments.add(new Segment(start, start + segSize, 0));
        }
        // Only a non-zero remainder adds a tail, so an exact multiple never produces an empty
        // segment.
        if (fileSize % segSize > 0) {
            dtf.segments.add(new Segment(count * segSize, fileSize, 0));
        }
        dtf.url = url;
        dtf.totalSize = fileSize;
        dtf.hash = hash;
        // New files carry the v2 marker, matching what writeHeader() writes.
        dtf.magic = MAGIC_V2;
        return dtf;
    }

    public static DownloadTempFile load(File file, RandomAccessFile raf) {
        return tryParse(new DownloadTempFile(), file, raf);
    }

    public static <T extends DownloadTempFile> T tryParse(T dtf, File file, RandomAccessFile raf) {
        try {
            // A CodedException from parse() is logged and turned into null, so callers of load and
            // tryParse must handle a null result.
            return parse(dtf, file, raf);
        } catch (CodedException e) {
            Logger2.error(e, "<h4xd6d> get from %s failed", file);
            return null;
        }
    }

    /**
     * Returns the first segment in list order that is neither finished nor claimed, and claims it
     * in the same synchronized step, so two threads never get the same object. Returns null when
     * none is left.
     */
    public Segment acquireSegment() {
        synchronized (segments) {
            for (Segment si : segments) {
                if (si.isFinished() || inUse.contains(si)) {
                    continue;
                }
                inUse.add(si);
                return si;
            }
        }
        return null;
    }

    public void markInUse(Segment si) {
        // Null is ignored here and in markFree, so an acquireSegment() result can be passed in
        // without a check.
        if (si == null) {
            return;
        }
        synchronized (segments) {
            inUse.add(si);
        }
    }

    public void markFree(Segment si) {
        if (si == null) {
            return;
        }
        synchronized (segments) {
            inUse.remove(si);
        }
    }

    /**
     * Starting at beginPos, writes the segment count as an int, 24 bytes per segment, a key-length
     * byte and the key, the url, the hash, beginPos again as a long, and then MAGIC_V2. This lets
     * parse() find the header from the trailer alone.
     */
    public DownloadTempFile writeHeader(RandomAccessFile raf, long beginPos, boolean resetFile) throws CodedException3, CodedException1 {
        try {
            byte[] urlBuff = url.getBytes(Charset.forName("UTF-8"));
            byte[] hashBuff = TextUtils.isEmpty(hash) ? null : hash.getBytes(Charset.forName("UTF-8"));
            // Each string is sized as 4 bytes plus its UTF-8 bytes; a null or empty hash reserves
            // only the 4.
            int DEFAULT_SIZE = 4 + segments.size() * (8 + 8 + 8) + 1 + 4 + urlBuff.length + 4 + (hashBuff == null ? 0 : hashBuff.length) + 8 + MAGIC_V2.length;

            if (decodeKey != null) {
                DEFAULT_SIZE += decodeKey.length;
            }

            byte[] buff = new byte[DEFAULT_SIZE];
            int DEFAULT_FROM = 4;

            Logger2.info("<h4xd6d> buffSize %s", buff.length);

            // The write helpers report failure by returning false, which is turned here into
            // CodedException1.
            if (!ByteCodec.writeInt(segments.size(), buff, 0)) {
                throw new CodedException1("trans seg size failed: " + segments.size(), 3L);
            }

            for (int i = 0; i < segments.size(); ++i) {
                Segment si = segments.get(i);

                int from = DEFAULT_FROM + i * 24;
                Logger2.info("<h4xd6d> initFile i %s p %s", i, from);

                if (!ByteCodec.writeLong(si.start, buff, from)) {
                    throw new CodedException1(i + " trans seg info failed: " + si, 3L);
                }
                from += 8;
                if (!ByteCodec.writeLong(si.end, buff, from)) {
                    throw new CodedException1(i + " trans seg info failed: " + si, 3L);
                }
                from += 8;

                if (!ByteCodec.writeLong(si.downloaded.get(), buff, from)) {
                    throw new CodedException1(i + " trans seg info failed: " + si, 3L);
                }
                from += 8;
            }

            int p = 4 + segments.size() * 24;
            if (decodeKey != null) {
                byte v = (byte) decodeKey.length;
                // This check is needed because the length is stored in one signed byte; for
                // example, 200 would cast to -56.
                if (decodeKey.length > Byte.MAX_VALUE) {
                    throw new CodedException1("decode key can not longer than 127", 3L);
                }
                buff[p++] = v;
                System.arraycopy(decodeKey, 0, buff, p, decodeKey.length);
                p += decodeKey.length;
            } else {
                buff[p++] = 0;
            }

            int count = Utf8Codec.writeString(url, buff, p);
            if (count == 0) {
                throw new CodedException1("write url failed: " + url, 3L);
            }
            p += count;

            // A null hash is written as an empty string, so the hash slot is always present.
            count = Utf8Codec.writeString(hash == null ? "" : hash, buff, p);
            if (count == 0) {
                throw new CodedException1("write hash failed: " + hash, 3L);
            }
            p += count;

            if (!ByteCodec.writeLong(beginPos, buff, p)) {
                throw new CodedException1("trans seg begin pos failed: " + beginPos, 3L);
            }
            p += 8;

            System.arraycopy(MAGIC_V2, 0, buff, p, MAGIC_V2.length);

            // With resetFile set, the file is truncated first, so the earlier content before
            // beginPos is not kept. Without it, those bytes stay, and only the part past the new
            // header's end is cut off.
            if (resetFile) {
                raf.setLength(0);
            }
            raf.setLength(buff.length + beginPos);
            raf.seek(beginPos);
            raf.write(buff);

            return this;
        } catch (IOException e) {
            throw new CodedException3(e, 3L);
        }
    }

    /**
     * An empty segment list counts as complete.
     */
    public boolean isComplete() {
        for (Segment si : segments) {
            if (!si.isFinished()) {
                return false;
            }
        }
        return true;
    }

    public boolean isV2() {
        return magic != null && Utf8Codec.bytesEqual(magic, MAGIC_V2);
    }

    /**
     * Rewrites only the segment table of a header already at baseFileSize, mapping 24 bytes per
     * segment just past the 4-byte count. For example, 3 segments map 72 bytes at baseFileSize +
     * 4. The count and the list order must match what is on disk, because the count is not
     * rewritten.
     */
    public DownloadTempFile updateSegments(RandomAccessFile raf, long baseFileSize) throws CodedException3 {
        synchronized (lock) {
            int buffSize = 24 * segments.size();
            byte[] buff = new byte[buffSize];
            int from = 0;
            for (int i = 0; i < segments.size(); ++i) {
                Segment si = segments.get(i);
                if (!ByteCodec.writeLong(si.start, buff, from)) {
                    throw new CodedException3(i + " trans seg info failed: " + si, 3L);
                }
                from += 8;
                if (!ByteCodec.writeLong(si.end, buff, from)) {
                    throw new CodedException3(i + " trans seg info failed: " + si, 3L);
                }
                from += 8;

                if (!ByteCodec.writeLong(si.downloaded.get(), buff, from)) {
                    throw new CodedException3(i + " trans seg info failed: " + si, 3L);
                }
                from += 8;
            }
            MappedByteBuffer mb = null;
            try {
                // The mapping is released in the finally block even when the write fails.
                mb = MetaApi.map(raf, baseFileSize + 4, buffSize);
                mb.put(buff, 0, buffSize);
            } catch (IOException e) {
                throw new CodedException3("baseFileSize:" + baseFileSize + " buff.length:" + buff.length, e, 3L);
            } finally {
                MetaApi.unmap(mb);
            }
        }
        return this;
    }
}
