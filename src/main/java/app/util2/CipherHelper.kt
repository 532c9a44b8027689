/*
 * Encrypts and decrypts strings with AesCipher for type "AD" or DesCipher for type "DD". The keys
 * come from the device id of the DeviceInfo resolved through Koin's GlobalContext. encrypt and
 * decrypt first pick a key by type, which throws for any other type, then run the matching cipher.
 * Keys are built on first request and cached in four fields: 16 characters for AES and 8 for DES.
 * Encrypt keys take one set of id positions, and decrypt keys take the other set, reversed.
 */
package app.util2

import mgs.interactor.DeviceInfo
import app.logging.Logger2
import java.security.InvalidKeyException
import java.security.InvalidParameterException
import java.security.spec.InvalidKeySpecException
import org.koin.core.context.GlobalContext

object CipherHelper {
    /**
     * An empty field means the key is not built yet; the getters then keep the first non-empty
     * value for the life of the process.
     */
    private var encryptKey: String = ""
    private var encryptKeyShort: String = ""
    private var decryptKey: String = ""
    private var decryptKeyShort: String = ""

    @Throws(InvalidParameterException::class, InvalidKeyException::class, InvalidKeySpecException::class)
    fun encrypt(body: String, type: String): String {
        val key = selectEncryptKey(type)
        Logger2.logger.log("bodyEncrypt bodyLength=${body.length}")
        // A null cipher result becomes an empty string; unknown types have already thrown in
        // selectEncryptKey.
        val encryptBody: String = when (type) {
            "AD" -> AesCipher.encrypt(body, key) ?: ""
            "DD" -> DesCipher.encrypt(body, key) ?: ""
            else -> throw InvalidParameterException("no type named $type")
        }
        Logger2.logger.log("bodyEncrypt encryptBody=$encryptBody")
        return encryptBody
    }

    @Throws(InvalidParameterException::class, InvalidKeyException::class, InvalidKeySpecException::class)
    fun decrypt(body: String, type: String): String {
        val key = selectDecryptKey(type)
        val decryptResult: String = when (type) {
            "AD" -> AesCipher.decrypt(body, key) ?: ""
            "DD" -> DesCipher.decrypt(body, key) ?: ""
            else -> throw InvalidParameterException("no type named $type")
        }

        Logger2.logger.log("resultDecrypt decryptResultLength=${decryptResult.length}")
        return decryptResult
    }

    fun getEncryptKey(): String {
        if (encryptKey.isNotEmpty()) {
            Logger2.logger.log("getEncryptKey")
            return encryptKey
        }

        encryptKey = generateEncryptKey(16)
        return encryptKey
    }

    fun getDecryptKey(): String {
        if (decryptKey.isNotEmpty()) {
            Logger2.logger.log("getDecryptKey")
            return decryptKey
        }

        decryptKey = generateDecryptKey(16)
        return decryptKey
    }

    fun getEncryptKeyShort(): String {
        if (encryptKeyShort.isNotEmpty()) {
            Logger2.logger.log("getEncryptKey")
            return encryptKeyShort
        }

        encryptKeyShort = generateEncryptKey(8)
        return encryptKeyShort
    }

    fun getDecryptKeyShort(): String {
        if (decryptKeyShort.isNotEmpty()) {
            Logger2.logger.log("getDecryptKey")
            return decryptKeyShort
        }

        decryptKeyShort = generateDecryptKey(8)
        return decryptKeyShort
    }

    @Throws(InvalidParameterException::class)
    private fun selectDecryptKey(type: String): String = when (type) {
        "AD" -> getDecryptKey()
        "DD" -> getDecryptKeyShort()
        else -> throw InvalidParameterException("no type named $type")
    }

    private fun generateDecryptKey(digits: Int): String {
        // Needs Koin started with a DeviceInfo definition.
        val deviceInfo: DeviceInfo = GlobalContext.get().get()
        val deviceId: String = deviceInfo.getBestDeviceId()

        val decryptKeyTmp = StringBuffer()
        var total = 1
        for (i in deviceId.indices) {
            val value = deviceId[i]

            // total counts from 1, so this keeps indices 1, 3, 5 and so on; for id "abcdef" and 8
            // digits it collects "bdf", reversed to "fdb" and padded to "fdb00000".
            if (total % 2 == 0) {
                decryptKeyTmp.append(value)
            }
            total++
            if (total > digits * 2) {
                Logger2.logger.log("return @also")
                break
            }
        }
        decryptKeyTmp.reverse()
        while (decryptKeyTmp.length < digits) {
            // append(0) adds the character '0'; an id shorter than 2 × digits is padded this way.
            decryptKeyTmp.append(0)
        }
        Logger2.logger.log("getDecryptKey")
        return decryptKeyTmp.toString()
    }

    @Throws(InvalidParameterException::class)
    private fun selectEncryptKey(type: String): String = when (type) {
        "AD" -> getEncryptKey()
        "DD" -> getEncryptKeyShort()
        else -> throw InvalidParameterException("no type named $type")
    }

    private fun generateEncryptKey(digits: Int): String {
        val deviceInfo: DeviceInfo = GlobalContext.get().get()
        val deviceId: String = deviceInfo.getBestDeviceId()

        val encryptKeyTmp = StringBuffer()
        var total = 1
        for (i in deviceId.indices) {
            val value = deviceId[i]

            // An odd total keeps indices 0, 2, 4 and so on; id "abcdef" with 8 digits gives
            // "ace00000", with no reversal.
            if (total % 2 == 1) {
                encryptKeyTmp.append(value)
            }
            total++
            if (total > digits * 2) {
                Logger2.logger.log("return @also")
                break
            }
        }
        while (encryptKeyTmp.length < digits) {
            encryptKeyTmp.append(0)
        }
        Logger2.logger.log("getEncryptKey")

        return encryptKeyTmp.toString()
    }
}
