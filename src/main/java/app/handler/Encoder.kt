package app.handler

import android.util.Base64

/** Turns text into URL-safe Base64 and back; StringCipher applies it before Codec. */
class Encoder {
    fun encode(value: String): String =
        Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)

    fun decode(value: String): String = String(Base64.decode(value, Base64.NO_WRAP or Base64.URL_SAFE))
}
