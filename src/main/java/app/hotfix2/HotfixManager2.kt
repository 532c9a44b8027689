/*
 * Loads the host's hotfix plugin and decides when a new one must be installed. loadPlugin
 * reinstalls through realLoad when a fetched patch is newer or the stored plugin fails its checks.
 * It then takes the extract directory from the plugin's lib version, unpacks native libraries,
 * prunes stale version directories and, when enabled, schedules a patch fetch. fastLoad only tries
 * the stored plugin. Both stores are created lazily from the same host, and every newer-or-older
 * choice compares JSON "timestamp" values, where an unreadable one counts as 0.
 */
package app.hotfix2

import app.hotfix.HotfixManager
import app.hotfix.Logger2
import app.util2.FileUtils
import org.json.JSONObject
import java.io.File

//--加载补丁包统一入口--
class HotfixManager2(val host: HotfixManager) {

    val pluginStore by lazy { PluginStore(host) }
    val patchStore by lazy { PatchStore(host) }

    /**
     * Keeps only the baseDir subdirectory named after the stored timestamp, so with timestamp 1700
     * "1700" stays and "1650" is deleted; errors, including a null listing, are swallowed.
     */
    fun deleteOldVersions() {
        runCatching {
            host.baseDir.listFiles().forEach {
                if (it.isDirectory && it.name != pluginStore.loadTimestamp().toString()) {
                    it.deleteRecursively()
                }
            }
        }
    }


    fun loadPlugin() {
        HotfixEvents.report(HotfixEvents.builder(HotfixEvents.moduleLoadStartup).put("module", host.apiName))
        val startTime = System.currentTimeMillis()

        // Short-circuits: a newer patch skips preCheckLoad and goes straight to realLoad,
        // otherwise realLoad runs only if the stored plugin fails preCheckLoad; realLoad's result
        // is not checked.
        if (needHotfix() || !preCheckLoad()) {
            realLoad()
        }

        host.extractDir = pluginStore.libVersion

        host.unzipSoFiles()
        // Runs after any realLoad, so the directory of a freshly saved timestamp is the one kept.
        deleteOldVersions()
        if (host.isEnabled) {
            patchStore.scheduleFetch()
        }

        HotfixEvents.report(HotfixEvents.builder(HotfixEvents.moduleLoadComplete)
            .put("module", host.apiName)
            .put("hotfix_key", host.extractDir)
            .put("succeeded", "true")
            .put("time_cost_ms", System.currentTimeMillis() - startTime))
    }

    /**
     * Tries only the stored plugin and ignores whether that worked, with no reinstall, library
     * unpacking, pruning or fetch.
     */
    fun fastLoad() {
        HotfixEvents.report(HotfixEvents.builder(HotfixEvents.moduleLoadStartup).put("module", host.apiName))
        preCheckLoad()
        host.extractDir = pluginStore.libVersion
    }

    //只要远程比本地新就更新
    fun needHotfix(): Boolean { //该条件是放在preCheckLoad() 前面
        // When disabled, a fetched patch is never treated as newer.
        if (!host.isEnabled) return false
        // Strictly greater, so equal timestamps do not trigger an update.
        val remoteNewer = patchStore.readMetaTimestamp() > pluginStore.loadTimestamp()
        if (remoteNewer) {
            Logger2.logInfo("needHotfix:hotfix plugin is newer than current plugin :" + patchStore.readMetaTimestamp())
        }
        return remoteNewer
    }


    /**
     * preLoad must run first: it reads the stored records that give loadDex its pluginApk.
     */
    fun preCheckLoad(): Boolean {
        if (!pluginStore.preLoad()) {
            Logger2.logInfo("preCheckLoad preLoad failed")
            return false
        }


        if (!pluginStore.loadDex()) {
            Logger2.logInfo("preCheckLoad loadDex failed")
            return false
        }
        return true
    }


    /**
     * Prefers a valid fetched patch, falls back to the host's bundled archive, and keeps the
     * bundled one when its timestamp is higher, e.g. bundled 100 against patch 90; a tie keeps the
     * patch. Only save's result is returned.
     */
    fun realLoad(): Boolean {
        host.prepareHotfix()

        var plugin = patchStore.findValidHotfix()
        if (plugin == null) {
            plugin = host.soArchive //如果热修文件不存在，用宿主包内的文件
        }

        val localTime = readTimestamp(host.soArchive)
        val remoteTime = readTimestamp(plugin)
        if (localTime > remoteTime) {
            Logger2.logInfo("realLoad use pluginInHost")
            plugin = host.soArchive
        }
        pluginStore.replacePlugin(plugin)
        pluginStore.setHostApk(host.apkFile)
        pluginStore.loadDex()
        return pluginStore.save()
    }


    /**
     * Any read or parse failure yields 0, which loses against any readable timestamp.
     */
    fun readTimestamp(file: File): Long {
        return try {
            val json = JSONObject(FileUtils.readText(file))
            json.getLong("timestamp")
        } catch (e: Throwable) {
            0L
        }
    }

}
