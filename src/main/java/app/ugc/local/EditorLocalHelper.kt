package app.ugc.local

import app.bridge4.BridgeFacade
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.model.EditorTemplate
import java.io.File
import java.util.Comparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logger.Logger2

object EditorLocalHelper {

    suspend fun downloadProjectFileCoroutine(
        scope: CoroutineScope,
        url: EditorTemplate.FileUrl,
        zipFile: File,
        projectDir: File,
        source: EditorTemplate
    ): File? = scope.async {
        // A failed download or checksum result returns null before the project directory is
        // touched.
        if (!downloadZip(url.zipUrl, url.zipUrlSha1, zipFile)
        ) {
            return@async null
        }
        // 拷贝到project, 并且更新文件info
        val info = EditorConfigJsonEntity(
            engine = source.gameIdentity,
            name = source.name,
            icon = source.icon,
            version = source.version,
            templateGameId = source.gid,
            mChildGame = source.packageName,
            mParentGame = source.packageName,
            category = source.type,
        )
        // The result of this copy is what the caller receives.
        copyProjectWithEntity(zipFile, projectDir, info)
    }.await()

    // Newest file first
    class FileModifiedComparator<T> : Comparator<Pair<String?, File>> {
        override fun compare(o1: Pair<String?, File>, o2: Pair<String?, File>): Int {
            // Negating lastModified sorts newer files first: times 200 and 100 become -200 and
            // -100, so the 200 file comes first.
            return (-o1.run { second.lastModified() }).compareTo(-o2.run { second.lastModified() })
        }
    }

    suspend fun zipSha1Coroutine(file: File) = BridgeFacade.uploadFile(file)
    suspend fun generateProjectFileCoroutine(unzipTemplateDir: File, templatePath: String, targetDir: File): File? {
        if (!unzipTemplateDir.exists() || unzipTemplateDir.isFile) {
            Logger2.e("generateProjectFile unzipTemplateDir不存在或为文件 $unzipTemplateDir")
            return null
        }
        //本地文件生成逻辑
        var file = getPreloadProjectFile(unzipTemplateDir, templatePath)
        if (file != null) {
            Logger2.d("generateProjectFile has preloadFile $file")
            // The background preload is not awaited, so the preloaded file returns before the
            // refresh finishes.
            scope.launch { preloadProjectFile(unzipTemplateDir, targetDir, templatePath) }
            return file
        }
        //直接拷贝资源
        file = copyProjectFiles(unzipTemplateDir, targetDir)
        // The preload is refreshed after the direct copy, so the next call can use the preloaded
        // file.
        scope.launch { preloadProjectFile(unzipTemplateDir, targetDir, templatePath) }
        Logger2.d("generateProjectFile copyProjectFiles $file")
        return file
    }
}
