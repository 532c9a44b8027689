package app.files

import app.storage2.StoragePaths
import digest.Algorithms
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The create tab's files (BridgeFacade, attached at start): the signed-in user's local drafts
 * among the local projects, template zips as downloaded and their unpacked copies, and a zip's
 * SHA-1 to check a download by.
 */
class LocalGameFileStore : GameFileStore {

    override fun getGameId(): String = StoragePaths.appDataStore.getIdStoreGroup().getDefaultFileName()

    override fun getApkFile(): File = StoragePaths.getFileOrDefault().apply { mkdirs() }

    override fun getObbFile(): File = StoragePaths.templateZipDir.apply { mkdirs() }

    override suspend fun copyTo(file: File): String = withContext(Dispatchers.IO) { Algorithms.SHA1.hashFile(file).orEmpty() }

    override fun getDownloadDir(): File = StoragePaths.templateUnzipDir.apply { mkdirs() }
}
