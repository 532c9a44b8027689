/*
 * Reads an installed package's signing certificates as hex strings from PackageManager, picking
 * the API by SDK level. hasSignature then checks whether one given string is among them.
 */
package app.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object PackageSignatures {
    fun getSignatures(context: Context, packageName: String): List<String> {
        val packageManager = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageInfo = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            val signingInfo = packageInfo.signingInfo!!
            // With several signers the current signer set is used; otherwise the rotation history
            // is used, so a rotated-out older certificate also matches in hasSignature.
            if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners.map { it.toCharsString() }
            } else {
                signingInfo.signingCertificateHistory.map { it.toCharsString() }
            }
        } else {
            @Suppress("DEPRECATION")
            val packageInfo = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            @Suppress("DEPRECATION")
            packageInfo.signatures!!.map { it.toCharsString() }
        }
    }

    fun hasSignature(context: Context, packageName: String, targetSignature: String): Boolean {
        return getSignatures(context, packageName).toSet().contains(targetSignature)
    }
}
