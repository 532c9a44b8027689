/*
 * Downloads the first bytes of videos into an ExoPlayer disk cache ahead of playback, so media
 * sources from loaderFactory can read them from that cache. Requests enter pendingTasks through
 * enqueueTask, preloadVideo or enqueueFeedItems. Every enqueue posts a processQueue loop on
 * Dispatchers.IO, which moves a task to runningTasks, runs a blocking CacheWriter for it and
 * reports through its PreloadCallback. Both task lists and each task's callback and cacheWriter
 * fields are shared by these loops and by callers, and are changed under lock. The writer and
 * cancel paths clear a task's callback as they report, so a cancelled download reports only
 * onCancel.
 */
package app.player

import android.content.Context
import androidx.annotation.WorkerThread
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.logging.Logger2 as Logger
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import app.util2.StorageUtils
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import java.io.File
import java.util.Collections
import java.util.LinkedList
import java.util.NavigableSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.withContext

/** 视频预下载 */
class VideoPreloader(private val context: Context) {

    companion object {
        /**
         * 256 MiB (268,435,456 bytes) cap for the least-recently-used evictor of the disk cache.
         */
        private const val DEFAULT_CACHE_MAX_BYTES = 256 * 1024 * 1024L // 默认 cache 大小
        /**
         * Checked once, when the cache factory is first built: below 5 MiB (5,242,880 bytes) of
         * internal free space NullCache is used for the life of this preloader.
         */
        private const val MIN_FREE_SPACE_BYTES = 5 * 1024 * 1024L // 磁盘剩余空间小于此值，停用此逻辑

        /**
         * 500 KiB, 512,000 bytes; only the default length of a CacheTaskWrapper, and preloadVideo
         * passes its own length.
         */
        private const val DEFAULT_VIDEO_CACHE_BYTES = 500 * 1024
    }

    /**
     * One preload request for bytes [position, position + length) of url, which is also its cache
     * key. callback and cacheWriter are read and cleared under lock by processQueue and
     * cancelTask; a null callback means the task has already given its final report.
     */
    data class CacheTaskWrapper(
        val url: String,
        val position: Long = 0,
        val length: Long = DEFAULT_VIDEO_CACHE_BYTES.toLong(),
        val priority: Int, // 任务优先级
        var callback: PreloadCallback? = null,
        var cacheWriter: CacheWriter? = null,
    ) : Comparable<CacheTaskWrapper> {
        override fun compareTo(other: CacheTaskWrapper): Int {
            return priority.compareTo(other.priority)
        }
    }

    /**
     * onStart and onProgress come from the download thread; onComplete, onError and onCancel are
     * final reports, and cancelTask calls onCancel while holding lock.
     */
    interface PreloadCallback {
        fun onError(reason: Throwable)

        fun onStart()

        /**
         * Arguments come straight from CacheWriter's progress listener: requested length, bytes
         * cached so far and bytes newly written.
         */
        fun onProgress(contentLength: Long, bytesCached: Long, newBytesCached: Long)

        /**
         * alreadyCached is true when the range was found cached before any download began, false
         * after a finished CacheWriter run.
         */
        fun onComplete(alreadyCached: Boolean)

        /**
         * isStarted is true only when a CacheWriter had been attached; it is false for a task
         * dropped as a duplicate of a running one.
         */
        fun onCancel(isStarted: Boolean)
    }

    /**
     * Guards pendingTasks, runningTasks and each task's callback and cacheWriter; JVM monitors are
     * reentrant, so isQueued can lock again inside processQueue.
     */
    private val lock = Any()
    private val cacheFactoryLazy: Lazy<CacheDataSource.Factory> = lazy { createCacheFactory() }
    private val cacheFactory: CacheDataSource.Factory
        get() = cacheFactoryLazy.value

    private val loaderFactoryLazy: Lazy<DefaultMediaSourceFactory> = lazy { createLoaderFactory() }
    /**
     * Media sources from this factory read through the same CacheDataSource.Factory, so they see
     * bytes written by the preload tasks.
     */
    val loaderFactory: DefaultMediaSourceFactory
        get() = loaderFactoryLazy.value

    //未处理和阻塞的预加载任务
    private val pendingTasks: LinkedList<CacheTaskWrapper> = LinkedList()

    //正在处理的预加载任务
    private val runningTasks = LinkedList<CacheTaskWrapper>()

    private val executorLazy = lazy { createExecutor() }
    private val executor: Executor
        get() = executorLazy.value



    private fun createLoaderFactory(): DefaultMediaSourceFactory {
        return DefaultMediaSourceFactory(cacheFactory)
    }

    /**
     * Always returns true. The new priority is one more than the smallest priority still pending,
     * or 1 when nothing is pending: with pending priorities 3 and 5 it gets 4. The task joins the
     * back of pendingTasks, which processQueue drains from the front.
     */
    fun enqueueTask(url: String, position: Long, length: Long, callback: PreloadCallback): Boolean {
        synchronized(lock) {
            val task = CacheTaskWrapper(
                url = url,
                position = position,
                length = length,
                callback = callback,
                priority = (pollLowestPriorityTask()?.priority ?: 0) + 1,
            )
            pendingTasks.addLast(task)
            Logger.instance.log("xiaoming 任务 ${task.url} (${task.position}:${task.length}) 入队列")
        }
        // Called after the lock is released; each call starts another drain loop.
        triggerProcessing()
        return true
    }

    private fun triggerProcessing() {
        executor.execute {
            processQueue()
        }
    }

    /**
     * Drains pendingTasks from the front until it is empty, running each download to completion on
     * the current thread before taking the next; concurrent loops each get different tasks because
     * polling happens under lock.
     */
    private fun processQueue() {
        while (true) {
            // The cache check, the duplicate check and the move to runningTasks form one locked
            // step, so two loops cannot both start the same url, position and length.
            val task = synchronized(lock) {
                // return leaves processQueue from inside the synchronized block; the lock is
                // released on the way out.
                val t=pendingTasks.pollFirst() ?: return
                Logger.instance.log("xiaoming 任务 ${t.url} (${t.position}:${t.length}) 出队列")

                // 检查是否已缓存或正在处理
                if (isCached(t.url, t.position, t.length)) {
                    Logger.instance.log("xiaoming 任务 ${t.url} (${t.position}:${t.length}) 已经缓存过了")
                    // Reported complete with no download; with NullCache every task ends here.
                    t.callback?.onComplete(true)
                    null
                } else if (!isQueued(t.url, t.position, t.length)) {
                    //放入正在下载名单里
                    runningTasks.addLast(t)
                    t
                } else {
                    Logger.instance.log("xiaoming 任务 ${t.url} (${t.position}:${t.length}) 已有任务在缓存中")
                    // A running task already covers this exact url, position and length, so this
                    // request ends with onCancel(false) instead of a second download.
                    t.callback?.onCancel(false)
                    null
                }
            }
            task?.apply {

                Logger.instance.log("xiaoming 任务 ${task.url} (${task.position}:${task.length}) 开始缓存")

                // The key is the URL itself, which getCachedLength, isCached and clearCache use to
                // look the data up.
                val dataSpec = DataSpec.Builder()
                    .setUri(task.url)
                    .setKey(task.url)
                    .setPosition(task.position)
                    .setLength(task.length)
                    .build()

                // With a null temporary buffer CacheWriter allocates its own; progress goes to
                // whatever callback the task holds at that moment.
                val writer = CacheWriter(
                    cacheFactory.createDataSource(),
                    dataSpec,
                    null
                ) { requestLength, bytesCached, newBytesCached ->
                    reportProgress(task, requestLength, bytesCached,newBytesCached)
                }
                // cancelTask may have run while the writer was being built; it cleared callback
                // but had no writer to stop, so the writer is cancelled here. Publishing
                // cacheWriter under lock lets a later cancelTask find and stop it.
                synchronized(lock) {
                    task.cacheWriter = writer
                    // 已被取消的任务不再下载
                    if (task.callback == null) writer.cancel()
                }
                Logger.instance.logFormat("xiaoming cache 准备缓存 %s", task.url)
                kotlin.runCatching {
                    // onStart runs inside runCatching, so an exception from it is handled like a
                    // failed download.
                    task.callback?.onStart()
                    // Blocks until the range is cached; a cancel from cancelTask makes it throw,
                    // landing in onFailure with the callback already cleared, so no onError
                    // follows the onCancel.
                    writer.cache()
                    // Taking and clearing the callback under lock means a cancelTask racing with
                    // completion yields either onCancel or onComplete, not both.
                    val cb = synchronized(lock) {
                        task.cacheWriter = null
                        task.callback.also { task.callback = null }
                    }
                    cb?.onComplete(false)
                    // The callback is cleared with the first final report so that no later path
                    // reports the same task twice.
                    Logger.instance.logFormat(
                        "xiaoming cache 缓存完成 %s",
                        task.url
                    )
                }.onFailure {
                    // Null when cancelTask has already reported.
                    val cb = synchronized(lock) {
                        task.callback.also { task.callback = null }
                    }
                    cb?.onError(it)
                    Logger.instance.logFormat("xiaoming cache 缓存失败 %s",  task.url)
                }
                // remove uses data-class equality over all constructor fields, including callback
                // and cacheWriter; if cancelTask's caller already took the task out, nothing is
                // removed.
                synchronized(lock) {
                    runningTasks.remove(task)
                }
            }
        }
    }

    /**
     * Reads the callback at each report, so once it is cleared no further progress is forwarded.
     */
    private fun reportProgress(
        task: CacheTaskWrapper,
        contentLength: Long,
        bytesCached: Long,
        newBytesCached: Long
    ) {
        task.callback?.onProgress(contentLength, bytesCached,newBytesCached)
    }

    /**
     * Each triggerProcessing call may run on a different pooled thread, so several processQueue
     * loops can download at once.
     */
    private fun createExecutor(): Executor {
        return Dispatchers.IO.asExecutor()
    }

    /**
     * Enqueues bytes 0 to length of url with a callback that sends analytics and calls onFinished
     * on onComplete, onError or onCancel. A cancel is tracked as a failure with reason canceled
     * only when a writer had started; a dropped duplicate just calls onFinished.
     */
    fun preloadVideo(url: String, postId: String, reqId: String, preloadType: Int,length:Long,onFinished: () -> Unit) {
        val callback = object : PreloadCallback {

            // Stays -1 until onStart; already-cached tasks never start, but they send no timing
            // either.
            private var startTime = -1L

            override fun onError(e: Throwable) {
                // Size of the cached prefix after the failure, floored at 0; 300,000 bytes gives
                // 292 in preload_size.
                val cachedBytesLength = getCachedLength(url,0,length)
                val cachedKiloBytesLength = cachedBytesLength / 1_024
                Logger.instance.logError(
                    e,
                    "Preload video error url:$url cachedLength:$cachedBytesLength cachedLengthInKilobytes:$cachedKiloBytesLength"
                )
                EventTracker.track(
                    AnalyticsEvents.VIDEO_PRELOAD_FAILED, mapOf(
                        "postId" to postId,
                        "preload_type" to preloadType,
                        "reason" to (e.message ?: "empty"),
                        "reqId" to reqId,
                        "preload_size" to cachedKiloBytesLength

                    )
                )
                onFinished.invoke()
            }

            override fun onStart() {
                Logger.instance.log("Preload video start url:$url")
                startTime = System.currentTimeMillis()
                EventTracker.track(
                    AnalyticsEvents.VIDEO_PRELOAD_START,
                    mapOf(
                        "postId" to postId,
                        "preload_type" to preloadType,
                        "reqId" to reqId
                    )
                )
            }

            override fun onProgress(
                contentLength: Long,
                bytesCached: Long,
                newBytesCached: Long
            ) {
                Logger.instance.log("Preload video progress:$bytesCached/$contentLength newBytesCached:$newBytesCached url:$url")
            }

            override fun onComplete(alreadyCached: Boolean) {
                // -1 remains when alreadyCached; integer division then gives 0, and nothing is
                // logged or tracked for that case.
                var cachedBytesLength = -1L
                if (!alreadyCached){
                    cachedBytesLength = getCachedLength(url, 0, length)
                }
                val cachedKiloBytesLength = cachedBytesLength / 1_024
                if (!alreadyCached) {
                    Logger.instance.log("Preload video cached url:$url cachedLength:$cachedBytesLength cachedLengthInKilobytes:$cachedKiloBytesLength")
                    EventTracker.track(
                        AnalyticsEvents.VIDEO_PRELOAD_SUCCESS,
                        mapOf(
                            "postId" to postId,
                            "preload_type" to preloadType,
                            "load_timing" to (System.currentTimeMillis() - startTime),
                            "reqId" to reqId,
                            "preload_size" to cachedKiloBytesLength

                        )
                    )
                }
                // Runs for cached and downloaded results alike, which lets cacheVideoFeedList
                // count every new task.
                onFinished.invoke()
            }

            override fun onCancel(isStarted: Boolean) {
                if (isStarted) {
                    val cachedBytesLength = getCachedLength(url, 0, length)
                    val cachedKiloBytesLength = cachedBytesLength / 1_024
                    Logger.instance.log("Preload video cancel url:$url cachedLength:$cachedBytesLength cachedLengthInKilobytes:$cachedKiloBytesLength")
                    EventTracker.track(
                        AnalyticsEvents.VIDEO_PRELOAD_FAILED, mapOf(
                            "postId" to postId,
                            "preload_type" to preloadType,
                            "reason" to "canceled",
                            "reqId" to reqId,
                            "preload_size" to cachedKiloBytesLength

                        )
                    )
                }
                onFinished.invoke()
            }
        }
        enqueueTask(url, 0, length, callback)
    }


    /**
     * Suspends on Dispatchers.IO, checking every 500 ms until as many onFinished calls have
     * arrived as items were newly enqueued. Items that matched an existing task are not counted or
     * waited for; if none were new it returns at once.
     */
    @WorkerThread
    suspend fun cacheVideoFeedList(
        programList: List<WrappedVideoFeedItem>,
        preloadType: Int,
        length: Long,
        removeOtherTasks:Boolean
    ) {
        withContext(Dispatchers.IO) {
            // Atomic because onFinished runs on download threads while this coroutine reads the
            // count.
            val taskCount= AtomicInteger()
            val size=enqueueFeedItems(programList, preloadType,length, removeOtherTasks){
                taskCount.incrementAndGet()
            }
            if (size<=0)return@withContext
            while (taskCount.get() < size) {
                kotlinx.coroutines.delay(500)
            }
        }
    }

    /**
     * Returns how many items got a new task. It first gathers each item's existing task with the
     * same URL and length, preferring a running one to a pending one; position is ignored. Such
     * items are skipped, so 3 items with one already pending enqueue 2 and return 2. onFinished is
     * attached only to new tasks.
     */
    fun enqueueFeedItems(
        programList: List<WrappedVideoFeedItem>,
        preloadType: Int,
        length: Long,
        removeOtherTasks:Boolean=false,
        onFinished: () -> Unit={}
    ): Int{
        var count = 0
        // Tasks gathered here are spared by removeOtherTasks and cause their items to be skipped.
        val removed = mutableListOf<CacheTaskWrapper>()
        synchronized(lock){
            programList.forEach {
                // 同一视频、同一长度的任务：先找正在处理的，再找未处理的
                val matchesTask: (CacheTaskWrapper) -> Boolean = { task ->
                    task.url == it.videoFeedItem.videoUrl && task.length == length
                }
                val task=runningTasks.firstOrNull(matchesTask)?:pendingTasks.firstOrNull(matchesTask)
                task?.let { removed.add(it) }
            }
        }
        // Cancelling is a second locked block; a task added in the gap is cancelled too unless it
        // matches a gathered URL and length.
        if (removeOtherTasks) {
            synchronized(lock) {
                val pendingIterator = pendingTasks.iterator()
                while (pendingIterator.hasNext()) {
                    val task = pendingIterator.next()
                    if (!removed.any { kept -> kept.url == task.url && kept.length == task.length }) {
                        pendingIterator.remove()
                        // A pending task never has a writer, so cancelTask reports
                        // onCancel(false).
                        cancelTask(task)
                    }
                }

                val runningIterator = runningTasks.iterator()
                while (runningIterator.hasNext()) {
                    val task = runningIterator.next()
                    if (!removed.any { kept -> kept.url == task.url && kept.length == task.length }) {
                        runningIterator.remove()
                        // Cancelling a running task's writer makes its blocked cache() call throw;
                        // processQueue's later remove then finds nothing.
                        cancelTask(task)
                    }
                }
            }
        }
        // New tasks are enqueued outside lock; each preloadVideo call locks inside enqueueTask and
        // starts its own drain loop.
        programList.forEach {
            val url = it.videoFeedItem.videoUrl
            val postId = it.videoFeedItem.videoId
            val reqId = it.reqId ?: ""
            // An item listed twice gets two tasks; processQueue settles the second by its running
            // and cached checks.
            if (!removed.any { it.url == url && it.length ==length }) {
                preloadVideo(url, postId, reqId, preloadType,length) {
                    onFinished.invoke()
                }
                count++
            }
        }
        return count
    }

    /**
     * Stops an attached writer, reports onCancel once and clears both fields; a task whose
     * callback is already null is not reported again. The task stays in its list, so callers
     * remove it, and the callback runs with lock held.
     */
    fun cancelTask(task: CacheTaskWrapper) {
        synchronized(lock) {
            // cacheWriter is set only after processQueue has built the writer, so isStarted
            // separates begun downloads from waiting tasks.
            val isStarted = task.cacheWriter != null
            task.cacheWriter?.cancel()
            task.cacheWriter = null
            task.callback?.onCancel(isStarted)
            task.callback = null
            Logger.instance.log("xiaoming 任务 ${task.url} (${task.position}:${task.length}) 被取消了 isStarted:$isStarted")
        }
    }

    /**
     * Removes everything stored under key, which for preloads is the video URL; NullCache ignores
     * it.
     */
    suspend fun clearCache(key: String) {
        withContext(Dispatchers.IO) {
            cacheFactory.cache?.removeResource(key)
        }
    }

    /**
     * Free space is read once, on first use of cacheFactory, and the choice lasts for this
     * preloader's lifetime.
     */
    private fun createCacheFactory(): CacheDataSource.Factory {
        val key = "video/cache"
        val cache: Cache = if (StorageUtils.getInternalFreeSpace(context) < MIN_FREE_SPACE_BYTES) {
            // Cache disabled.
            NullCache
        } else {
            // SimpleCache allows one instance per directory at a time; the lazy property keeps one
            // per preloader.
            SimpleCache(
                File(context.cacheDir, key),
                LeastRecentlyUsedCacheEvictor(DEFAULT_CACHE_MAX_BYTES),
                StandaloneDatabaseProvider(context)
            )
        }
        // Cache misses are fetched through DefaultDataSourceFactory.
        val upstreamDataSourceFactory = DefaultDataSourceFactory(context)
        return CacheDataSource.Factory()
            .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
            .setCache(cache)
    }

    /**
     * Used in place of the disk cache when space is low: it answers that every range is fully
     * cached and keeps no data, so processQueue completes each task as already cached without
     * downloading.
     */
    private object NullCache : Cache {
        override fun getUid(): Long {
            return 0
        }

        override fun release() {
        }

        /**
         * Returns the requested length, matching isCached: asking for 512,000 bytes gives 512,000.
         */
        override fun getCachedBytes(key: String, position: Long, length: Long): Long {
            return length
        }

        override fun getCachedLength(key: String, position: Long, length: Long): Long {
            return length
        }

        override fun getContentMetadata(key: String): ContentMetadata {
            return DefaultContentMetadata()
        }

        override fun applyContentMetadataMutations(key: String, mutations: ContentMetadataMutations) {
        }

        override fun getCachedSpans(key: String): NavigableSet<CacheSpan> {
            return Collections.emptyNavigableSet()
        }

        override fun getKeys(): Set<String> {
            return Collections.emptySet()
        }

        override fun getCacheSpace(): Long {
            return 0
        }

        override fun removeSpan(span: CacheSpan) {
            //do nothing
        }

        override fun removeResource(key: String) {
            //do nothing
        }

        override fun isCached(key: String, position: Long, length: Long): Boolean {
            return true
        }

        override fun startReadWrite(
            key: String,
            position: Long,
            length: Long
        ): CacheSpan {
            // A span built from key, position and length has no file, which ExoPlayer treats as a
            // hole, so readers fetch from upstream.
            return CacheSpan(key, position, length)
        }

        override fun startReadWriteNonBlocking(
            key: String,
            position: Long,
            length: Long
        ): CacheSpan {
            return CacheSpan(key, position, length)
        }

        /**
         * Written data goes to /dev/null, and commitFile keeps nothing.
         */
        override fun startFile(key: String, position: Long, length: Long): File {
            return File("/dev/null")
        }

        override fun commitFile(file: File, length: Long) {
        }

        override fun releaseHoleSpan(span: CacheSpan) {
        }

        override fun addListener(
            key: String,
            listener: Cache.Listener
        ): NavigableSet<CacheSpan> {
            return Collections.emptyNavigableSet()
        }

        override fun removeListener(
            key: String,
            listener: Cache.Listener
        ) {
        }
    }

    /**
     * Finds the smallest pending priority without removing the task; enqueueTask adds 1 to it.
     */
    private fun pollLowestPriorityTask(): CacheTaskWrapper? {
        return pendingTasks.minByOrNull { it.priority }
    }

    /**
     * Cache.getCachedLength is negative when the range starts with an uncached hole; clamping
     * makes that 0, as does a missing cache. With 200,000 bytes cached from 0, a 512,000-byte
     * request gives 200,000.
     */
    fun getCachedLength(url: String, positionBytes: Long, lengthBytes: Long): Long {
        val cache = cacheFactory.cache
        return (cache?.getCachedLength(url, positionBytes, lengthBytes) ?: 0L).coerceAtLeast(0L)
    }

    /**
     * False when no cache is set; true for every range with NullCache.
     */
    private fun isCached(url: String, positionBytes: Long, lengthBytes: Long): Boolean {
        val cache = cacheFactory.cache
        return cache?.isCached(url, positionBytes, lengthBytes)==true
    }

    /**
     * Only runningTasks is searched; a pending task with the same range does not count.
     */
    private fun isQueued(url: String, positionBytes: Long, lengthBytes: Long): Boolean {
        synchronized(lock) {
            return runningTasks.any {
                it.url == url && it.position == positionBytes && it.length == lengthBytes
            }
        }
    }
}
