/*
 * Groups a nullable list of HutInfo entries, their art resources, and an end flag.
 */
package com.talrotix.gpark.data.model.hut

data class MainHutWithArtList(
    val games: List<HutInfo>?,
    val homeArtResList: List<HutArtResource>?,
    val end: Boolean
)
