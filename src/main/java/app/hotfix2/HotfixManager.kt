/*
 * Keeps a hotfix archive in the host's base directory current by polling a remote info endpoint on
 * a timer that reschedules itself. scheduleFetch picks its delay from the last fetch time and
 * cooldown kept in a meta JSON file, posts the request, reports events and passes a successful
 * response to handleResponse. handleResponse downloads the archive under a lock shared by all
 * instances, validates it and records its URL and MD5 in an info file. findValidHotfix later
 * returns the archive only while its MD5 still matches that recorded hash.
 */
package app.hotfix2

import app.hotfix.Logger2
import app.patch.PatchUtils
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Reads baseDir, hostInfo, appId, apiName and extractDir from host.
 */
internal class HotfixManager(val host: app.hotfix.HotfixManager) {
    private val metaFile by lazy { File(host.baseDir, "l2t.r5t.t2e") }
    private val zipFile by lazy { File(host.baseDir, "p4n.h4x") }
    private val zipInfoFile by lazy { File(host.baseDir, "p4n.h4x.i2o") }

    /**
     * Lazy, so the value is fetched once on first use and later changes in host info are not seen.
     */
    val userId: String by lazy { host.hostInfo.userId() }

    /**
     * Despite its name, this caches the host's baseUrl, which the baseUrl getter returns.
     */
    private val kernelVersionLazy: String by lazy { host.hostInfo.baseUrl() }
    private val controlMetaVersionLazy: String by lazy { host.hostInfo.getString("control_meta_version_version") }

    val baseUrl: String get() = kernelVersionLazy
    val controlMetaVersion: String get() = controlMetaVersionLazy

    // ============ 辅助方法 ============
    private fun <T> optJsonValue(getter: (String) -> T, name: String, default: T): T =
        kotlin.runCatching { getter(name) }.getOrElse { default }

    /**
     * A baseUrl containing "pre-hotfix.service.example" gets "/module/getInfo" appended; any other
     * gets "/hotfix/module/getInfo".
     */
    private fun buildInfoUrl(): String = if (baseUrl.contains("pre-hotfix.service.example")) {
        baseUrl + "/module/getInfo"
    } else baseUrl + "/hotfix/module/getInfo"

    // ============ Meta 读写 ============
    private fun loadMeta(): JSONObject =
        kotlin.runCatching { PatchUtils.readJson(metaFile) }
            .getOrElse {
                // With no readable meta file, the timestamp is 0, so the elapsed time is huge and
                // the first wait falls to the 15-second floor.
                JSONObject().apply {
                    put("timestamp", 0L)
                    put("cd", DEFAULT_CD)
                }
            }

    /**
     * Each call rereads the meta file; a missing or non-long value yields the default.
     */
    private fun readTimestamp(): Long = optJsonValue(loadMeta()::getLong, "timestamp", 0L)
    private fun readCd(): Long = optJsonValue(loadMeta()::getLong, "cd", DEFAULT_CD)

    // ============ Hotfix 信息 ============
    private fun loadZipInfo(): JSONObject =
        kotlin.runCatching { PatchUtils.readJson(zipInfoFile) }
            .getOrElse {
                // The empty hash here can never pass the check in findValidHotfix.
                JSONObject().apply {
                    put("url", "")
                    put("hash", "")
                }
            }

    fun findValidHotfix(): File? {
        val cached = loadZipInfo()
        val expalishHash = optJsonValue(cached::getString, "hash", null as String?)
        // If the MD5 cannot be computed (for example, no archive yet), this is "", which never
        // matches because an empty expected hash is rejected first.
        val realHash = kotlin.runCatching { PatchUtils.md5(zipFile) }.getOrDefault("")

        if (!expalishHash.isNullOrEmpty() && expalishHash == realHash) {
            Logger2.logInfo("hotfix hit file:", zipFile)
            return zipFile
        } else return null
    }

    /**
     * Any read or parse failure yields 0.
     */
    fun readMetaTimestamp(): Long = kotlin.runCatching {
        JSONObject(PatchUtils.readText(zipFile)).getLong("timestamp")
    }.getOrDefault(0L)

    companion object {
        // 1 hour, which is 3,600,000 ms.
        private val DEFAULT_CD = TimeUnit.HOURS.toMillis(1L)
        private const val MIN_WAIT_MS = 15_000L // 至少喘口气 15 秒
        // Lives in the companion, so downloads are serialized across every instance.
        private val lock = Object()
    }

    // ============ 调度 ============
    fun scheduleFetch() {
        val elapsed = System.currentTimeMillis() - readTimestamp()
        // Example: last fetch 10 minutes ago with a 1-hour cd gives 3,600,000 − 600,000 =
        // 3,000,000 ms; an overdue fetch waits 15,000 ms.
        val actualWait = maxOf(MIN_WAIT_MS, readCd() - elapsed)
        Logger2.logInfo("wait:", actualWait, "lastDelta:", elapsed)
        PatchUtils.runDelayed(actualWait) {
            // Stays -1 on failure or exception, so saveMeta keeps the previous cooldown.
            var newCd = -1L // 默认失败态
            try {
                // 使用上面的方法动态构建URL
                val infoPath = buildInfoUrl()

                // 基于原始URL计算hash
                val urlHash = infoPath.hashCode()
                // 构建请求参数
                var postParams = "appVersion=${host.appId}" +
                        "&module=${host.apiName}" +
                        "&key=${host.extractDir}" +
                        "&userId=$userId"

                // urlHash stays the hash of infoPath even when finalUrl switches to the kernel
                // endpoint below.
                var finalUrl = infoPath

                // 如果需要指定版本，调整URL和参数
                if (controlMetaVersion.isNotBlank()) {
                    // 上报kernelVersion事件
                    HotfixEvents.builder(HotfixEvents.KERNEL_VERSION)
                        .put("kernelVersion", controlMetaVersion)
                        .report()

                    // 对于指定版本的情况，添加kernelABVersion参数
                    postParams += "&kernelABVersion=$controlMetaVersion"

                    // 改用内核版本的接口
                    finalUrl = "$baseUrl/hotfix/module/getInfoKernel"
                }

                Logger2.logInfo("url:", finalUrl, "args:", postParams, "url hash:", urlHash)

                // 上报请求开始
                HotfixEvents.report(
                    HotfixEvents.builder(HotfixEvents.DOWNLOAD_ZIP_CHECK)
                        .put("module", host.apiName)
                        .put("hotfix_key", host.extractDir)
                        .put("url_hash", urlHash)
                )

                // 发起请求
                val resOpt = PatchUtils.post(finalUrl, postParams).json()

                HotfixEvents.report(
                    HotfixEvents.builder(HotfixEvents.DOWNLOAD_COMPLETE)
                        .put("module", host.apiName)
                        .put("hotfix_key", host.extractDir)
                        .put("url_hash", urlHash).also {
                            // A null result is reported as a failed request.
                            if (resOpt != null) {
                                Logger2.logError("request result:", resOpt.toString())
                                // The server's cd replaces the cooldown only if positive (see
                                // saveMeta); a missing cd means 1 hour.
                                newCd = optJsonValue(resOpt::getLong, "cd", DEFAULT_CD)
                                it.put("succeeded", true)
                                    .put(
                                        "code", optJsonValue(
                                            resOpt::getInt, "return_code", 404
                                        )
                                    )
                                    .put("cd", newCd)
                                // Runs while the completion event is still being built, so the
                                // download events are reported before DOWNLOAD_COMPLETE.
                                handleResponse(resOpt)
                            } else {
                                it.put("succeeded", false)
                                Logger2.logError("request failed:", finalUrl)
                                newCd = -1
                            }
                        }
                )
            } finally {
                // 成功/失败统一更新 cd
                saveMeta(System.currentTimeMillis(), newCd)
                // In finally, so even after an exception the timestamp is saved and polling
                // continues indefinitely.
                scheduleFetch() // 安排下一次拉取
            }
        }
    }

    // ============ 核心处理 ============
    private fun handleResponse(obj: JSONObject) {
        // A missing return_code counts as 404, so the response is ignored.
        val code = optJsonValue(obj::getInt, "return_code", 404)
        Logger2.logInfo("respCode:", code)
        if (code != 200) return

        val node = optJsonValue(obj::getJSONObject, "data", null as JSONObject?) ?: return
        val remoteUrl = optJsonValue(node::getString, "url", null as String?) ?: return

        val cached = loadZipInfo()
        val cachedHash = kotlin.runCatching { PatchUtils.md5(zipFile) }.getOrDefault("unknown")
        val cachedUrl = optJsonValue(cached::getString, "url", null as String?)

        // Download is skipped only when the recorded URL equals the remote one and the recorded
        // hash equals the archive's current MD5; a changed or missing archive forces a new
        // download.
        if (cachedUrl == remoteUrl && optJsonValue(cached::getString, "hash", null as String?) == cachedHash) {
            Logger2.logInfo("no need to download again", remoteUrl, cachedHash)
            return  // 已是最新
        }

        // Only the download itself is serialized; validation and the info write below run outside
        // the lock.
        synchronized(lock) {   // 下载串行执行
            HotfixEvents.report(
                HotfixEvents.builder(HotfixEvents.MODULE_LOAD_STARTUP)
                    .put("module", host.apiName)
                    .put("hotfix_key", host.extractDir)
            )

            val begin = System.currentTimeMillis()
            val succeeded = kotlin.runCatching {
                PatchUtils.download(remoteUrl, zipFile)
            }.getOrDefault(false)
            HotfixEvents.report(
                HotfixEvents.builder(HotfixEvents.HOTFIX_STARTUP)
                    .put("module", host.apiName)
                    .put("hotfix_key", host.extractDir)
                    .put("succeeded", succeeded)
                    .put("time_cost_ms", System.currentTimeMillis() - begin)
            )

            Logger2.logInfo("download hotfix file:", succeeded)
            // Returning here releases the lock and leaves the info file unchanged.
            if (!succeeded) return
        }
        val zipValid = PatchUtils.isZipValid(zipFile)
        Logger2.logInfo("zipValid hotfix file:", zipValid)

        HotfixEvents.report(
            HotfixEvents.builder(HotfixEvents.MODULE_LOAD_COMPLETE)
                .put("module", host.apiName)
                .put("hotfix_key", host.extractDir)
                .put("valid", zipValid)
        )
        // An invalid archive leaves the info file unchanged.
        if (!zipValid) return
        // 写入信息
        PatchUtils.writeJson(JSONObject().apply {
            put("url", remoteUrl)
            // The hash is taken from the validated archive as it is now on disk.
            put("hash", PatchUtils.md5(zipFile))
        }, zipInfoFile)
    }

    /**
     * Always stamps the time; cd is stored only when positive. Example: a failed fetch passes -1,
     * so the old 1-hour cd is kept and the next wait is about an hour.
     */
    private fun saveMeta(ts: Long, cd: Long) {
        val meta = loadMeta().apply {
            put("timestamp", ts)
            if (cd > 0) put("cd", cd)
        }
        PatchUtils.writeJson(meta, metaFile)
    }

}
