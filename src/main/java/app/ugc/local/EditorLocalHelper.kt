/*
 * Manages local editor projects stored as folders, each holding an editor_config_json.txt entity.
 * Templates are either downloaded as a zip, checked against an expected SHA-1, and unpacked into a
 * cache folder with a fresh entity, or copied from an unpacked template folder. Copying can be
 * done ahead of time. preloadProjectFile records a ready copy with an empty marker file under
 * preCopy, and getPreloadProjectFile claims it once and deletes the marker. Listing scans a root
 * folder, reads each config, sorts by folder modification time and keeps entries matching a type
 * and a caller filter. Blocking file work is moved to Dispatchers.IO, and background preloads run
 * on a lazily created IO scope.
 */
package app.ugc.local

import app.bridge4.BridgeFacade
import app.util2.Md5KeyHasher
import app.util3.FileDownloader
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.biz.ugc.model.UgcDraftInfo
import java.io.File
import java.util.Comparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2

object EditorLocalHelper {

    /**
     * Awaits the async result at once, so the call is sequential. A failed download or hash
     * mismatch yields null. Otherwise the zip is unpacked into projectDir with an entity built
     * from the template, where parentId comes from gameIdentity and packageName fills both package
     * fields.
     */
    suspend fun downloadProjectFileCoroutine(
        scope: CoroutineScope,
        url: EditorTemplate.FileUrl,
        zipFile: File,
        projectDir: File,
        source: EditorTemplate
    ): File? = scope.async {
        if (!downloadZipInternal(url.zipUrl, url.zipUrlSha1, zipFile)
        ) {
            return@async null
        }
        // 拷贝到project, 并且更新文件info
        val info = EditorConfigJsonEntity(
            parentId = source.gameIdentity,
            name = source.name,
            thumb = source.icon,
            version = source.version,
            gid = source.gid,
            packageName = source.packageName,
            parentPackageName = source.packageName,
            type = source.type,
        )
        copyProjectWithEntity(zipFile, projectDir, info)
    }.await()

    // Newest file first
    class FileModifiedComparator<T> : Comparator<Pair<T, File>> {
        override fun compare(o1: Pair<T, File>, o2: Pair<T, File>): Int {
            // Negating both timestamps reverses the natural order. For example, 200 and 100
            // compare as -200 < -100, so the file modified at 200 sorts first.
            return (-o1.run { second.lastModified() }).compareTo(-o2.run { second.lastModified() })
        }
    }

    /**
     * Its result is compared as a string with the expected SHA-1 in downloadZipInternal.
     */
    suspend fun zipSha1Coroutine(file: File) = BridgeFacade.uploadFile(file)
    /**
     * Returns null when the template folder is missing or is a plain file.
     */
    suspend fun generateProjectFileCoroutine(unzipTemplateDir: File, templatePath: String, targetDir: File): File? {
        if (!unzipTemplateDir.exists() || unzipTemplateDir.isFile) {
            Logger2.e("generateProjectFile unzipTemplateDir不存在或为文件 $unzipTemplateDir")
            return null
        }
        //本地文件生成逻辑
        var file = getPreloadProjectFile(unzipTemplateDir, templatePath)
        // A ready preloaded copy is handed out at once. A new preload is then started in the
        // background so the next call can also reuse one.
        if (file != null) {
            Logger2.d("generateProjectFile has preloadFile $file")
            // Launched on the object's own scope rather than the caller's, so the preload keeps
            // running after this function returns and is not cancelled with the caller.
            scope.launch { preloadProjectFile(unzipTemplateDir, targetDir, templatePath) }
            return file
        }
        //直接拷贝资源
        file = copyProjectFiles(unzipTemplateDir, targetDir)
        scope.launch { preloadProjectFile(unzipTemplateDir, targetDir, templatePath) }
        Logger2.d("generateProjectFile copyProjectFiles $file")
        return file
    }

    fun getEditorConfigFile(projectDir: File): File {
        return File(projectDir, "editor_config_json.txt")
    }

    /**
     * Default filter for getAllLocalGames; it accepts every draft.
     */
    fun acceptAll(info: UgcDraftInfo): Boolean {
        return true
    }

    suspend fun isValidProject(projectDir: File): Boolean {
        return withContext(Dispatchers.IO) {
            projectDir.isCorrectProjectFileCoroutine()
        }
    }

    fun matchesFilter(filter: (UgcDraftInfo) -> Boolean, info: UgcDraftInfo): Boolean {
        // Also rejects drafts whose entity is still marked as locally pre-created, which hides
        // preloaded copies that have not been claimed yet.
        return filter(info) && !info.jsonConfig.isLocalPreCreate
    }

    private fun applyId(id: String, entity: EditorConfigJsonEntity) {
        entity.id = id
    }

    /**
     * Local paths are resolved by base name under projectDir/Pictures. For example, "a/b/c.png"
     * with projectDir "/p" becomes "/p/Pictures/c.png" if that file exists. Otherwise the input is
     * returned unchanged, as it is for anything starting with "http".
     */
    fun resolveImagePath(projectDir: String, imagePath: String): String {
        var result = imagePath
        if (!result.startsWith("http")) {
            val assetsDir = File(projectDir)
            val imagesDir = File(assetsDir, "Pictures")
            val imageFile = File(imagesDir, File(result).name)
            if (imageFile.exists()) {
                result = imageFile.absolutePath
            }
        }
        return result
    }

    private fun acceptAllInfos(info: UgcDraftInfo): Boolean {
        return true
    }

    private fun applyCreateTime(entity: EditorConfigJsonEntity) {
        // Stamps the claim time and clears the pre-create flag, so matchesFilter stops hiding the
        // project.
        entity.createFileTime = System.currentTimeMillis()
        entity.isLocalPreCreate = false
    }

    fun getLocalProjectFile(fileName: String): File {
        return File(BridgeFacade.getDownloadDir(), fileName)
    }

    fun getCacheFile(cacheFile: File): File {
        return File(BridgeFacade.getCacheDir(), cacheFile.name)
    }

    private fun applyName(name: String, entity: EditorConfigJsonEntity) {
        entity.name = name
    }

    /**
     * With no copy list, returns fileId alone as a one-item list, or null if fileId is also null.
     * Otherwise returns a new list, so the entity's list is not modified, with fileId appended.
     * For example, ["a","b"] plus "c" gives ["a","b","c"].
     */
    fun collectFileIds(config: EditorConfigJsonEntity?): List<String>? {
        return if (config?.copyFileIdList.isNullOrEmpty()) {
            config?.fileId?.let { listOf(it) }
        } else {
            ArrayList(config?.copyFileIdList.orEmpty()).apply {
                config?.fileId?.let { add(it) }
            }
        }
    }

    /**
     * Applies the given block to the project's stored entity on the IO dispatcher. updateName,
     * updateId and markCreated all go through here.
     */
    private suspend fun updateEntity(
        projectDir: File,
        entity: EditorConfigJsonEntity.() -> Unit
    ): Boolean {
        return withContext(Dispatchers.IO) {
            projectDir.rewriteJsonFileCoroutine(entity)
        }
    }

    fun createDraftInfo(
        editorConfigJsonEntity: EditorConfigJsonEntity,
        projectDir: File
    ): UgcDraftInfo {
        return UgcDraftInfo(projectDir.absolutePath, editorConfigJsonEntity)
    }

    suspend fun getAllLocalGames(
        rootDir: File? = BridgeFacade.getDownloadDir(),
        rootType: Int = 0,
        filter: (UgcDraftInfo) -> Boolean = { acceptAll(it) }
    ): List<UgcDraftInfo> {
        // A null root gives an empty list rather than an error.
        if (rootDir == null) {
            return mutableListOf()
        }
        // Pipeline order: keep valid project folders, pair each with its config file, sort newest
        // folder first, read configs, then filter. Sorting uses the pair's second element, which
        // is the project folder, not the config file.
        return rootDir
            .listFiles()
            .orEmpty()
            .filter { isValidProject(it) }
            .map { projectDir -> getEditorConfigFile(projectDir) to projectDir }
            .sortedWith(FileModifiedComparator<File>())
            .mapNotNull { (editorConfigFile, projectDir) ->
                runCatching {
                    // A config that reads as null drops the entry. An exception is logged and also
                    // drops it, so one bad project does not fail the whole listing.
                    readEditorConfig(editorConfigFile)?.let { config ->
                        createDraftInfo(
                            config,
                            projectDir
                        ).apply {
                            // The draft's time is taken from the config file, which can differ
                            // from the folder time used for ordering.
                            lastModifiedTime = editorConfigFile.lastModified()
                        }
                    }
                }.onFailure { error ->
                    Logger2.w("读取文件出错 $error")
                }.getOrNull()
            }
            .filter { info ->
                info.jsonConfig?.fileId.isNullOrEmpty().not() &&
                        info.jsonConfig?.type == rootType &&
                        filter(info)
            }
            .toMutableList()
    }

    suspend fun readEditorConfig(projectDir: File): EditorConfigJsonEntity? {
        return withContext(Dispatchers.IO) {
            projectDir.getEditorConfigCoroutine()
        }
    }

    /**
     * Same listing, but the caller's filter is wrapped by matchesFilter so locally pre-created
     * drafts are excluded.
     */
    suspend fun getLocalGamesFiltered(
        rootDir: File? = BridgeFacade.getDownloadDir(),
        rootType: Int = 0,
        filter: (UgcDraftInfo) -> Boolean = { acceptAllInfos(it) }
    ): List<UgcDraftInfo> {
        return getAllLocalGames(
            rootDir = rootDir,
            rootType = rootType,
            filter = { info -> matchesFilter(filter, info) }
        )
    }

    suspend fun copyProjectFolder(
        sourceFile: File,
        destinationDir: File,
        projectName: String
    ): File? {
        return withContext(Dispatchers.IO) {
            generateProjectFileCoroutine(sourceFile, projectName, destinationDir)
        }
    }

    suspend fun copyRewriteJsonFile(
        sourceFile: File,
        projectName: String,
        copyFileIdList: List<String>?,
        isPreDownload: Boolean
    ): Boolean {
        return withContext(Dispatchers.IO) {
            sourceFile.copyRewriteJsonFileCoroutine(projectName, copyFileIdList, isPreDownload)
        }
    }

    private val scope by lazy { createScope() }

    fun createScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.IO)
    }

    /**
     * Copies with isPreDownload set. The marker is written only if the copy ends up as an existing
     * directory; otherwise the result is returned without a marker.
     */
    suspend fun preloadProjectFile(
        sourceFile: File,
        destinationDir: File,
        projectName: String
    ): File? {
        Logger2.i("preloadProjectFile start")
        val copyFile = copyProjectFiles(sourceFile, destinationDir, true)
        if (copyFile != null && copyFile.isDirectory && copyFile.exists()) {
            Logger2.i("preloadProjectFile copyProjectFiles succeed $copyFile")
            // An empty marker file named after the copied project records the preloaded copy
            val preCopyDir = File(sourceFile.parentFile?.parentFile, "preCopy/${sourceFile.name}/$projectName")
            val preCopyFile = File(preCopyDir, copyFile.name)
            // Clearing first leaves a single marker, so firstOrNull in getPreloadProjectFile finds
            // the latest copy. Each step swallows its own failure.
            runCatching {
                preCopyDir.deleteRecursively()
            }
            runCatching {
                preCopyDir.mkdirs()
            }
            runCatching {
                preCopyFile.createNewFile()
            }
            Logger2.i("preloadProjectFile succeed")
        }
        return copyFile
    }

    suspend fun getPreloadProjectFile(
        sourceFile: File,
        projectName: String
    ): File? {
        Logger2.i("getPreloadProjectFile start")
        // Same marker path as in preloadProjectFile.
        val preCopyDir = File(sourceFile.parentFile?.parentFile, "preCopy/${sourceFile.name}/$projectName")
        val preResult = runCatching {
            if (preCopyDir.exists() && preCopyDir.isFile.not()) {
                // The marker's file name is the name of the copied project folder inside the
                // download directory.
                val preCopyFileName = preCopyDir.listFiles()?.firstOrNull()?.name
                if (preCopyFileName.isNullOrEmpty().not()) {
                    val preCopyFile = File(BridgeFacade.getDownloadDir(), preCopyFileName!!)
                    if (preCopyFile.exists() && preCopyFile.isDirectory) {
                        // Claims the copy by stamping its create time; the result is only logged.
                        val rewriteCreateTime = markCreated(preCopyFile)
                        Logger2.i("getPreloadProjectFile preResult $preCopyFile rewriteCreateTime $rewriteCreateTime")
                        preCopyFile
                    } else {
                        Logger2.i("getPreloadProjectFile preResult not exists")
                        null
                    }
                } else {
                    Logger2.i("getPreloadProjectFile preCopyFileName is null or empty")
                    null
                }
            } else {
                Logger2.i("getPreloadProjectFile preDir not exists")
                null
            }
        }.getOrNull()
        // The marker folder is removed whether or not a copy was found, so a preloaded copy can be
        // claimed at most once.
        runCatching {
            preCopyDir.deleteRecursively()
        }
        return if (preResult != null && preResult.exists() && preResult.isDirectory) {
            Logger2.i("getPreloadProjectFile preCopyDir $preResult")
            preResult
        } else {
            Logger2.i("getPreloadProjectFile preCopyDir not exists")
            runCatching {
                // Removes a claimed entry that is no longer a usable directory.
                preResult?.deleteRecursively()
            }
            null
        }
    }

    internal suspend fun updateName(projectDir: File, name: String): Boolean {
        return updateEntity(projectDir) { applyName(name, this) }
    }

    private suspend fun markCreated(projectDir: File): Boolean {
        return updateEntity(projectDir) { applyCreateTime(this) }
    }

    private suspend fun needDownloadOrUpdateInternal(version: String, projectDir: File): Boolean {
        return runCatching {
            // Any failure, including a missing config turned into an exception by !!, counts as
            // needing a download.
            readEditorConfig(getEditorConfigFile(projectDir))!!.version != version
        }.getOrDefault(true)
    }

    suspend fun updateId(projectDir: File, id: String): Boolean {
        return updateEntity(projectDir) { applyId(id, this) }
    }

    private suspend fun downloadZipInternal(
        url: String,
        sha1: String,
        target: File
    ): Boolean {
        return kotlin.runCatching {
            // Deletes any earlier zip so a stale file is not hashed if the download fails.
            target.delete()
            val isSuccess = FileDownloader.download(
                url, target
            )
            val time = System.currentTimeMillis()
            val zipSha1 = withContext(Dispatchers.IO) { zipSha1Coroutine(target) }
            val useTime = System.currentTimeMillis() - time
            Logger2.d("计算sha1时间: $useTime 本地sha1:$zipSha1 远端sha1:$sha1 是否一致:${zipSha1 == sha1}")
            // Success needs both a reported download and a matching hash. Any thrown exception
            // becomes false through getOrDefault.
            if (isSuccess && zipSha1 == sha1) {
                return@runCatching true
            } else {
                Logger2.w("下载失败: $url, $target")
                return@runCatching false
            }
        }.onFailure {
            Logger2.w("下载zip失败 $it")
        }.getOrDefault(false)
    }

    suspend fun downloadProjectFile(
        template: EditorTemplate
    ): File? {
        val downloadDir = BridgeFacade.getExternalDir()
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        val config = template.fileUrl ?: return null
        // The zip name is the hashed URL, and the unpacked project uses the same name in the cache
        // directory, so one URL maps to one cached project.
        val downloadZip = File(downloadDir, Md5KeyHasher.hashKey(config.zipUrl))
        val cacheDir = getCacheFile(downloadZip)
        val needUpdate = needDownloadOrUpdateInternal(
            template.version.orEmpty(),
            cacheDir
        )
        // If the cached project's version equals the template's, it is returned without
        // downloading.
        if (needUpdate.not()) {
            return cacheDir
        }
        return coroutineScope {
            downloadProjectFileCoroutine(this, config, downloadZip, cacheDir, template)
        }
    }

    suspend fun copyProjectFiles(
        sourceFile: File,
        destinationDir: File,
        isPreDownload: Boolean = false
    ): File? {
        return withContext(Dispatchers.IO) {
            sourceFile.copyProjectFilesCoroutine(isPreDownload)
        }
    }

    /**
     * Unpacks the zip into targetDir on the IO dispatcher and writes the given entity there.
     */
    private suspend fun copyProjectWithEntity(
        sourceFile: File,
        targetDir: File,
        entity: EditorConfigJsonEntity
    ): File? {
        return withContext(Dispatchers.IO) {
            targetDir.unZipTemplateCoroutine(sourceFile, entity)
        }
    }

}
