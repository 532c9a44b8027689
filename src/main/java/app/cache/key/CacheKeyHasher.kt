/*
 * Turns a string into a lowercase hex MD5 digest; if that yields null, it falls back to Encoder's
 * result in lowercase, and if that is also null, to the string's hashCode.
 */
package app.cache.key

import app.util5.Encoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale

object CacheKeyHasher {
    fun hashKey(key: String): String {
        return md5Hex(key) ?: Encoder.encode(key)?.toString()?.lowercase(Locale.ROOT) ?: key.hashCode().toString()
    }

    fun md5Hex(s: String): String? {
        val hex = "0123456789abcdef".toCharArray()
        return try {
            val bytes = s.toByteArray(StandardCharsets.UTF_8)
            val md = MessageDigest.getInstance("MD5")
            md.update(bytes)
            val digest = md.digest()
            val out = CharArray(digest.size * 2)
            var i = 0
            for (b in digest) {
                // Masking with 0xFF maps negative bytes into 0..255, so -1 becomes 255 and is
                // written as "ff".
                val v = b.toInt() and 0xFF
                out[i++] = hex[v ushr 4]
                out[i++] = hex[v and 0x0F]
            }
            String(out)
        } catch (e: Exception) {
            null
        }
    }
}
