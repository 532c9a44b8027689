/*
 * Turns text into a cache key. It prefers a lowercase MD5 hex digest, then falls back to the
 * encoder result, then to the decimal hash code, whenever an earlier step yields null.
 */
package app.util3

import app.util5.Encoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

object CacheKeyGenerator {

    fun keyFor(text: String): String {
        // 1. 尝试MD5
        val md5 = md5Hex(text)
        if (md5 != null) return md5

        // 2. 尝试编码
        val encoded = Encoder.shared.encode(text)?.toString()
        if (encoded != null) return encoded.lowercase()

        // 3. 使用hashCode
        return text.hashCode().toString()
    }

    fun md5Hex(input: String): String? {
        return try {
            val bytes = input.toByteArray(StandardCharsets.UTF_8)
            val md = MessageDigest.getInstance("MD5")
            md.update(bytes)
            val digest = md.digest()

            // The output is twice the digest size, so 32 chars for MD5's 16 bytes.
            val hexChars = CharArray(digest.size * 2)
            var idx = 0
            for (b in digest) {
                val byteVal = b.toInt()
                // Writes the high nibble first; the mask keeps the sign-extended int in 0..15, so
                // byte -1 gives 'f','f'.
                hexChars[idx++] = "0123456789abcdef"[byteVal ushr 4 and 0x0F]
                hexChars[idx++] = "0123456789abcdef"[byteVal and 0x0F]
            }
            String(hexChars)
        } catch (e: Exception) {
            null
        }
    }
}
