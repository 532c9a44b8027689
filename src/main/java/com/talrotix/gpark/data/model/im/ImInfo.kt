/*
 * Carries IM connection fields; the app key and token may be null.
 */
package com.talrotix.gpark.data.model.im

data class ImInfo(
    val channelType: String,
    val imAppKey: String?,
    val imToken: String?,
    val selfPackageName: String,
    val uuid: String,
)
