/*
 * Holds the fixed hotfix events as private singletons exposed through read-only getters, and
 * creates builders for them. A caller gets an event, calls builder, adds params, then reports
 * either directly or through reportWithSharedParams, which first merges in sharedParams.
 */
package app.hotfix2

object HotfixEvents {
    private val HOTFIX_STARTUP = HotfixEvent("meta_verse_hotfix_startup", "MetaVerse热更开始")

    private val MODULE_LOAD_STARTUP =
        HotfixEvent("meta_verse_hotfix_module_load_startup", "MetaVerse模块加载开始")

    private val MODULE_LOAD_COMPLETE =
        HotfixEvent("meta_verse_hotfix_module_load_complete", "MetaVerse模块加载完成")

    private val REQUEST_STARTUP =
        HotfixEvent("meta_verse_hotfix_request_startup", "MetaVerse热更请求开始")

    private val REQUEST_COMPLETE =
        HotfixEvent("meta_verse_hotfix_request_complete", "MetaVerse热更请求结束")

    private val DOWNLOAD_STARTUP =
        HotfixEvent("meta_verse_hotfix_download_startup", "MetaVerse热更下载开始")

    private val DOWNLOAD_COMPLETE =
        HotfixEvent("meta_verse_hotfix_download_complete", "MetaVerse热更下载结束")

    private val DOWNLOAD_ZIP_CHECK =
        HotfixEvent("meta_verse_hotfix_download_zip_check", "MetaVerse热更下载文件检查")

    private val OAT_HAPPEN =
        HotfixEvent("meta_verse_hotfix_oat_happen", "MetaVerse android O 以上出现了oat文件")

    private val KERNEL_VERSION = HotfixEvent("meta_verse_kernel_version", "MetaVerse内核AB实验")

    /**
     * Each call returns a new builder with its own empty params.
     */
    fun builder(event: HotfixEvent): HotfixEventBuilder {
        return HotfixEventBuilder(event)
    }

    /**
     * Shared by every report made through reportWithSharedParams; because putAll runs on the
     * builder, a key here replaces any value the builder already holds for that key.
     */
    private val sharedParams = mutableMapOf<String, Any>()

    /**
     * 附加共享参数后上报
     */
    fun reportWithSharedParams(builder: HotfixEventBuilder) {
        builder.putAll(sharedParams).report()
    }


    /**
     * These getters return the same instance on every call, so events can be compared by identity.
     */
    val hotfixStartup get() = HOTFIX_STARTUP
    val moduleLoadStartup get() = MODULE_LOAD_STARTUP
    val moduleLoadComplete get() = MODULE_LOAD_COMPLETE
    val requestStartup get() = REQUEST_STARTUP
    val requestComplete get() = REQUEST_COMPLETE
    val downloadStartup get() = DOWNLOAD_STARTUP
    val downloadComplete get() = DOWNLOAD_COMPLETE
    val downloadZipCheck get() = DOWNLOAD_ZIP_CHECK
    val oatHappen get() = OAT_HAPPEN
    val kernelVersion get() = KERNEL_VERSION
}
