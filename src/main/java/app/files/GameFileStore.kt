package app.files

import android.content.Context
import java.io.File
import org.koin.core.context.GlobalContext

interface GameFileStore {

    fun getGameId(): String

    fun getApkFile(): File

    fun getObbFile(): File

    /**
     * This suspends, so it must be called from a coroutine or another suspend function.
     */
    suspend fun copyTo(file: File): String

    fun getDownloadDir(): File

    /**
     * The game files' directories of this app: the root under the files dir, downloads under the
     * root, and a temp dir under the cache dir. Each is made on first read.
     */
    companion object {
        private val context: Context get() = GlobalContext.get().get()

        fun getRootDir(): File = File(context.filesDir, "game").apply { mkdirs() }

        fun getDownloadDir(): File = File(getRootDir(), "download").apply { mkdirs() }

        fun getTempDir(): File = File(context.cacheDir, "game").apply { mkdirs() }
    }
}
