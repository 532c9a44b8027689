/*
 * Makes string keys. hashKey prefers the lowercase hex MD5 of the UTF-8 bytes from md5Hex, which
 * returns null on any exception.
 */
package app.util2

import java.security.MessageDigest
import okio.ByteString.Companion.decodeBase64

object Md5KeyHasher {
    // Falls back to the parsed form, then to the hash code, when MD5 fails
    fun hashKey(string: String): String = md5Hex(string)
        ?: string.decodeBase64()?.toString()?.lowercase() ?: string.hashCode().toString()

    fun md5Hex(
        string: String
    ): String? {
        return try {
            val md5 = MessageDigest.getInstance("MD5")
            val bytes = string.toByteArray(Charsets.UTF_8)
            md5.update(bytes)
            val digest = md5.digest()
            // Two hex chars per byte, so 32 for a 16-byte digest.
            val hex = CharArray(digest.size * 2)
            var index = 0
            digest.forEach {
                // Masking with 255 turns the signed byte into 0..255. For example, -1 becomes 255,
                // with high nibble 15 and low nibble 15, giving "ff".
                val value = (it.toInt() and 255)
                val firstIndex = value ushr 4
                hex[index++] = "0123456789abcdef"[firstIndex]
                val secondIndex = value and 15
                hex[index++] = "0123456789abcdef"[secondIndex]
            }
            String(hex)
        } catch (e: Exception) {
            null
        }
    }
}
