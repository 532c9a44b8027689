package app.cache

import app.io.closeQuietly
import app.util5.CacheHelper
import app.util5.Codec
import app.util5.Source
import app.util5.buffer
import java.io.File

/**
 * A [Scope] over one cache entry. [openSource] returns the buffered [Source], and [close]
 * closes that source quietly and evicts the entry.
 */
class FileSource(
    private var source: Source?,
    private val fileProvider: () -> File,
    override val options: Scope.Options
) : Scope(null) {

    private var entry: CacheHelper? = null
    private var closed = false

    private fun checkOpen() {
        check(!closed) { "closed" }
    }

    @Synchronized
    override fun close() {
        // Marked closed before releasing anything, so a later openSource call fails checkOpen
        // instead of reopening.
        closed = true
        source?.closeQuietly()
        val e = entry
        if (e != null) {
            store.evict(e)
        }
    }

    @Synchronized
    override fun openSource(): Source {
        checkOpen()
        // Repeat calls return the same buffered source; only the first call opens one from the
        // store.
        source?.let { return it }
        val opened = store.open(entry).buffer()
        source = opened
        return opened
    }

    val store: Codec
        get() = Codec.Default
}
