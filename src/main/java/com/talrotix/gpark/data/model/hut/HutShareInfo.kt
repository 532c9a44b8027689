/*
 * Pairs a hut's game name with its main image for sharing.
 */
package com.talrotix.gpark.data.model.hut

data class HutShareInfo(
    val ugcGameName: String?,
    val masterImg: String?
)
