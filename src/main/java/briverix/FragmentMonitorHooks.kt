/*
 * Translates Fragment lifecycle and data-loading events into BriveRix reports, and builds page
 * configurations for registration. Every event method follows one path: compute the page key with
 * getPageName, log a debug line under the tag BriveRix, then report with the fragment's class name
 * and hashCode, which together identify one fragment instance across its records. Lifecycle events
 * carry a numeric stage code, and API events go to the matching start, end or error report.
 */
package briverix

import androidx.fragment.app.Fragment
import app.fragment.BaseFragment
import app.logging.Logger2
import monitor.page.BriveRixTarget
import naming.nameOf
import app.page.PageConfig
import app.core.TrackablePage

/**
 * Fragment 监控工具类
 *
 * 提供便捷的方法来监控 Fragment 生命周期和 API 请求
 */
object FragmentMonitorHooks {

    /**
     * 页面数据加载完毕
     */
    fun apiEnd(fragment: Fragment) {
        // The page key is passed to reportApiEnd as the URL argument, so the end record carries
        // the page key in its url field.
        val pageId = getPageName(fragment)
        Logger2.tag("BriveRix").d("apiEnd ${fragment.hashCode()} ${fragment::class.nameOf()} $pageId")
        BriveRix.reportApiEnd(fragment::class.nameOf(), fragment.hashCode(), pageId)
    }

    /**
     * 页面数据加载失败
     */
    fun apiError(fragment: Fragment) {
        val pageId = getPageName(fragment)
        Logger2.tag("BriveRix").d("apiError ${fragment.hashCode()} ${fragment::class.nameOf()} $pageId")
        BriveRix.reportApiError(fragment::class.nameOf(), fragment.hashCode(), pageId)
    }

    /**
     * 页面数据开始请求
     */
    fun apiStart(fragment: Fragment) {
        val pageId = getPageName(fragment)
        Logger2.tag("BriveRix").d("apiStart ${fragment.hashCode()} ${fragment::class.nameOf()} $pageId")
        BriveRix.reportApiStart(fragment::class.nameOf(), fragment.hashCode(), pageId)
    }

    /**
     * Only fragments that implement BriveRixTarget have a key; any other fragment yields an empty
     * string, which is still reported.
     */
    fun getPageName(fragment: Fragment): String {
        return when (fragment) {
            is BriveRixTarget -> fragment.pageKey()
            else -> ""
        }
    }

    /**
     * 根据 Fragment 类型解析页面名称
     *
     * @param fragment Fragment 实例
     * @return 页面名称
     */
    private fun resolvePageId(fragment: Fragment): String {
        // BaseFragment is tested first, so a fragment that is both a BaseFragment and a
        // TrackablePage reports the BaseFragment name; anything else falls back to the class name.
        return when (fragment) {
            is BaseFragment -> fragment.pageName
            is TrackablePage -> fragment.pageName
            else -> fragment::class.nameOf()
        }
    }

    fun onPageCreate(
        fragment: Fragment,
        param: String = ""
    ) {
        val pageId = getPageName(fragment)
        Logger2.tag("BriveRix").d("onPageCreate ${fragment.hashCode()} ${fragment::class.nameOf()} $pageId")
        // The stage codes sent are 0 for create, 1 for view created, 2 for start, 3 for resume and
        // 4 for destroy view; the resolved name goes in as description and the page key as
        // pageParam.
        BriveRix.reportPageDetail(
            fragment::class.nameOf(),
            fragment.hashCode(),
            resolvePageId(fragment),
            0,
            pageId
        )
    }

    fun onPageDestroyView(
        fragment: Fragment
    ) {
        val pageId = getPageName(fragment)
        Logger2.tag("BriveRix").d("onPageDestroyView ${fragment.hashCode()} ${fragment::class.nameOf()} $pageId")
        BriveRix.reportPageDetail(
            fragment::class.nameOf(),
            fragment.hashCode(),
            resolvePageId(fragment),
            4,
            pageId
        )
    }

    fun onPageResume(
        fragment: Fragment,
        param: String = ""
    ) {
        val pageId = getPageName(fragment)
        Logger2.tag("BriveRix").d("onPageResume ${fragment.hashCode()} ${fragment::class.nameOf()} $pageId")
        BriveRix.reportPageDetail(
            fragment::class.nameOf(),
            fragment.hashCode(),
            resolvePageId(fragment),
            3,
            pageId
        )
    }

    fun onPageStart(
        fragment: Fragment,
        param: String = ""
    ) {
        val pageId = getPageName(fragment)
        Logger2.tag("BriveRix").d("onPageStart ${fragment.hashCode()} ${fragment::class.nameOf()} $pageId")
        BriveRix.reportPageDetail(
            fragment::class.nameOf(),
            fragment.hashCode(),
            resolvePageId(fragment),
            2,
            pageId
        )
    }

    fun onPageViewCreated(
        fragment: Fragment,
        param: String = ""
    ) {
        val pageId = getPageName(fragment)
        Logger2.tag("BriveRix").d("onPageViewCreated ${fragment.hashCode()} ${fragment::class.nameOf()} $pageId")
        BriveRix.reportPageDetail(
            fragment::class.nameOf(),
            fragment.hashCode(),
            resolvePageId(fragment),
            1,
            pageId
        )
    }

    /**
     * 注册页面配置的便捷函数
     *
     * 简化页面配置的注册流程，自动完成配置创建和注册
     *
     * @param briveRix 注册目标 BriveRix
     * @param fragmentClassName Fragment 类名（使用 fragmentClass::class.nameOf() 获取）
     * @param configure 配置页面的 lambda 表达式
     */
    fun registerPageWith(briveRix: BriveRix, fragmentClassName: String, configure: PageConfig.() -> Unit) {
        // The configure block runs before registration, so registerPage sees the final needApi and
        // pageName; if the class name is already registered, registerPage throws and this config
        // is discarded.
        val config = PageConfig(fragmentClassName)
        config.configure()
        briveRix.registerPage(config)
    }
}
