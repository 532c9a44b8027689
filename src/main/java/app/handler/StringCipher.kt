package app.handler

/**
 * Swallows any transformation error and returns an empty string.
 */
class StringCipher(val cipher: Codec) {
    val encoder: Encoder = Encoder()

    /**
     * The encoder runs first and then the cipher. Decrypt undoes them in reverse order. Null,
     * empty or failing input gives "".
     */
    fun encrypt(value: String?): String =
        if (value.isNullOrEmpty()) "" else runCatching { cipher.encode(encoder.encode(value)) }.getOrDefault("")

    fun decrypt(value: String?): String =
        if (value.isNullOrEmpty()) "" else runCatching { encoder.decode(cipher.decode(value)) }.getOrDefault("")
}
