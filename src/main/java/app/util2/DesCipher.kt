/*
 * Encrypts and decrypts UTF-8 text with single DES in ECB mode with PKCS5 padding, passing
 * ciphertext as unwrapped Base64. Both directions check for an 8-character key, build a SecretKey
 * through generateKey, then run the cipher step. Failures inside that step are logged and give
 * null, but a wrong key length throws to the caller.
 */
package app.util2

import android.util.Base64
import app.logging.Logger2
import java.security.InvalidParameterException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * @Description: DES 加解密
 */
object DesCipher {

    /**
     * 解密方法， key为8位密钥
     */
    fun decrypt(text: String, key: String): String? {
        if (key.length != 8) {
            throw InvalidParameterException("key length must is 8")
        }

        val sKey = generateKey(key)
        return try {
            val rawData = Base64.decode(text, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, sKey)
            String(cipher.doFinal(rawData), Charsets.UTF_8)
        } catch (e: Exception) {
            Logger2.log("decrypt failed due to ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 加密方法, key为8位密钥
     */
    fun encrypt(text: String, key: String): String? {
        if (key.length != 8) {
            throw InvalidParameterException("key length must is 8")
        }

        val sKey = generateKey(key)
        return try {
            val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, sKey)
            // PKCS5 pads to a multiple of 8 bytes, so a 5-byte input becomes one 8-byte block that
            // Base64 turns into 12 characters.
            val encryptData =cipher.doFinal(text.toByteArray(Charsets.UTF_8))
            String(Base64.encode(encryptData, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: Exception) {
            Logger2.log("encrypt failed due to ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 获得密钥
     */
    private fun generateKey(text: String): SecretKey? {
        try {
            // Eight characters encode to at least 8 UTF-8 bytes, and DESKeySpec reads only the
            // first 8. Extra bytes from non-ASCII characters are therefore ignored.
            val rawKeyData = text.toByteArray(Charsets.UTF_8)
            val dks = DESKeySpec(rawKeyData)
            val keyFactory = SecretKeyFactory.getInstance("DES")
            return keyFactory.generateSecret(dks)
        } catch (e: NoSuchAlgorithmException) {
            Logger2.log("generate key failed due to ${e.message}")
            e.printStackTrace()
            // A null key makes cipher.init fail inside the callers' try blocks, so they return
            // null.
            return null
        }
    }
}
