package app.resource.config

import java.io.File

/**
 * Where the resource manager keeps its files, how it hashes them and whose they are.
 */
interface ResourceConfig {
    fun baseDir(): File

    suspend fun fileHash(file: File): String

    fun userId(): String

    fun downloadDir(): File

    fun cacheDir(): File
}
