/*
 * Keeps a registry of page configurations keyed by fragment class name, and turns API and page
 * lifecycle reports into records on BriveRixDeque. reset fills the registry through
 * BriveRixRegistry before it starts the monitor, so pages are registered before monitoring begins.
 * Each report stamps its record with currentTime at the moment of the call.
 */
package briverix

import android.os.SystemClock
import monitor.MetaApi
import monitor.MetaPage
import monitor.MetaPageDetails
import monitor.page.BriveRixDeque
import app.page.PageConfig

/**
 * 页面监控系统
 *
 * 用于监控页面API请求、页面生命周期等指标
 */
object BriveRix {

    /**
     * Insertion-ordered, so iteration follows the order of registerPage calls; only registerPage
     * writes to it.
     */
    private val pages = linkedMapOf<String, PageConfig>()

    /**
     * Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes, so the
     * difference between two reports is a duration.
     */
    fun currentTime(): Long = SystemClock.elapsedRealtime()

    /**
     * 查找已注册的页面配置
     *
     * @param pageName 页面唯一标识
     * @return 页面配置，如果不存在则返回 null
     */
    fun findPage(pageName: String): PageConfig? {
        return if (pageName in pages) pages[pageName] else null
    }

    /**
     * 注册所有页面配置并启动监控
     */
    fun reset() {
        // 注册所有页面
        BriveRixRegistry.registerPages(this)

        // 启动监控
        monitor.page.BriveRix.startMonitoring()
    }

    /**
     * 注册页面配置
     *
     * @param config 页面配置对象
     * @throws IllegalStateException 如果页面已存在
     */
    internal fun registerPage(config: PageConfig) {
        // A second registration under the same class name fails here with IllegalStateException,
        // carrying the text of the built exception as its message; calling reset twice fails this
        // way on the first page.
        check(!pages.containsKey(config.pageClassName)) {
            IllegalArgumentException("BriveRix: check ${config.pageClassName} is already exists!")
        }
        pages[config.pageClassName] = config
    }

    /**
     * Type 0 is start, 1 is end and 2 is error; FragmentMonitorHooks passes its page key, which
     * may be empty, as reqUrl.
     */
    fun reportApiStart(pageClassName: String, pageHashCode: Int, reqUrl: String) {
        BriveRixDeque.enqueue(
            MetaApi(
                pageDescription = pageClassName,
                pageHashCode = pageHashCode,
                url = reqUrl,
                localTimeStartMillis = currentTime(),
                type = 0
            )
        )
    }

    fun reportApiEnd(pageClassName: String, pageHashCode: Int, reqUrl: String) {
        BriveRixDeque.enqueue(
            MetaApi(
                pageDescription = pageClassName,
                pageHashCode = pageHashCode,
                url = reqUrl,
                localTimeStartMillis = currentTime(),
                type = 1
            )
        )
    }

    fun reportApiError(pageClassName: String, pageHashCode: Int, reqUrl: String) {
        BriveRixDeque.enqueue(
            MetaApi(
                pageDescription = pageClassName,
                pageHashCode = pageHashCode,
                url = reqUrl,
                localTimeStartMillis = currentTime(),
                type = 2
            )
        )
    }

    fun reportPageLoad(pageClassName: String, pageHashCode: Int, description: String) {
        BriveRixDeque.enqueue(
            MetaPage(pageClassName, currentTime(), pageHashCode, description)
        )
    }

    /**
     * type is the lifecycle stage code chosen by FragmentMonitorHooks, from 0 for create to 4 for
     * destroy view.
     */
    fun reportPageDetail(
        pageClassName: String,
        pageHashCode: Int,
        description: String,
        type: Int,
        pageParam: String
    ) {
        BriveRixDeque.enqueue(
            MetaPageDetails(
                pageClassName = pageClassName,
                pageHashCode = pageHashCode,
                localTimeStartMillis = currentTime(),
                pageParam = pageParam,
                description = description,
                type = type
            )
        )
    }
}
