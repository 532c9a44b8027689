package app.handler

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** Packs text for Pandora's local stores: gzip, then Base64 without line breaks. */
class Codec {
    fun encode(value: String?): String {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write((value ?: "").toByteArray()) }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    fun decode(value: String): String =
        GZIPInputStream(Base64.decode(value, Base64.NO_WRAP).inputStream()).use { String(it.readBytes()) }
}
