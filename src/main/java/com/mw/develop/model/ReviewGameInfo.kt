/*
 * Game record whose code, name and packageName are required, while icon, description, images,
 * versionList and developerInfo may be null.
 */
package com.mw.develop.model

import androidx.annotation.Keep
import com.talrotix.gpark.data.model.VersionInfo

@Keep
data class ReviewGameInfo (
    val code: String,
    val name: String,
    val packageName: String,
    val icon: String?,
    val description: String?,
    val images: List<String>?,
    val versionList: List<VersionInfo>?,
    val developerInfo: DeveloperInfo?
)
