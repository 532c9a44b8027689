/*
 * Downloads one URL into a temporary file and renames it to the destination once the download is
 * complete and the file passes the size check and any hash check. start hands runSafely to the
 * shared pool; runInternal then runs runDownload, which starts fetchInfoTask and polls every 64
 * ms. fetchInfoTask loads or builds the segment table through doDownload, and downloadAll then
 * starts threadCount workers that pull segments and write ranged responses into the file through
 * mapped buffers. All tasks share the state field, the pendingTasks counter, the adaptive timeouts
 * and the stall counter. The monitor stops on completion, interruption, a queue block or too many
 * stalls, and runInternal turns the final state into one completion callback.
 */
package download;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.MappedByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.logging.Logger2;

import app.error2.CodedException0;
import app.error2.CodedException1;
import app.error2.CodedException11;
import app.error2.CodedException13A;
import app.error2.CodedException13B;
import app.error2.CodedException13C;
import app.error2.CodedException16;
import app.error2.CodedException17;
import app.error2.CodedException18;
import app.error2.CodedException2;
import app.error2.CodedException3;
import app.error2.CodedException4;
import app.error2.CodedException5;
import app.error2.CodedException6;
import app.error2.CodedException7;
import app.error2.CodedException12;
import app.error2.CodedException;

import listener.AIMessageDaoImpl;
import listener.ApiResponse;
import listener.ApiResult2;
import listener.CompleteListener;
import listener.Continuation;
import listener.Flow2;
import listener.HashListener;

import core.AnalyticsTracker;
import core.Downloader;
import core.QueueChecker;

import checksum.HashChecker;
import checksum.NameHasher;

import fileio.CloseHelper;
import fileio.FileHelper;

import storage.FilePreparer;

/**
 * Implements Downloader. One instance runs at most once, because runInternal only proceeds from
 * INACTIVE and always leaves the state DEAD.
 */
public class DownloadTask2 implements Downloader {

    /**
     * Status codes that getResponseCode treats as redirects; it follows the Location header only
     * when the target is http or https.
     */
    public static final Set<Integer> REDIRECT_CODES = new HashSet<>();
    /**
     * Shared pool with no core threads, an unbounded maximum and a SynchronousQueue. Each
     * submitted task is handed straight to an idle thread or to a new one, so tasks never wait in
     * a queue. Idle threads end after 60 seconds.
     */
    public static final ThreadPoolExecutor EXECUTOR;

    static {
        EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
                TimeUnit.SECONDS, new SynchronousQueue());

        REDIRECT_CODES.add(300);
        REDIRECT_CODES.add(301);
        REDIRECT_CODES.add(302);
        REDIRECT_CODES.add(303);
        REDIRECT_CODES.add(307);
        REDIRECT_CODES.add(308);
    }

    /**
     * Counts background tasks that have started and not yet finished. runDownload keeps waiting
     * while it is above zero. submitTask increments it and runTaskSafely decrements it;
     * fetchInfoTask does its own decrement to match the increment in runDownload.
     */
    public final AtomicInteger pendingTasks;
    public final Long startMark;
    public final File destFile;
    public final File tempFile;
    public final String lockKey;
    public volatile URL url;
    public volatile String urlStr;
    public volatile String hash;
    /**
     * Expected total length. A value of zero or less means unknown, and fetchInfoFromServer fills
     * it from the response's Content-Length.
     */
    public final AtomicLong fileSize;
    public final int threadCount;
    public final long segSize;
    /**
     * Lower bound for reported progress, on the 0..100000 scale. adjustProgress and checkSpace
     * never use less than this. doDownload resets it to 0 when stale local info is discarded.
     */
    public final AtomicLong minProgress;
    public final String expectedHash;
    public final Continuation logger;
    public volatile ApiResult2 speedListener;
    /**
     * Read-only handles for file: URLs, keyed by URL. Guarded by its own monitor together with
     * closed, so no file is opened after runInternal has closed them all.
     */
    public final Map<URL, RandomAccessFile> openFiles;
    public volatile boolean closed;

    /**
     * Returns the status code and adapts connectTimeout as it goes. A success lowers it by 1280
     * ms, down to 4000; an IOException raises it by 4096 ms, up to 16000. Starting from 4000,
     * failures move it to 8096, then 12192, then 16000. Every failure also calls switchUrl and is
     * rethrown as CodedException7.
     */
    public int getResponseCode(URLConnection conn) throws CodedException7 {
        int responseCode;
        try {
            if (conn instanceof HttpURLConnection) {
                long begin = System.currentTimeMillis();
                HttpURLConnection httpURLConnection = (HttpURLConnection) conn;
                responseCode = httpURLConnection.getResponseCode();
                connectTimeout.set(Math.max(connectTimeout.get() - 1280, 4000));

                // A redirect is handled by failing this attempt. url and urlStr now point at the
                // new location, so switchUrl in the catch keeps that target and the next
                // connection goes there.
                if (REDIRECT_CODES.contains(responseCode)) {
                    String location = httpURLConnection.getHeaderField("Location");
                    URL target = new URL(location);
                    String protocol = target.getProtocol();
                    if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                        throw new IOException("unsupported redirect protocol " + protocol + " for " + responseCode);
                    }
                    urlStr = location;
                    url = target;
                    throw new IOException("redirect " + responseCode);
                }

                Logger2.info("<h4xd6d> response cost:%s", System.currentTimeMillis() - begin);
            } else {
                // A file: URL comes back from openConnectionWithTimeout as a RangedFileConnection.
                // Any other non-HTTP connection type is rejected.
                if (!(conn instanceof RangedFileConnection)) {
                    throw new IOException("invalid connection type of " + conn.getClass());
                }

                responseCode = ((RangedFileConnection) conn).getResponseCode();
                connectTimeout.set(Math.max(connectTimeout.get() - 1280, 4000));
            }
        } catch (IOException e) {
            connectTimeout.set(Math.min(connectTimeout.get() + 4096, 16000));
            switchUrl();
            throw new CodedException7(e, 1);
        }

        return responseCode;
    }

    /**
     * Subclasses may override this to see every block of bytes and its file offset. The default
     * listener discards them.
     */
    public DataListener getDataListener() {
        return DownloadTask2.NO_OP_DATA_LISTENER;
    }

    public final ProxyManager queueChecker;
    public final AnalyticsTracker taskFactory;
    public final DownloadTask chunkRange;
    public volatile State state;
    public final HashChecker hashChecker;
    public volatile HashListener progressListener;

    public AtomicReference<Throwable> error;
    public volatile boolean netError;

    public final AtomicInteger readTimeout;
    public final AtomicInteger connectTimeout;
    public final AtomicInteger stallCount;
    public final TrafficStats speedMeter;
    public final AtomicInteger progressCount;
    public final List<URLConnection> connections;
    public final Set<Thread> workerThreads;
    public volatile AIMessageDaoImpl timeListener;
    public volatile CompleteListener completeListener;
    public volatile ApiResponse stateListener;
    public long lastCloseTime;

    /**
     * onChunk returns true when the current segment is full, which stops readStreamWithRetry. It
     * receives null data when a local file was copied in one step.
     */
    public interface ChunkListener {
        boolean onChunk(int len, byte[] data);
    }

    public static final ApiResult2 NO_OP_PROGRESS = DownloadTask2::noOpProgress;
    public static final DataListener NO_OP_DATA_LISTENER = DownloadTask2::noOpData;

    public static void noOpProgress(long total, long progress) {
        // no op
    }

    public static void noOpData(int len, byte[] bytes, long offset) {
        // no op
    }

    /**
     * Retry state shared by all retries of one read. retryCount is decremented per retry, and
     * maxRetries sets the growing back-off delay. bytesRead accumulates across connections so that
     * a reopened connection resumes past data already written.
     */
    public static abstract class ConnectionSource {
        public int retryCount = 5;
        public int maxRetries = 5;
        public int bytesRead = 0;

        public abstract URLConnection openConnection() throws CodedException7, CodedException5;
    }

    public volatile DownloadTempFile info;
    public volatile long startTime;

    /**
     * Everything else starts at fixed values: both timeouts at 4000 ms, state INACTIVE and the
     * counters at zero. The temporary file sits next to destFile.
     */
    public DownloadTask2(AnalyticsTracker taskFactory, URL url, String urlStr, String hash, File destFile, long fileSize, int threadCount, long segSize, long minProgress,
                         Long startMark, HashChecker hashChecker, String expectedHash, QueueChecker queueChecker, String key, int offset, long limit,
                         HashListener progressListener, CompleteListener completeListener, ApiResponse stateListener, ApiResult2 speedListener, Flow2 info, AIMessageDaoImpl timeListener,
                         Continuation logger) throws CodedException3 {
        this.pendingTasks = new AtomicInteger(0);
        this.state = State.INACTIVE;
        this.error = new AtomicReference<>();
        this.openFiles = new HashMap<>();
        this.closed = false;
        this.workerThreads = ConcurrentHashMap.newKeySet();
        this.netError = false;
        this.stallCount = new AtomicInteger(0);
        this.speedMeter = new TrafficStats();
        this.connectTimeout = new AtomicInteger(4000);
        this.readTimeout = new AtomicInteger(4000);
        this.connections = new Vector<>();
        this.info = null;
        this.startTime = 0L;
        this.lastCloseTime = 0L;
        this.progressCount = new AtomicInteger(0);
        this.lastSpeed = 0L;
        this.lastProgress = null;
        this.firstProgressFlag = new AtomicInteger(0);
        this.firstStreamFlag = new AtomicBoolean(false);
        this.lastInterruptTime = 0L;
        this.destFile = destFile;

        // The temporary name includes the content hash when one is given, otherwise an encoded
        // form of the URL's path. Partial data from a different hash or path is therefore never
        // reused.
        if (!TextUtils.isEmpty(hash)) {
            this.tempFile = new File(destFile.getParentFile(), destFile.getName() + "." + hash + ".meta.tmp.dl");
        } else {
            String fileName = NameHasher.HELPER.encodeName(url.getFile());
            this.tempFile = new File(destFile.getParentFile(), destFile.getName() + "." + fileName + ".meta.tmp.dl");
        }

        try {
            // The canonical path is interned so that every instance using the same temporary file
            // gets the same String object. runInternal synchronizes on it, so two downloads into
            // one temporary file run one after the other.
            this.lockKey = tempFile.getCanonicalPath().intern();
        } catch (IOException e) {
            throw new CodedException3(e, 1);
        }

        this.url = url;
        this.urlStr = urlStr;
        this.hash = hash;
        this.fileSize = new AtomicLong(fileSize);
        this.threadCount = threadCount;
        this.segSize = segSize;
        this.minProgress = new AtomicLong(minProgress);
        this.hashChecker = hashChecker;
        this.expectedHash = expectedHash;
        this.progressListener = progressListener;
        this.startMark = startMark;
        this.completeListener = completeListener;
        this.stateListener = stateListener;
        this.speedListener = speedListener;
        this.timeListener = timeListener;
        this.queueChecker = (ProxyManager) queueChecker;
        this.taskFactory = taskFactory;
        // Queue token for this download; the ProxyManager checks it in runWithQueueCheck and
        // isQueueBlocked.
        this.chunkRange = new DownloadTask(key, offset, limit, this, taskFactory);
        this.logger = logger;
    }

    /**
     * Decides whether saved download info still belongs to the current URL. Null on either side
     * gives false, and identical strings give true. Two http(s) strings also match when they
     * differ only in their authority, which is replaced by the same placeholder before comparing.
     * Any other pair gives false, and a malformed URL raises CodedException6.
     */
    public static boolean isSameUrl(String u1, String u2) throws CodedException6 {
        if (u1 == null) {
            return false;
        } else if (u2 == null) {
            return false;
        } else if (u1.equals(u2)) {
            return true;
        } else if (u1.startsWith("http") && u2.startsWith("http")) {
            try {
                URL x1 = new URL(u1);
                URL x2 = new URL(u2);
                // compare the URLs while ignoring their host part
                return u1.replace(x1.getAuthority(), "--!!#!!--").equals(u2.replace(x2.getAuthority(), "--!!#!!--"));
            } catch (MalformedURLException e) {
                throw new CodedException6(e, 1);
            }
        } else {
            return false;
        }
    }

    /**
     * Empty hooks for subclasses. onPrepare runs just before the workers start, onFinished just
     * before the completion listener, and onSegmentBytes after each block written.
     */
    public void onPrepare(DownloadTempFile info, RandomAccessFile raf) throws CodedException0 {
    }

    public void onFinished(boolean ok, boolean interupted, Throwable error, long errCode) {
    }

    public void onSegmentBytes(long count) {

    }

    public interface DataListener {
        void onData(int len, byte[] bytes, long offset);
    }

    /**
     * ACTIVE is the only state in which workers keep reading. INTERRUPT, DEAD, REBUILD_TASK_ERROR
     * and CHUNK_FILE_ERROR each map to a distinct exception in runInternal.
     */
    public enum State {
        INACTIVE, ACTIVE, DEAD, INTERRUPT, REBUILD_TASK_ERROR, CHUNK_FILE_ERROR;

        /**
         * Builds a new array on every call, so callers may modify the result.
         */
        public static State[] all() {
            return new State[]{INACTIVE, ACTIVE, DEAD, INTERRUPT, REBUILD_TASK_ERROR, CHUNK_FILE_ERROR};
        }
    }

    /**
     * Returns immediately; the whole download runs on an EXECUTOR thread.
     */
    @Override
    public final void start() {
        EXECUTOR.execute(this::runSafely);
    }

    /**
     * The counter is raised before the task is handed over, so runDownload cannot see zero pending
     * tasks between submission and the start of the task.
     */
    public void submitTask(ThrowingRunnable task) {
        pendingTasks.incrementAndGet();
        EXECUTOR.execute(() -> runTaskSafely(task));
    }

    /**
     * Estimates the bytes still to download and throws CodedException17 when they do not fit on
     * the data partition. For example, progress 25000 on a 1,000,000,000-byte file gives a
     * fraction of 0.25 and a remaining size of 750,000,000. Adding the 52,428,800 reserve gives
     * 802,428,800, so free space at or below that throws. The remaining size falls back to
     * chunkRange.totalSize while fileSize is still unknown.
     */
    public void checkSpace(String tag) throws CodedException17 {
        long fSizeCopy = fileSize.get();
        long fSize = fSizeCopy > 0L ? fSizeCopy : chunkRange.totalSize;
        long totalBytes = this.speedMeter.total();
        if (totalBytes < this.minProgress.get()) {
            totalBytes = this.minProgress.get();
        }

        // progress is counted in units of 1/100000
        float currProgress = (float) totalBytes * 1.0F / 100000.0F;
        long needDownloadSize = (long) ((1.0F - currProgress) * (float) fSize);
        // keep 50 MB in reserve beyond the remaining size
        needDownloadSize += 52428800L;
        long freeSize = this.getFreeSpace();
        Logger2.debug("<h4xd6d> curProcess:%s, tag:%s, fileSize:%s, needDownloadSize:%s, getInternalMemoryFreeSize:%s",
                currProgress, tag, fSize, needDownloadSize, freeSize);
        // getFreeSpace returns -233 when StatFs cannot be created. In that case the check is
        // skipped rather than failed.
        if (freeSize != -233L) {
            if (needDownloadSize > 0L && needDownloadSize >= freeSize) {
                throw new CodedException17("no enough (" + tag + ") download fileSize=" + fSize + ", freeSize=" + freeSize, 1);
            }
        }
    }

    /**
     * Called inside the read loops so that interruptAll stops a worker between blocks, not only at
     * the next connection.
     */
    public void checkInterrupt() throws CodedException5 {
        if (this.state == State.INTERRUPT) {
            throw new CodedException5(1);
        }
    }

    /**
     * Gradually forgives stalls after successful reads, removing 10% truncated once the count is
     * above 10. For example, 25 becomes 23 and 11 becomes 10; counts of 10 or less stay unchanged.
     */
    public final void decreaseStall() {
        if (stallCount.get() > 10) {
            stallCount.addAndGet(-(int) (stallCount.get() * 0.1));
        }
    }

    /**
     * Resumes a segment from its saved progress. With start 1000, downloaded 300 and end 2000, the
     * read begins at offset 1300 and covers 700 bytes, while completion is judged against the full
     * 1000-byte body.
     */
    public void downloadSegment(DownloadTempFile.Segment seg, URLConnection conn, RandomAccessFile raf) throws CodedException7, CodedException5 {
        long begin = seg.start + seg.downloaded.get();
        long chunkSize = seg.end - begin;
        long bodySize = seg.end - seg.start;
        readStream(raf, begin, chunkSize, conn, (len, data) -> {
            return addProgress(seg, bodySize, len, data);
        }, getDataListener());
    }

    /**
     * Adds len to the segment's progress, clamping at bodySize. It returns true once the segment
     * is full; for example, 900 downloaded plus 200 in a 1000-byte body stores 1000 and returns
     * true.
     */
    public static boolean addProgress(DownloadTempFile.Segment seg, long bodySize, int len, byte[] data) {
        long value = seg.downloaded.get() + (long) len;
        if (value >= bodySize) {
            seg.downloaded.set(bodySize);
            return true;
        } else {
            seg.downloaded.set(value);
            return false;
        }
    }

    /**
     * The ConnectionSource here never supplies a new connection, so after an IOException and a
     * short back-off the read fails with CodedException7 instead of resuming.
     */
    public void readStream(RandomAccessFile raf, long begin, long chunkSize, URLConnection conn, ChunkListener chunkListener, DataListener dataListener) throws CodedException7, CodedException5 {
        readStreamWithRetry(raf, begin, chunkSize, conn, chunkListener, dataListener, new ConnectionSource() {
            @Override
            public URLConnection openConnection() {
                return null;
            }
        });
    }

    /**
     * Writes the stream into the file from begin onwards, retrying on IOException through
     * connectionSource with delays of 4, 8, 12, 16 and 20 ms. Each retry is a recursive call that
     * resumes at begin plus bytesRead. It succeeds in lowering readTimeout and easing the stall
     * count, and it fails by raising readTimeout and switching the URL.
     */
    public void readStreamWithRetry(RandomAccessFile raf, long begin, long chunkSize, URLConnection conn, ChunkListener chunkListener, DataListener dataListener, ConnectionSource connectionSource) throws CodedException7, CodedException5 {
        InputStream is = null;

        try {
            // resume after the bytes already read through earlier connections
            long start = begin + (long) connectionSource.bytesRead;
            // Only the first stream across all threads of this task logs the time since startTime.
            markFirstStream();
            // A local file is copied in one step and reported to the listener as a single chunk of
            // chunkSize bytes.
            if (conn instanceof RangedFileConnection) {
                ((RangedFileConnection) conn).copyTo(raf);
                this.onSegmentBytes(chunkSize);
                chunkListener.onChunk((int) chunkSize, null);
            } else {
                is = conn.getInputStream();
                byte[] bt = new byte[1024];
                // Registered so that interruptThreads can interrupt a thread blocked in a read.
                // The finally block removes it again.
                this.workerThreads.add(Thread.currentThread());
                long pos = start;

                int readLen;
                boolean chunkDone = false;
                do {
                    // The bytes still owed by this call. Each outer pass maps a window of at most
                    // 8 MiB at the current position and fills it through the 1 KiB buffer.
                    long leftSize = chunkSize - (pos - start);
                    MappedByteBuffer buffer = null;

                    try {
                        long mapSize = Math.min(8388608L, leftSize);
                        buffer = FileHelper.map(raf, pos, mapSize);
                        // Near the end of a window smaller than 1 KiB, each read is capped so that
                        // buffer.put cannot overflow the mapping. The inner loop stops once less
                        // than 1 KiB remains in the window, and the outer loop maps the next
                        // window from the new position.
                        int max = mapSize < 1024L ? (int) mapSize : 1024;

                        do {
                            if ((readLen = is.read(bt, 0, max)) == -1) {
                                break;
                            }

                            // Leaving on any state other than ACTIVE lets an interrupt or a DEAD
                            // state stop the copy promptly. The outer loop then also exits.
                            if (this.state != State.ACTIVE) {
                                break;
                            }

                            this.checkInterrupt();
                            dataListener.onData(readLen, bt, pos);
                            pos += (long) readLen;

                            // A failed put into the mapping is rethrown unchecked with the
                            // positions involved. It is not an IOException, so it is not retried.
                            try {
                                buffer.put(bt, 0, readLen);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                throw new RuntimeException(conn.getClass() + " p: " + pos + " len = " + readLen + " b: " + start + " sz: " + chunkSize, e);
                            }

                            this.onSegmentBytes(readLen);
                            connectionSource.bytesRead += readLen;
                            if (chunkListener.onChunk(readLen, bt)) {
                                chunkDone = true;
                                break;
                            }

                            this.checkInterrupt();
                        } while (buffer.remaining() >= 1024);
                    } finally {
                        FileHelper.unmap(buffer);
                    }
                } while (!chunkDone && readLen != -1 && this.state == State.ACTIVE);
            }

            // The same adaptive rule as connectTimeout: minus 1280 ms on success, floored at 4000;
            // plus 4096 ms on failure, capped at 16000.
            this.readTimeout.set(Math.max(this.readTimeout.get() - 1280, 4000));
            this.decreaseStall();
        } catch (IOException e) {
            this.readTimeout.set(Math.min(this.readTimeout.get() + 4096, 16000));
            this.switchUrl();
            if (connectionSource.retryCount > 0) {
                --connectionSource.retryCount;
                // After the decrement, the default source with 5 retries waits 4 ms on the first
                // retry and 20 ms on the fifth.
                int delay = (connectionSource.maxRetries - connectionSource.retryCount) * 4;
                sleepQuietly((long) delay);
                URLConnection newConn = connectionSource.openConnection();
                if (newConn == null) {
                    throw new CodedException7(e, 1);
                } else {
                    // Passes the same connectionSource, so its retry budget and bytesRead carry
                    // across the recursive attempts.
                    this.readStreamWithRetry(raf, begin, chunkSize, newConn, chunkListener, dataListener, connectionSource);
                }
            } else {
                throw new CodedException7(e, 1);
            }
        } finally {
            // Runs after the recursive retry has returned as well, closing this attempt's stream.
            CloseHelper.closeQuietly(is);
            this.workerThreads.remove(Thread.currentThread());
        }
    }

    /**
     * compareAndSet ensures that only one thread logs, even when several workers start streaming
     * at once.
     */
    public final void markFirstStream() {
        if (firstStreamFlag.compareAndSet(false, true)) {
            Logger2.info("<h4xd6d> first stream %s", System.currentTimeMillis() - startTime);
        }
    }

    public static void sleepQuietly(long delay) {
        try {
            Thread.sleep(delay);
        } catch (Throwable ignored) {
        }
    }

    /**
     * A call without force does nothing within 5 seconds of the previous close, so many failing
     * threads cannot repeatedly drop every live connection. The forced call from runInternal
     * always closes them.
     */
    public void disconnectAll(boolean force) {
        synchronized (this.connections) {
            try {
                if (!force) {
                    long now = System.currentTimeMillis();
                    if (now - this.lastCloseTime < 5000L) {
                        return;
                    }
                }

                this.lastCloseTime = System.currentTimeMillis();
                for (URLConnection conn : this.connections) {
                    try {
                        if (conn instanceof HttpURLConnection) {
                            ((HttpURLConnection) conn).disconnect();
                        }
                    } catch (Throwable ignored) {
                    }
                }

                this.connections.clear();
            } catch (Throwable e) {
                Logger2.error(e, "<h4xd6d>");
            }
        }

    }

    /**
     * A task body that may throw anything. runTaskSafely logs what is thrown and still decrements
     * pendingTasks.
     */
    public interface ThrowingRunnable {
        void run() throws Throwable;
    }

    /**
     * Finds or builds the segment table and then starts the workers, returning the table.
     * retryCount is the number of attempts allowed: called with 3, it tries up to three times, and
     * the call after the last one throws CodedException11 with the last recorded error.
     */
    public final DownloadTempFile doDownload(RandomAccessFile raf, int retryCount) throws CodedException6, CodedException7, CodedException11, CodedException4, CodedException1, CodedException3, CodedException5, CodedException17, CodedException0 {
        retryCount--;
        if (retryCount < 0) {
            throw new CodedException11("doDownload retry", this.error.getAndSet(null), 1);
        }

        DownloadTempFile localInfo = this.loadLocalInfo(this.tempFile, raf);
        Logger2.info("<h4xd6d> doDownload hasLocalInfo:%s, segmentsSize:%s localInfoHash:%s hash:%s", localInfo != null,
                localInfo != null ? localInfo.segments.size() : 0, localInfo == null ? null : localInfo.hash,
                this.hash
        );
        // Saved info is kept only when it matches the current download. For V2 info where both
        // hashes are known, the hashes must be equal; otherwise the URLs must match through
        // isSameUrl.
        if (localInfo != null) {
            if (localInfo.isV2()) {
                if (localInfo.hash != null && this.hash != null) {
                    if (!localInfo.hash.equals(this.hash)) {
                        Logger2.warn("<h4xd6d> V2DownloadInfo hash is changed, redownload");
                        localInfo = null;
                    }
                } else if (!isSameUrl(localInfo.url, this.urlStr)) {
                    Logger2.warn("<h4xd6d> V2DownloadInfo url is changed, redownload");
                    localInfo = null;
                }
            } else if (!isSameUrl(localInfo.url, this.urlStr)) {
                Logger2.warn("<h4xd6d> url is changed, redownload");
                localInfo = null;
            }
        }

        // Starting over clears the saved progress floor and truncates the file, so no stale bytes
        // or header survive. A failed truncate is retried through recursion until the last
        // attempt, where it throws CodedException3.
        if (localInfo == null) {
            this.minProgress.set(0L);

            try {
                raf.setLength(0L);
            } catch (IOException e) {
                Logger2.error(e, "<h4xd6d>");
                if (retryCount == 0) {
                    this.logger.error("RandomAccessFile raf.setLength(0L) error", e);
                    throw new CodedException3("raf setLength error", e, 1);
                }

                return this.doDownload(raf, retryCount);
            }
            localInfo = this.loadOrFetchInfo(raf);
        }

        // Checked again here because the real file size may only now be known from the server.
        this.checkSpace("do download");
        if (localInfo == null) {
            if (retryCount == 0) {
                throw new CodedException7("get download base localInfo failed", this.error.getAndSet(null), 1);
            }

            return this.doDownload(raf, retryCount);
        }

        // Fills fileSize from saved info when it was not passed in and no server response set it.
        if (this.fileSize.get() == 0L) {
            this.fileSize.set(localInfo.totalSize);
        }

        this.onPrepare(localInfo, raf);
        this.downloadAll(localInfo, raf);
        return localInfo;
    }

    /**
     * Starts threadCount workers that each call downloadLoop on the same table and file. All of
     * them count in pendingTasks.
     */
    public final void downloadAll(DownloadTempFile info, RandomAccessFile raf) {
        Logger2.debug("<h4xd6d> downloadAll url:%s file:%s hash:%s", info.url, this.tempFile, info.hash);
        this.speedMeter.scaleCounter(TrafficStats.TrafficType.INIT, 1.0D);
        this.speedMeter.scaleCounter(TrafficStats.TrafficType.FAKE, 1.0D);

        for (int i = 0; i < this.threadCount; ++i) {
            this.submitTask(() -> {
                this.downloadLoop(info, raf);
            });
        }
    }

    /**
     * Builds a new segment table for the known size, splitting into segSize pieces through
     * DownloadTempFile.create, and writes its header into the file. Throws CodedException4 when
     * the size is zero or less.
     */
    public DownloadTempFile loadInfoFromFile(RandomAccessFile raf) throws CodedException1, CodedException3, CodedException4 {
        long fSizeCopy = this.fileSize.get();
        if (fSizeCopy <= 0L) {
            throw new CodedException4("file size 0", 1);
        } else {
            DownloadTempFile info = DownloadTempFile.create(this.urlStr, this.hash, fSizeCopy, this.segSize);
            return info.writeHeader(raf, fSizeCopy, true);
        }
    }

    /**
     * Asks the server for the whole file to learn its length, then builds the table from it.
     * Called with 3, a non-200 code or a CodedException leads to further attempts after 8, 12 and
     * 16 ms, and the fourth failure throws CodedException11.
     */
    public DownloadTempFile fetchInfoFromServer(RandomAccessFile raf, int retry) throws CodedException11 {
        --retry;
        if (retry < 0) {
            throw new CodedException11(this.urlStr, this.error.getAndSet(null), 1);
        } else {
            try {
                URLConnection conn = this.openConnection(8000);
                int code = this.getResponseCode(conn);
                // A 200 response carries the body from byte 0. The segment starting at 0 is
                // claimed and downloaded on this connection, so the request also delivers data
                // instead of being wasted.
                if (code == 200) {
                    long length = conn.getContentLengthLong();
                    this.fileSize.set(length);
                    DownloadTempFile info = this.loadInfoFromFile(raf);

                    // the first segment continues on the connection that is already open
                    for (DownloadTempFile.Segment seg : info.segments) {
                        if (seg.start == 0L) {
                            info.markInUse(seg);
                            this.submitTask(() -> {
                                this.downloadSegmentAndRelease(seg, conn, raf, info);
                            });
                            break;
                        }
                    }

                    return info;
                } else {
                    Logger2.warn("<h4xd6d> request %s with response code %s", this.url, code);
                    sleepQuietly((long) ((4 - retry) * 4));
                    return this.fetchInfoFromServer(raf, retry);
                }
            } catch (CodedException e) {
                this.error.set(e);
                Logger2.error(e, "<h4xd6d>");
                sleepQuietly((long) ((4 - retry) * 4));
                return this.fetchInfoFromServer(raf, retry);
            }
        }
    }

    /**
     * Every pool task except fetchInfoTask ends here, so pendingTasks is decremented even when the
     * task throws.
     */
    public final void runTaskSafely(ThrowingRunnable task) {
        try {
            task.run();
        } catch (Throwable e) {

            e.printStackTrace();
            Logger2.error(e, "<h4xd6d>");

        } finally {
            pendingTasks.decrementAndGet();
        }
    }

    /**
     * Worker loop. It claims a free segment, requests its remaining range and writes it, returning
     * when no segment is left or the state leaves ACTIVE. Failures are stored in error and the
     * loop moves on to the next segment.
     */
    public final void downloadLoop(DownloadTempFile info, RandomAccessFile raf) throws Throwable {
        DownloadTempFile.Segment seg = null;

        while (this.state == State.ACTIVE) {
            try {
                seg = info.acquireSegment();
                if (seg == null) {
                    return;
                }

                URLConnection conn = this.openSegmentConnection();
                // The HTTP Range end is inclusive while seg.end is exclusive. Start 0, downloaded
                // 500 and end 1000 give "bytes=500-999".
                String rangeStr = "bytes=" + (seg.start + seg.downloaded.get()) + "-" + (seg.end - 1L);
                conn.setRequestProperty("Range", rangeStr);

                int code = this.getResponseCode(conn);
                // Only 206 Partial Content guarantees that the body starts at the requested
                // offset. Any other code drops the connection and counts as a stall.
                if (code == 206) {
                    this.downloadSegment(seg, conn, raf);
                } else {
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                    this.increaseStall();
                }

                Logger2.debug("<h4xd6d> download seg %s connection %s", seg, rangeStr);
            } catch (Throwable e) {
                error.set(e);
                Logger2.error(e, "<h4xd6d>");
            } finally {
                // Releases the segment whether or not it was finished, so that an unfinished
                // segment can be claimed again on the next pass.
                info.markFree(seg);
            }
        }

    }

    /**
     * Used for the segment downloaded over the probing connection; it frees that segment
     * afterwards, just as downloadLoop does.
     */
    public final void downloadSegmentAndRelease(DownloadTempFile.Segment seg, URLConnection conn, RandomAccessFile raf, DownloadTempFile info) throws Throwable {
        try {
            this.downloadSegment(seg, conn, raf);
        } finally {
            info.markFree(seg);
        }
    }

    /**
     * Clamps progress to 100000 and forwards it to speedListener, but only while ACTIVE or
     * INACTIVE. The first call records a baseline. The first later call with a higher value
     * reports the time since startMark, or since startTime when no mark was given, to timeListener
     * exactly once.
     */
    public final void reportProgress(long progress) {
        if (progress > 100000L) {
            progress = 100000L;
        }

        try {
            if (this.state == State.ACTIVE || this.state == State.INACTIVE) {
                if (this.lastProgress == null) {
                    this.lastProgress = progress;
                } else if (this.lastProgress != -1L && progress > this.lastProgress && this.firstProgressFlag.incrementAndGet() == 1) {
                    long realStartTime = this.startMark == null ? this.startTime : this.startMark;
                    long now = System.currentTimeMillis();
                    long cost = now - realStartTime;
                    Logger2.info("<h4xd6d> first progress %s last %s curr %s", cost, this.lastProgress, progress);
                    this.timeListener.onFirstProgress(cost, 100000L, progress);
                    // -1 marks that the first progress was already reported
                    this.lastProgress = -1L;
                }

                this.speedListener.onProgress(100000L, progress);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Tracks HTTP connections so that disconnectAll can close them. The list is a Vector, so adds
     * from pool threads are synchronized.
     */
    public final void addConnection(HttpURLConnection conn) throws Throwable {
        this.connections.add(conn);
    }

    /**
     * Runs doDownload with three attempts and stores the result in info for runDownload to poll.
     * Any failure, or a null result, becomes infoError, which runInternal rethrows. It decrements
     * the pendingTasks count that runDownload raised for it.
     */
    public final void fetchInfoTask(RandomAccessFile fraf) {
        try {
            this.info = this.doDownload(fraf, 3);
            if (this.info == null) {
                this.infoError = new CodedException18("info is null", 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error(e, "<h4xd6d>");
            this.logger.error("do download error", e);
            if (e instanceof CodedException) {
                this.infoError = (CodedException) e;
            } else {
                this.infoError = new CodedException18(e.getClass().getSimpleName() + ":" + e.getMessage(), e, 1);
            }
        } finally {
            this.pendingTasks.decrementAndGet();
        }

    }

    /**
     * Wakes worker threads that may be blocked in a stream read, as part of interruptAll.
     */
    public final void interruptThreads() {
        try {
            this.workerThreads.forEach((t) -> {
                if (t.isAlive()) {
                    t.interrupt();
                    Logger2.info("<h4xd6d> interrupt thread %s %s", t.getId(), t.getName());
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call passes a new, increasing count to stateListener; listener errors are only printed.
     */
    public final void reportState() {
        try {
            this.stateListener.onState(this.progressCount.incrementAndGet());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Increments the stall count at most once every 64 ms, so a burst of simultaneous failures
     * counts as one stall.
     */
    public final void increaseStall() {
        if (System.currentTimeMillis() - lastInterruptTime < 64L) {
            return;
        }
        lastInterruptTime = System.currentTimeMillis();
        this.stallCount.incrementAndGet();
    }

    /**
     * Rebuilds url from urlStr, which getResponseCode may have moved to a redirect target. If
     * parsing fails, the previous URL is kept. Each switch also counts a stall and closes
     * connections, subject to the 5-second throttle.
     */
    public final void switchUrl() {
        URL old = this.url;

        try {
            Logger2.info("<h4xd6d> net failed and set new url old:%s  new:%s", this.url, this.urlStr);
            this.url = new URL(this.urlStr);
        } catch (Throwable e) {
            if (old != null) {
                this.url = old;
            }
        }

        this.increaseStall();
        this.disconnectAll(false);
    }

    /**
     * Delivers the result to onFinished and then to completeListener. If either of them throws,
     * the listener is called again with failure and the error wrapped in CodedException16.
     */
    public final void notifyFinish(boolean ok, boolean hasInterrupted, Throwable error, long errCode) {
        try {
            this.onFinished(ok, hasInterrupted, error, errCode);
            this.completeListener.onComplete(ok, hasInterrupted, error, errCode, new DownloaderWrapper(this));
        } catch (Throwable e) {
            CodedException wrapped = new CodedException16(e, 1);
            this.completeListener.onComplete(false, hasInterrupted, wrapped, wrapped.getInfo(), new DownloaderWrapper(this));
        }

    }

    /**
     * Highest progress reported so far. adjustProgress never reports a lower value, apart from the
     * minProgress floor.
     */
    public volatile long lastSpeed;

    /**
     * Called every monitoring round while ACTIVE or INACTIVE. It passes the real downloaded
     * fraction across all segments to speedMeter. When progress has not moved since the last
     * round, it adds a synthetic amount of tick × round / 10, so round 20 with tick 64 adds 128.
     * The result is then published through adjustProgress.
     */
    public void updateSpeed(long passed, long tick, int round, DownloadTempFile info) throws CodedException3, CodedException17 {
        if (this.state == State.ACTIVE || this.state == State.INACTIVE) {
            if (info != null) {
                long downloaded = 0L;
                long total = 0L;

                for (DownloadTempFile.Segment seg : info.segments) {
                    total += seg.end - seg.start;
                    downloaded += seg.downloaded.get();
                }

                // The fraction covers every segment, including saved progress from earlier runs.
                this.speedMeter.scaleCounter(TrafficStats.TrafficType.REAL, (double) downloaded / (double) total);

            }

            long currentTotal = this.speedMeter.total();

            if (currentTotal == this.lastSpeed) {
                this.speedMeter.addBytes(TrafficStats.TrafficType.FAKE, tick * (long) round / 10L);
            }

            // Past 50000, half of the 100000 scale, the FAKE counter is scaled back to 1.0 on each
            // round.
            if (currentTotal > 50000.0) {
                this.speedMeter.scaleCounter(TrafficStats.TrafficType.FAKE, 1.0D);
            }

            this.adjustProgress(currentTotal);
        }
    }

    public volatile Long lastProgress;
    public final AtomicInteger firstProgressFlag;
    public final AtomicBoolean firstStreamFlag;
    public long lastInterruptTime;

    /**
     * Turns the speed meter's total into a progress value that never goes backwards. Below
     * minProgress it reports minProgress without updating lastSpeed; otherwise it reports the
     * larger of the value and lastSpeed. With lastSpeed 40000, minProgress 10000 and a value of
     * 38000, it reports 40000.
     */
    public final void adjustProgress(long speed) {
        if (speed < this.minProgress.get()) {
            speed = this.minProgress.get();
        } else {
            if (speed < this.lastSpeed) {
                speed = this.lastSpeed;
            }

            this.lastSpeed = speed;
        }

        this.postProgress(speed);
    }

    /**
     * Reports on a pool thread so the monitoring loop never blocks on listeners.
     */
    public final void postProgress(long progress) {
        EXECUTOR.execute(() -> {
            this.reportProgress(progress);
        });
    }

    /**
     * Uses the current adaptive timeouts, which openConnectionWithTimeout compares again.
     */
    public final URLConnection openSegmentConnection() throws CodedException7, CodedException5 {
        return this.openConnectionWithTimeout(this.connectTimeout.get(), this.readTimeout.get());
    }

    /**
     * For the initial probe, the read timeout is 1.5 times the connect timeout, for example 8000
     * and 12000 ms.
     */
    public URLConnection openConnection(int timeout) throws CodedException7, CodedException5 {
        return this.openConnectionWithTimeout(timeout, (int) ((double) timeout * 1.5D));
    }

    /**
     * The timeouts used are the larger of the requested values and the current adaptive ones, so a
     * timeout raised after failures is never undercut. An interrupt is checked before and after
     * opening, and IOExceptions become CodedException7.
     */
    public final URLConnection openConnectionWithTimeout(int connectTimeoutMs, int readTimeoutMs) throws CodedException7, CodedException5 {
        try {
            long begin = System.currentTimeMillis();
            this.checkInterrupt();
            int currentConnectTimeout = this.connectTimeout.get();
            if (currentConnectTimeout > connectTimeoutMs) {
                connectTimeoutMs = currentConnectTimeout;
            }

            int currentReadTimeout = this.readTimeout.get();
            if (currentReadTimeout > readTimeoutMs) {
                readTimeoutMs = currentReadTimeout;
            }

            // file: URLs read from a cached handle through RangedFileConnection and are not
            // registered for disconnecting.
            if (this.url.getProtocol().equals("file")) {
                return new RangedFileConnection(this.url, this.openLocalFile(this.url));
            } else {
                HttpURLConnection conn = (HttpURLConnection) this.url.openConnection();
                this.checkInterrupt();
                // Registration runs as a pool task, so the connection joins the list shortly after
                // being returned, and pendingTasks keeps runDownload waiting until it has.
                this.submitTask(() -> {
                    this.addConnection(conn);
                });
                // Asking for an uncompressed body keeps Content-Length and the Range offsets in
                // raw file bytes.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(connectTimeoutMs);
                conn.setReadTimeout(readTimeoutMs);
                long cost = System.currentTimeMillis() - begin;
                if (cost > 200L) {
                    Logger2.warn("<h4xd6d> openUrl cost:%s", cost);
                }

                return conn;
            }
        } catch (IOException e) {
            throw new CodedException7(e, 1);
        }
    }

    /**
     * Reads saved segment info from the temporary file through DownloadTempFile.load; doDownload
     * treats a null result as no saved progress.
     */
    public DownloadTempFile loadLocalInfo(File file, RandomAccessFile raf) {
        return DownloadTempFile.load(file, raf);
    }

    /**
     * Without a known size the server must be asked; with one, the table is built locally without
     * a probe request.
     */
    public DownloadTempFile loadOrFetchInfo(RandomAccessFile raf) throws CodedException1, CodedException3, CodedException11, CodedException4, CodedException5 {
        long fSizeCopy = this.fileSize.get();
        return fSizeCopy <= 0L ? this.fetchInfoFromServer(raf, 3) : this.loadInfoFromFile(raf);
    }

    /**
     * Runs the download only if there is no ProxyManager or it grants a start for chunkRange, and
     * releases the slot afterwards, including when the runnable throws. When the start is refused,
     * nothing runs and no callback is made.
     */
    public final void runWithQueueCheck(Runnable runnable) {
        ProxyManager checker = this.queueChecker;
        if (checker == null || checker.startTask(this.chunkRange)) {
            Logger2.warn("<h4xd6d> 下载监听----queueCheckWrap执行了----" + this.queueChecker);
            try {
                runnable.run();
            } catch (Throwable e) {
                try {
                    if (this.queueChecker != null) {
                        this.queueChecker.stopTask(this.chunkRange);
                    }
                } catch (Throwable e1) {
                    Logger2.error(e1, "<h4xd6d>");
                }

                throw e;
            }

            try {
                ProxyManager current = this.queueChecker;
                if (current != null) {
                    current.stopTask(this.chunkRange);
                }
            } catch (Throwable e) {
                Logger2.error(e, "<h4xd6d>");
            }
        }
    }

    /**
     * Moves the other task's listeners onto this one, so its callers receive this task's progress
     * and result. A null argument changes nothing.
     */
    public void replaceCallbacks(DownloadTask2 other) {
        if (other != null) {
            this.speedListener = other.speedListener;
            this.stateListener = other.stateListener;
            this.completeListener = other.completeListener;
            this.progressListener = other.progressListener;
            this.timeListener = other.timeListener;
            Logger2.info("<h4xd6d> callback replaced from %s to %s", this, other);
        }
    }

    /**
     * Returns false when there is no ProxyManager or this task is its current one. Otherwise it
     * interrupts this task as a side effect and returns true.
     */
    public final boolean isQueueBlocked() {
        if (this.queueChecker == null) {
            return false;
        } else if (this.queueChecker.isCurrent(this.chunkRange)) {
            return false;
        } else {
            this.interruptAll();
            return true;
        }
    }

    /**
     * Entry point on the pool thread; errors that escape the queue wrapper are only logged.
     */
    public final void runSafely() {
        try {
            this.runWithQueueCheck(this::runInternal);
        } catch (Throwable e) {
            Logger2.error(e, "<h4xd6d>");
        }

    }

    /**
     * Failure recorded by fetchInfoTask. runInternal rethrows it only after the state checks have
     * passed.
     */
    public volatile CodedException infoError;

    /**
     * Runs the whole download and turns its outcome into exactly one notifyFinish call, except
     * when the state is no longer INACTIVE, in which case it returns at once.
     */
    public final void runInternal() {
        synchronized (lockKey) {
            if (this.state != State.INACTIVE) {
                return;
            }
            try {
                // Checked before the state becomes ACTIVE, so a task blocked by the queue never
                // starts any work.
                if (this.isQueueBlocked()) {
                    throw new CodedException5("may interrupted by queue for " + this.urlStr, 1);
                }

                this.state = State.ACTIVE;
                this.startTime = System.currentTimeMillis();
                Logger2.info("<h4xd6d> download start for threadCount:%s segSize:%s urlStr:%s tempFile:%s", threadCount, segSize, urlStr, this.tempFile);
                this.checkSpace("start0 before");
                DownloadTempFile info = this.runDownload();
                if (this.state == State.INTERRUPT) {
                    throw new CodedException5("interrupt", 1);
                }

                // The stored error is cleared here and attached as the cause to whichever failure
                // is chosen below. The order of the checks decides which exception is reported
                // when several conditions hold.
                Throwable exception = this.error.getAndSet(null);
                if (this.state == State.REBUILD_TASK_ERROR) {
                    throw new CodedException12("file: " + this.destFile, exception, 1);
                }

                if (this.state == State.CHUNK_FILE_ERROR) {
                    throw new CodedException2("file: " + this.destFile, exception, 1);
                }

                if (this.state == State.INACTIVE) {
                    throw new CodedException13B("inactive", 1);
                }

                if (this.netError) {
                    throw new CodedException7("net error " + this.urlStr, exception, 1);
                }

                if (this.state == State.DEAD) {
                    throw new CodedException13A("dead", 1);
                }

                if (this.state != State.ACTIVE) {
                    throw new CodedException13C(this.state.name(), 1);
                }

                // Reached only while still ACTIVE, so a setup failure is reported after network
                // and state failures.
                if (this.infoError != null) {
                    Logger2.warn("<h4xd6d> info error");
                    throw this.infoError;
                }

                this.checkSpace("info null before");
                if (info == null) {
                    throw new CodedException18("info", exception, 1);
                }

                Logger2.info("<h4xd6d> download for %s %s complete with %s ms", this.urlStr, this.tempFile, System.currentTimeMillis() - this.startTime);
                if (!info.isComplete()) {
                    throw new CodedException5("may interrupted for " + this.urlStr, 1);
                }

                // The hash is computed over the first fileSize bytes of the temporary file and
                // reported to progressListener before comparing, so the listener sees mismatches
                // too.
                if (this.hashChecker != null) {
                    String hash = this.hashChecker.computeHash(this.tempFile, 0L, this.fileSize.get());
                    this.progressListener.on(hash, this.expectedHash);
                    if (!hash.equals(this.expectedHash)) {
                        throw new CodedException6("check hash error: get " + hash + ", excepted " + this.expectedHash, 1);
                    }

                    Logger2.info("<h4xd6d> check file hash OK %s %s", this.tempFile, hash);
                }

                try {
                    // The rename is tried only when the size check passes, and a failed check or
                    // rename ends the task with an error.
                    if (!FileHelper.checkSize(this.tempFile, fileSize.get()) || !this.tempFile.renameTo(this.destFile)) {
                        Logger2.warn("<h4xd6d> finally rename file failed %s -> %s", this.tempFile, this.destFile);
                        throw new CodedException3("rename failed: " + this.tempFile, 1);
                    }
                } catch (IOException e) {
                    throw new CodedException3(e, 1);
                }

                // Success is reported only after the rename, so listeners can rely on destFile
                // being in place.
                this.notifyFinish(true, false, null, 0);
            } catch (CodedException e) {

                e.printStackTrace();
                Logger2.error(e, "<h4xd6d>");
                // The interrupted flag tells listeners whether the failure came from interruptAll.
                this.notifyFinish(false, this.state == State.INTERRUPT, e, e.getInfo());
            } finally {
                // Runs on success and on failure. It marks the task DEAD and closes every
                // connection without throttling. Setting closed under the openFiles lock makes
                // openLocalFile return null from then on, so no handle is opened after this
                // cleanup.
                this.state = State.DEAD;
                this.disconnectAll(true);
                synchronized (openFiles) {
                    for (RandomAccessFile value : openFiles.values()) {
                        CloseHelper.closeQuietly(value);
                    }

                    closed = true;
                }
            }

        }
    }

    /**
     * Returns null for an empty path or when StatFs cannot read it, so callers need only one
     * check.
     */
    public final StatFs createStatFs(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            StatFs sf;
            try {
                sf = new StatFs(path);
            } catch (Exception e) {
                sf = null;
            }

            return sf;
        }
    }

    /**
     * Free bytes on the data partition, computed as available blocks times block size. It returns
     * -233 when the figures cannot be read, which checkSpace treats as unknown.
     */
    public final long getFreeSpace() {
        File path = Environment.getDataDirectory();
        StatFs stat = this.createStatFs(path.getAbsolutePath());
        if (stat == null) {
            return -233L;
        } else {
            long blockSize = stat.getBlockSizeLong();
            return stat.getAvailableBlocksLong() * blockSize;
        }
    }

    /**
     * Opens the temporary file, starts fetchInfoTask and supervises until the work ends, then
     * saves segment progress and returns the info. The file stays open until every pending task
     * has finished, because the workers write through it.
     */
    public final DownloadTempFile runDownload() throws CodedException3, CodedException17 {
        if (!FilePreparer.ensureWritable(this.tempFile)) {
            throw new CodedException3("pre write failed: " + this.tempFile, 1);
        }

        try (RandomAccessFile raf = FileHelper.open(this.tempFile, "rw")) {
            // Raised before the task is submitted so that the loop below cannot see zero on the
            // first check; fetchInfoTask lowers it.
            this.pendingTasks.incrementAndGet();
            EXECUTOR.execute(() -> {
                fetchInfoTask(raf);
            });

            try {
                long start = System.currentTimeMillis();
                int round = 0;
                int nextRound = 0;

                // Polls every 64 ms until no task is pending, the task is interrupted, the queue
                // takes the slot away, or the info reports completion.
                while (this.pendingTasks.get() > 0 && this.state != State.INTERRUPT && !this.isQueueBlocked()) {
                    DownloadTempFile info = this.info;
                    nextRound = round + 1;
                    if (info != null) {
                        // Segment progress is written to the file on every 8th round, about every
                        // half second, so an interrupted download can resume from it.
                        if ((long) nextRound % 8L == 0L) {
                            info.updateSegments(raf, this.fileSize.get());
                        }

                        if (info.isComplete()) {
                            break;
                        }
                    }

                    // The stall limit grows with the thread count: with 4 threads, a 129th stall
                    // ends the download as a network error. An INTERRUPT state is kept so that
                    // runInternal still reports an interruption.
                    if (this.stallCount.get() > this.threadCount * 32) {
                        this.netError = true;
                        if (this.state != State.INTERRUPT) {
                            this.state = State.DEAD;
                        }
                        break;
                    }

                    // The last argument is the round counter, which makes the synthetic progress
                    // added during a stall grow over time.
                    this.updateSpeed(System.currentTimeMillis() - start, 64L, nextRound, info);
                    sleepQuietly(64L);
                    round = nextRound;
                }
                this.updateSpeed(System.currentTimeMillis() - start, 64L, nextRound, this.info);
                DownloadTempFile info = this.info;
                if (info != null && info.isComplete()) {
                    this.postProgress(100000L);
                }

                // Waits for workers and queued helper tasks to finish before the file is closed by
                // try-with-resources.
                while (this.pendingTasks.get() > 0) {
                    sleepQuietly(16L);
                }
            } catch (Throwable e) {
                // Progress is saved even when supervision fails, before the exception propagates
                // and the file is closed.
                DownloadTempFile info = this.info;
                if (info != null) {
                    info.updateSegments(raf, this.fileSize.get());
                }
                throw e;
            }

            DownloadTempFile info = this.info;
            if (info != null) {
                info.updateSegments(raf, this.fileSize.get());
            }

            Logger2.warn("<h4xd6d> start0, finish");
            return this.info;
        } catch (IOException e) {
            throw new CodedException3(e, 1);
        }
    }

    /**
     * Marks the task interrupted and silences progress first. Thread interrupts and the state
     * report then run on pool threads, so the caller never blocks.
     */
    public final void interruptAll() {
        this.state = State.INTERRUPT;
        this.speedListener = DownloadTask2.NO_OP_PROGRESS;
        EXECUTOR.execute(this::interruptThreads);
        EXECUTOR.execute(this::reportState);
    }

    /**
     * Returns a shared read-only handle for a file: URL, opening each URL at most once. It returns
     * null for a null URL, a non-file protocol, or after runInternal has closed the handles.
     */
    public RandomAccessFile openLocalFile(URL url) throws FileNotFoundException {
        if (url == null) {
            return null;
        } else if (!url.getProtocol().equals("file")) {
            return null;
        } else {
            synchronized (this.openFiles) {
                if (this.closed) {
                    return null;
                } else {
                    if (!this.openFiles.containsKey(url)) {
                        this.openFiles.put(url, new RandomAccessFile(new File(url.getFile()), "r"));
                    }

                    return this.openFiles.get(url);
                }
            }
        }
    }

}
