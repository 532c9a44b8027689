package app.mw

import android.content.Context
import app.analytics3.AnalyticsEvents
import app.core2.ProcessUtils
import app.logging.Logger2
import app.util2.ProcessUtil
import app.util2.StorageUtils
import com.meta.pandora.Pandora
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object StorageSpaceManager {
    fun getLogger(): Logger2.Tree {
        return Logger2.tag("MWAutoDelete")
    }

    fun getAssetsDir(context: Context): File {
        val gameDir = getGameDir(context)
        return resolveDir(
            gameDir,
            "MetaWorldMobile", "MetaWorldMobile", "Saved", "MetaWorldMobile", "Assets"
        )
    }

    fun getProjectDir(context: Context): File {
        val gameDir = getGameDir(context)
        return resolveDir(
            gameDir,
            "MetaWorldMobile", "MetaWorldMobile", "Saved", "MetaWorld", "Project"
        )
    }
    fun getProjectsDir(context: Context): File {
        val gameDir = getGameDir(context)
        return resolveDir(
            gameDir,
            "MetaWorldMobile", "MetaWorldMobile", "Saved", "MetaWorld", "Projects"
        )
    }

    fun getGameDir(context: Context): File {
        val gameDir = context.filesDir
        return resolveDir(gameDir, "UE4Game")
    }

    fun getNeedClearFiles(context: Context, clearConfig: ClearConfig, needClearSize: Long): List<File> {
        getLogger().info("getNeedClearFiles : needClearSize : $needClearSize clearConfig : ${clearConfig.isEnabled}")
        var allNeedClearFiles: Collection< File>
        // When disabled, nothing is selected, so nothing is deleted.
        if (!clearConfig.isEnabled) {
            allNeedClearFiles = emptyList()
        }else{
            val assetsSortedFilesByTime = sortFilesByTime(getAssetsDir(context).listFiles())
            var totalScanSize = 0L
            val retainedFolders = mutableListOf<Pair<File, Long>>()
            for (folderInfo in assetsSortedFilesByTime) {
                val dirSize = getFileTreeSize(folderInfo.first)
                totalScanSize += dirSize
                // Oldest folders are taken until the running total reaches needClearSize. For
                // a 3.5 GB need and folders of 2, 1 and 1 GB, the totals run 2, 3 and 4, so all
                // three are chosen. Once the total reaches the need, no later folder is
                // added, even a small one.
                if (totalScanSize - dirSize < needClearSize ) {
                    retainedFolders.add(folderInfo)
                }
            }
            allNeedClearFiles  = retainedFolders.map { it.first }
        }
        val needClearFiles = mutableListOf<File>()
        needClearFiles.addAll(allNeedClearFiles)
        return needClearFiles
    }


    /**
     * The _before suffix keeps these keys apart, so both maps can go into one event without
     * overwriting each other.
     */
    fun getUsedSizeMap(context: Context, before :Boolean): Map<String, Long> {
        if (before){
            return mapOf(
                "mw_used_s_before" to getFileTreeSize(getGameDir(context)),
                "mw_used_assets_s_before" to getFileTreeSize(getAssetsDir(context)),
                "mw_used_project_s_before" to getFileTreeSize(getProjectDir(context)),
                "mw_used_projects_s_before" to getFileTreeSize(getProjectsDir(context)),
                )
        }else{
            return mapOf(
                "mw_used_s" to getFileTreeSize(getGameDir(context)),
                "mw_used_assets_s" to getFileTreeSize(getAssetsDir(context)),
                "mw_used_project_s" to getFileTreeSize(getProjectDir(context)),
                "mw_used_projects_s" to getFileTreeSize(getProjectsDir(context)),
                )
        }
    }

    fun getClearConfig():ClearConfig {
        // ClearConfig(true) is returned only when the toggle is on.
        return if (!PandoraToggle.mwStorageAutoCleanup) ClearConfig() else ClearConfig(
            true
        )
    }

    /**
     * Check if current ue files need to be cleared and calculate needed cleanup size.
     * Steps:
     * 1. Calculate total file size under target folder path
     * 2. Get size limit threshold from config (supports dynamic config)
     * 3. Compare: if current(assetsSize) > limit(limitSize), clearing is needed
     * 4. Calculate how many bytes to clear to get down to safety threshold
     * 5. Return clearing decision result and needed clear size (Pair<Boolean, Long>)
     */
    fun checkClearNeeded(context: Context): Pair<Boolean, Long> {
        val assetsSize = getFileTreeSize(MWStorage.getAssetsDir(context))
        val limitSize = getLimitSize()
        val limitPercent = (limitSize * 0.85f).toLong()
        getLogger().info("assetsSize = $assetsSize\nlimitSize = $limitSize \nlimitPercent = $limitPercent ")
        // Worked example: a 10 GB limit gives an 8.5 GB target, so 12 GB of assets returns (true,
        // 3.5 GB). When the first value is false the second can be zero or negative, and start
        // reads it only when the first is true.
        return Pair(assetsSize > limitSize, assetsSize - limitPercent)
    }
    fun getLimitSize():Long{
        val totalSize =  StorageUtils.dataDirTotalSpace
        getLogger().info("totalSize = $totalSize")
        val limitConfig = readLimitConfig()
        // first throws if no range covers totalSize; start catches that and skips the cleanup.
        val findConfig = limitConfig.first {
            it.first <= totalSize && it.second > totalSize
        }
        getLogger().info("clear config : ${findConfig.first} ${findConfig.second} ${findConfig.third}")
        return findConfig.third
    }

    // Each entry "start_limit" is given in GB; a range runs up to the next entry's start.
    fun readLimitConfig(): List<Triple<Long, Long, Long>> {
        val configs = PandoraToggle.mwStorageAutoLimit
        val limitConfig =
            configs.split(",").map {
                // Values may be fractional, so 0.5 becomes 536870912 bytes. Every entry needs both
                // parts, or it[1] throws.
                it.split("_").map { it.toFloat()*1024*1024*1024 }.map { it.toLong() }.let { it[0] to it[1] }
            }.sortedBy { it.first }
        // Worked example: "64_10,128_20" gives [64 GB, 128 GB) with a 10 GB limit and [128 GB,
        // Long.MAX_VALUE) with a 20 GB limit.
        var configRanges: List<Triple<Long, Long, Long>> = limitConfig.mapIndexed { index, pair ->
            Triple(pair.first, limitConfig.getOrNull(index+1)?.first ?: Long.MAX_VALUE, pair.second)
        }
        val last = configRanges.first()
        // When the table does not start at zero, a range from 0 up to the first entry's start is
        // put in front, carrying the first entry's limit.
        if (last.first > 0) {
            configRanges = configRanges.toMutableList()
            configRanges.add(0, Triple(0L, last.first, last.third))
        }
        configRanges = configRanges.sortedWith(TripleComparator())
        configRanges.forEach {
            getLogger().info("readConfig ${it.first} ${it.second} ${it.third}")
        }
         return configRanges
    }

    class TripleComparator : Comparator<Triple<Long, Long, Long>> {
        override fun compare(
            o1: Triple<Long, Long, Long>,
            o2: Triple<Long, Long, Long>,
        ): Int {
            return o1.first.compareTo(o2.first)
        }
    }

    /**
     * Calculate total size of folder (including subfolders and files)
     * @param file file or folder
     * @return folder size in bytes
     */
    fun getFileTreeSize(file: File): Long {
        return getTotalSize(listOf(file))
    }

    /**
     * Sort files by last modified time in ascending order
     * @param files array of files/folders to sort
     * @return list of (file, last modified time) pairs, sorted in ascending order
     */
    fun sortFilesByTime(files: Array<File>?): List<Pair<File, Long>> {
        // A null array, such as for a missing directory, gives an empty list.
        return (files?.map { f -> Pair(f, f.lastModified()) } ?: emptyList())
            .let { it.sortedWith(PairComparator()) }
    }
    class PairComparator : Comparator<Pair<File, Long>> {
        override fun compare(
            o1: Pair<File, Long>,
            o2: Pair<File, Long>,
        ): Int {
            return o1.second.compareTo(o2.second)
        }
    }

    fun resolveDir(file: File, vararg s: String): File {
        // reduce needs at least one segment; an empty vararg throws.
        return File(file, s.reduce { acc, s -> acc + File.separator + s })
    }

    fun getTotalSize(files: Collection<File>): Long {
        return files.map {
            if (it.isDirectory) {
                // A directory that is empty or cannot be listed counts as 0 bytes.
                it.listFiles()?.takeIf { it.isNotEmpty() }?.toList()?.let { getTotalSize(it) } ?: 0
            } else {
                it.length()
            }
        }.reduceOrNull { acc, i -> acc + i } ?: 0
    }

    fun clearCaches(context: Context) {
        val remoteProcessName = ProcessUtil.getRemoteProcessName(context)
        if (ProcessUtil.isProcessRunning(context, remoteProcessName)) {
            ProcessUtils.killProcessByName(context, remoteProcessName)
        }
        val monitorProcessName = ProcessUtil.getMonitorProcessName(context)
        if (ProcessUtil.isProcessRunning(context, monitorProcessName)) {
            ProcessUtils.killProcessByName(context, monitorProcessName)
        }
    }

    suspend fun start(context: Context) {
        withContext(Dispatchers.IO) {
            try {
                val clearConfig = getClearConfig()
                getLogger().info("clearConfig ${clearConfig.isEnabled}")
                if (clearConfig.isEnabled) {
                    val checkClearNeededRet = checkClearNeeded(context)
                    if (checkClearNeededRet.first) {
                        // This is measured before anything is deleted, so the event can show sizes
                        // from before and after.
                        val mapBefore = getUsedSizeMap(context, true)
                        val files = getNeedClearFiles(context, clearConfig, checkClearNeededRet.second)
                        // The size has to be taken before deleteRecursively, because the files are
                        // gone afterwards.
                        val clearSize = getTotalSize(files)
                        files.forEach {
                            it.deleteRecursively()
                        }
                        Pandora.recordEvent(AnalyticsEvents.C_PROFILE_ITEM_TAB_CLICK) { params->
                            params.put("clean_space", clearSize)
                            params.put("sd_space", StorageUtils.dataDirTotalSpace)
                            params.put("meta_use_space", StorageUtils.getAppCacheSize(context))
                            params.put("mw_used_s",getFileTreeSize(getGameDir(context)))
                        }
                        val mapAfter = getUsedSizeMap(context, false)
                        Pandora.recordEvent(AnalyticsEvents.C_PROFILE_ITEM_CLICK) { params->
                            params.put(mapBefore)
                            params.put(mapAfter)
                        }
                        // This is a child of the withContext scope, so start returns only after
                        // the processes have been checked.
                        launch {
                            clearCaches(context)
                        }
                        getLogger().info("clearEnd ")
                    }
                }
            } catch (e: Throwable) {
                getLogger().error(e.toString())
            }
        }
    }
}
