package util

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/** Digests of an installed package's signing certificate, for the developer signing page. */
object SignatureUtil {

    @Suppress("DEPRECATION")
    private fun certificate(context: Context, pkgName: String): ByteArray {
        val info = context.packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
        return info.signatures!!.first().toByteArray()
    }

    fun getSha1(context: Context, pkgName: String): ByteArray =
        MessageDigest.getInstance("SHA1").digest(certificate(context, pkgName))

    /** The certificate's digest by [algorithm] (e.g. "MD5", "SHA256"), as colon-separated upper-case hex. */
    fun getDigest(context: Context, pkgName: String, algorithm: String): String =
        MessageDigest.getInstance(algorithm).digest(certificate(context, pkgName)).joinToString(":") { "%02X".format(it) }
}
