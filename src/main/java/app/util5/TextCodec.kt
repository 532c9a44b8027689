package app.util5

/**
 * Converts strings to and from UTF-8 bytes and creates new reentrant locks.
 */
object TextCodec {
    @JvmStatic fun encode(s: String): ByteArray = s.toByteArray(Charsets.UTF_8)
    @JvmStatic fun decode(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
    @JvmStatic fun newLock(): java.util.concurrent.locks.ReentrantLock = java.util.concurrent.locks.ReentrantLock()
}
