/*
 * Tracks timings for each monitored page's lifecycle, API request and draw, and reports a page
 * when it completes, is destroyed or times out. Messages from BriveRixDeque reach dispatchMessage,
 * which routes page-lifecycle, API and draw messages to handlers. Those handlers look up the page
 * by message key and return a changed copy, or null to leave the entry alone. The pages map is
 * shared with the callbacks of the two HandlerThreads, so every read and write goes through a lock
 * on pages. startMonitoring must run before the resume and API-end handlers schedule work, because
 * it starts the deque, its consumer loop and both handler threads.
 */
package monitor.page

import app.logging.Logger2
import app.page.PageConfig
import app.page.PageObject
import monitor.MetaApi
import monitor.MetaMessage
import monitor.MetaPage
import monitor.MetaPageDetails

object BriveRix {
    /**
     * Keyed by message key, in insertion order, and read or written only while holding this map's
     * own monitor, through dispatchMessage or withPages.
     */
    private val pages: MutableMap<String, PageObject> = linkedMapOf()
    /**
     * Calls pageTimeout 8000 ms after the first resume of a page.
     */
    private val timeoutMonitor: PageTimeoutMonitor by lazy(::createTimeoutMonitor)
    private val scheduledTasks: BriveRixScheduledTasks by lazy(::createScheduledTasks)

    /**
     * The pages lock is held for the whole dispatch, and the nested withPages calls re-enter the
     * same monitor on the same thread instead of blocking; message types other than the three
     * listed are ignored.
     */
    private suspend fun dispatchMessage(message: MetaMessage) {
        synchronized(pages) {
            when (message) {
                is MetaPageDetails -> onPageEvent(message)
                is MetaApi -> onApiEvent(message)
                is MetaPage -> onDrawPage(message)
            }
        }
    }

    private fun createTimeoutMonitor(): PageTimeoutMonitor {
        return PageTimeoutMonitor(timeoutMillis = 8000L, onTimeout = ::pageTimeout)
    }

    private fun createScheduledTasks(): BriveRixScheduledTasks {
        return BriveRixScheduledTasks(::processScheduledTasks)
    }

    fun startMonitoring() {
        BriveRixDeque.start()
        // start() has to come first, because the consumer loop exits as soon as it reads running
        // as false.
        BriveRixDeque.processMessage(::dispatchMessage)
        // Starting the HandlerThreads gives them loopers, and their lazy handlers are built on
        // those loopers on first use, so nothing may be scheduled before this point.
        timeoutMonitor.start()
        scheduledTasks.start()
    }

    private fun drawPage(
        metaApi: MetaPage, page: PageObject,
    ): PageObject? = when {
        page.isFinished() -> null
        else -> {
            Logger2.log("drawPage,${metaApi.key},${metaApi.time} ${page.config.needApi}")
            // With needApi set, a draw before the API finishes only records firstDrawTime, say
            // 120, while a draw after isApiFinished records apiEndDrawTime, sets status 1 and
            // reports; without needApi, the first draw sets firstDrawTime and status 1 and
            // reports.
            when {
                page.config.needApi -> when {
                    page.isApiFinished ->
                        page.copy(
                            apiEndDrawTime = metaApi.time, status = 1
                        ).report()

                    // Later draws before the API finishes keep the first recorded draw time.
                    page.firstDrawTime > 0 -> null
                    else -> page.copy(firstDrawTime = metaApi.time)
                }

                page.firstDrawTime > 0 -> null
                else -> page.copy(
                    firstDrawTime = metaApi.time, status = 1
                ).report()
            }
        }
    }

    private fun onDrawPage(metaApi: MetaPage) {
        updatePage(metaApi) { page -> drawPage(metaApi, page) }
    }

    private fun onCreatePage(
        message: MetaPageDetails,
        config: PageConfig,
        map: MutableMap<String, PageObject>,
    ) {
        Logger2.log("onCreatePage,${message.key},${message.pageName},${message.time}")
        val page = map[message.key]
        // A finished page under this key is kept; any other entry, including an unfinished one, is
        // replaced by a fresh PageObject with only onCreateTime set.
        when {
            page?.isFinished() == true -> return
            else -> map[message.key] = PageObject(
                pageId = message.pageId,
                pageName = message.pageName,
                key = message.pageHashCode,
                config = config,
                onCreateTime = message.time,
            )
        }
    }

    private fun onDestroyPage(
        message: MetaPageDetails,
        page: PageObject,
    ): PageObject? {
        Logger2.log("onDestroyPage,${message.key},${message.pageName},${message.time}")
        return when {
            // A destroy reports the page with status 2 unless it has already finished.
            page.isFinished() -> null
            else -> page.copy(onDestroyTime = message.time, status = 2).report()
        }
    }

    private fun onResumePage(message: MetaPageDetails, page: PageObject): PageObject? {
        Logger2.log("onResumePage,${message.key},${message.pageName},${message.time}")
        return when {
            // Only the first resume counts and arms the timeout; a value of zero or less means not
            // yet recorded.
            page.isFinished() || page.onResumeTime > 0 -> null
            else -> {
                timeoutMonitor.scheduleTimeout(message.key)
                page.copy(onResumeTime = message.time)
            }
        }
    }

    private fun onStartPage(message: MetaPageDetails, page: PageObject): PageObject? {
        Logger2.log("onStartPage,${message.key},${message.pageName},${message.time}")
        return when {
            // Only the first start time is kept.
            page.isFinished() || page.onStartTime > 0 -> null
            else -> page.copy(onStartTime = message.time)
        }
    }

    private fun onViewCreatedPage(message: MetaPageDetails, page: PageObject): PageObject? {
        Logger2.log("onViewCreatedPage,${message.key},${message.pageName},${message.time}")
        return when {
            // Only the first view-created time is kept.
            page.isFinished() || page.onViewCreatedTime > 0 -> null
            else -> page.copy(onViewCreatedTime = message.time)
        }
    }

    /**
     * Runs on the PageTimeoutMonitor thread, so it takes the pages lock itself through withPages.
     */
    private fun pageTimeout(key: String) {
        withPages { map -> handlePageTimeout(key, map) }
    }

    private fun processScheduledTasks(key: String) {
        withPages { map -> handleScheduledTasks(key, map) }
    }

    private fun handlePageTimeout(key: String, map: MutableMap<String, PageObject>) {
        val page = map[key]
        // A page that finished before the timeout fired is left unchanged; otherwise it is
        // reported with status 3.
        if (page != null && !page.isFinished()) {
            Logger2.log("pageTimeout,${page.key},${page.pageName}")
            map[key] = page.copy(status = 3).report()
        }
    }

    private fun handleScheduledTasks(key: String, map: MutableMap<String, PageObject>) {
        val page = map[key]
        // Runs 5000 ms after the API end was accepted, and reports an unfinished page with status
        // 1 whether or not a draw arrived.
        if (page != null && !page.isFinished()) {
            Logger2.log("processScheduledTasks,${page.key},${page.pageName}")
            map[key] = page.copy(status = 1).report()
        }
    }

    /**
     * Event type 1 (end) stores the time as apiSuccessTime. Type 2 (error, below) stores it as apiErrorTime.
     */
    private fun onRequestApiEndPrimary(
        message: MetaApi,
        page: PageObject,
    ): PageObject? = when {
        page.isFinished() -> null
        else -> {
            Logger2.log("requestApiEnd,${message.key},${message.pageName},${message.time}")
            // An end is accepted only after a recorded start and only once: whichever of success
            // or error comes first is stored and schedules the follow-up task, and the later one
            // is ignored.
            when {
                page.apiStartTime <= 0 -> null
                page.apiSuccessTime > 0 -> null
                page.apiErrorTime > 0 -> null
                else -> {
                    scheduledTasks.schedule(message.key)
                    page.copy(apiSuccessTime = message.time)
                }
            }
        }
    }

    private fun onRequestApiEndSecondary(
        message: MetaApi, page: PageObject,
    ): PageObject? = when {
        page.isFinished() -> null
        else -> {
            Logger2.log("requestApiEnd,${message.key},${message.pageName},${message.time}")
            when {
                page.apiStartTime <= 0 -> null
                page.apiSuccessTime > 0 -> null
                page.apiErrorTime > 0 -> null
                else -> {
                    // Same guards as the primary end, so an error also schedules the follow-up
                    // report.
                    scheduledTasks.schedule(message.key)
                    page.copy(apiErrorTime = message.time)
                }
            }
        }
    }

    private fun onRequestApiStart(message: MetaApi, page: PageObject): PageObject? = when {
        page.isFinished() -> null
        else -> {
            Logger2.log("requestApiStart,${message.key},${message.pageName},${message.time}")
            when {
                // Only the first start time is kept.
                page.apiStartTime > 0 -> null
                else -> page.copy(apiStartTime = message.time)
            }
        }
    }

    private fun onPageEvent(message: MetaPageDetails) {
        // A page that findPage gives no config for is not tracked, and its message is dropped.
        val config = briverix.BriveRix.findPage(message.pageName) ?: return
        // Only create (0) makes an entry; the other event types change an existing entry, so they
        // do nothing for a key that was never created, and unlisted types are ignored.
        when (message.eventType) {
            0 -> onCreatePageEvent(message, config)
            1 -> onViewCreatedPageEvent(message)
            2 -> onStartPageEvent(message)
            3 -> onResumePageEvent(message)
            4 -> onDestroyPageEvent(message)
        }
    }

    private fun onCreatePageEvent(message: MetaPageDetails, config: PageConfig) {
        withPages { map -> onCreatePage(message, config, map) }
    }

    private fun onDestroyPageEvent(message: MetaPageDetails) {
        updatePage(message) { page -> onDestroyPage(message, page) }
    }

    private fun onResumePageEvent(message: MetaPageDetails) {
        updatePage(message) { page -> onResumePage(message, page) }
    }

    private fun onStartPageEvent(message: MetaPageDetails) {
        updatePage(message) { page -> onStartPage(message, page) }
    }

    private fun onViewCreatedPageEvent(message: MetaPageDetails) {
        updatePage(message) { page -> onViewCreatedPage(message, page) }
    }

    private fun onApiEvent(message: MetaApi) {
        // Event type values not listed here fall through and are ignored.
        when (message.eventType) {
            0 -> onRequestApiStartEvent(message)
            1 -> onRequestApiEndEvent(message)
            2 -> onRequestApiEndTimed(message)
        }
    }

    private fun onRequestApiEndEvent(message: MetaApi) {
        updatePage(message) { page -> onRequestApiEndPrimary(message, page) }
    }

    private fun onRequestApiEndTimed(message: MetaApi) {
        updatePage(message) { page -> onRequestApiEndSecondary(message, page) }
    }

    private fun onRequestApiStartEvent(message: MetaApi) {
        updatePage(message) { page -> onRequestApiStart(message, page) }
    }

    /**
     * A null result from transform means no change, and the map is written only with a non-null
     * result.
     */
    private fun updatePage(message: MetaMessage, transform: (PageObject) -> PageObject?) {
        withPages { map -> applyPageUpdate(message, transform, map) }
    }

    private fun applyPageUpdate(
        message: MetaMessage,
        transform: (PageObject) -> PageObject?,
        map: MutableMap<String, PageObject>,
    ) {
        // A message whose key has no entry is dropped, so API and draw events that arrive before a
        // create are lost.
        map[message.key]?.let { page ->
            transform(page)?.let { updated -> map[message.key] = updated }
        }
    }

    /**
     * All access to the map goes through this lock, whether it comes from the dispatch coroutine
     * or from the handler threads.
     */
    private fun withPages(block: (MutableMap<String, PageObject>) -> Unit) {
        synchronized(pages) {
            block(pages)
        }
    }

}
