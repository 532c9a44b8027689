/*
 * Resolves the app's cache, download, editor and project directories as File objects, each
 * computed once on first read. The Application comes from Koin's GlobalContext, so Koin must hold
 * an Application, and an AppDataStore for appDataStore, before any of these is read. Several paths
 * are built from others: reading templateZipDir first also initializes templateDir, editorDir and
 * filesDownloadDir. Only path objects are built here; no directories are created on disk.
 */
package app.storage2

import android.app.Application
import android.os.Build
import android.os.Environment
import app.cache.local.AppDataStore
import org.koin.core.context.GlobalContext
import java.io.File

object StoragePaths {

    fun getLocalFile(fileName: String) = File(localDir, fileName)

    /**
     * The default name is looked up from appDataStore each time the argument is omitted, and the
     * result always resolves under localDir.
     */
    fun getFileOrDefault(fileName: String = appDataStore.idStoreGroup.getDefaultFileName()): File {
        val finalFileName = fileName
        return getLocalFile(finalFileName)
    }

    val chooseImageDir: File by lazy { File(application.cacheDir, "choose_image") }
    val roleScreenshotsDir: File by lazy { File(application.cacheDir, "role_screenshots_cache") }
    val shareDir: File by lazy {
        // Below API 24 sharing uses the external app download directory; from API 24 on it uses
        // the internal filesDir/download path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) externalDownloadDir else filesDownloadDir
    }
    val shareImageDir: File by lazy { File(application.cacheDir, "share_image") }
    val externalDownloadDir by lazy {
        // getExternalFilesDir can return null, and then the internal download directory is used
        // instead, so this value is never null.
        application.getExternalFilesDir("download") ?: filesDownloadDir
    }
    val filesDownloadDir: File by lazy { File(application.filesDir, "download") }
    val leakDetectDir: File by lazy { File(application.cacheDir, "leak_detect") }
    val appDataStore get() = appDataStoreLazy.value
    /**
     * A private Lazy plus a getter gives the same once-only initialization as a by lazy delegate.
     */
    private val appDataStoreLazy = lazy(::createAppDataStore)

    val qiNiuRecorderDir get() = qiNiuRecorderDirLazy.value
    private val qiNiuRecorderDirLazy = lazy(::createQiNiuRecorderDir)

    val uploadCacheDir get() = uploadCacheDirLazy.value
    private val uploadCacheDirLazy = lazy(::createUploadCacheDir)

    val editorDir: File by lazy { File(filesDownloadDir, "editor") }
    val projectsDir: File by lazy {
        File(
            application.filesDir, "UE4Game" + File.separator + "MetaWorldMobile" + File.separator
                    + "MetaWorldMobile" + File.separator + "Saved" + File.separator
                    + "MetaWorld" + File.separator + "Projects"
        )
    }
    /**
     * This holds the same File instance as projectsDir.
     */
    val projectsRootDir: File by lazy { projectsDir }
    val localDir: File by lazy {
        File(
            application.filesDir, "UE4Game" + File.separator + "MetaWorldMobile" + File.separator
                    + "MetaWorldMobile" + File.separator + "Saved" + File.separator
                    + "MetaWorld" + File.separator + "Projects" + File.separator + "local"
        )
    }
    val metaWorldDir: File by lazy {
        File(
            application.filesDir, "UE4Game" + File.separator +
                    "MetaWorldMobile" + File.separator + "MetaWorldMobile" + File.separator +
                    "Saved" + File.separator + "MetaWorld"
        )
    }
    val templateDir: File by lazy { File(editorDir, "template") }
    val templateZipDir: File by lazy { File(templateDir, "zip") }
    val templateUnzipDir: File by lazy { File(templateDir, "unzip") }
    val gParkLeakDir get() = gParkLeakDirLazy.value
    private val gParkLeakDirLazy = lazy(::createGParkLeakDir)
    /**
     * Resolves to the same path as localDir, because localDir appends local to the same base path
     * as projectsDir.
     */
    val localProjectsDir: File by lazy { File(projectsDir, "local") }

    val application: Application by lazy { GlobalContext.get().get<Application>() }

    val filesDir: File by lazy { application.filesDir }

    private fun createGParkLeakDir(): File {
        // Rooted at the shared external storage directory rather than at an app-specific one.
        return File(Environment.getExternalStorageDirectory(), "GParkLeak")
    }

    private fun createAppDataStore():AppDataStore {
        return GlobalContext.get().get<AppDataStore>()
    }

    private fun createQiNiuRecorderDir(): File {
        return File(filesDownloadDir, "QiNiu" + File.separator + "FileRecorder")
    }

    private fun createUploadCacheDir(): File {
        return File(application.cacheDir, "upload_cache")
    }
}
