/*
 * Describes a downloadable resource and answers two checks: whether it is an APK, and whether its
 * editor version fits the running engine version.
 */
package com.talrotix.gpark.data.model

import app.startup2.MwEngineInfo
import app.util2.TsVersionChecker

data class ResourceInfo(
    val url: String?, // download url
    val resourceType: Int, // 1 apk
    val size: Long,
    val fingerprint: String,
    val packageName: String?, // apk package name
    val upgradeStrategy: Int,
    val upgradeInstallType: Int,
    val editorVersion: String? // version
) {
    companion object {
        const val RESOURCE_TYPE_APK = 1
    }
    fun isApkResource(): Boolean {
        return resourceType == RESOURCE_TYPE_APK
    }
    fun isValidMwEngineVersion(): Boolean {
        // A null or empty editorVersion sets no constraint, so it counts as valid.
        if (editorVersion.isNullOrEmpty()) {
            return true
        }
        // Passes editorVersion first and the engine version from MwEngineInfo second;
        // TsVersionChecker decides the result.
        return TsVersionChecker.checkVersion(editorVersion, MwEngineInfo.getMwEngineVersion())
    }
}
