/*
 * Game details for review: code, name, package, icon, description, images and versions.
 */
package com.talrotix.gpark.data.model

data class ReviewGameInfo(
    val code: String,
    val name: String,
    val packageName: String,
    val icon: String,
    val description: String,
    val images: List<String>,
    val versionList: List<VersionInfo>
)
