package app.files

import java.io.File

interface GameFileStore {

    fun getGameId(): String

    fun getApkFile(): File

    fun getObbFile(): File

    /**
     * This suspends, so it must be called from a coroutine or another suspend function.
     */
    suspend fun copyTo(file: File): String

    fun getDownloadDir(): File
}
