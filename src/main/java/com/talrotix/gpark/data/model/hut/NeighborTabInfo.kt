/*
 * Bundles the user's own hut, neighbor huts, art resources and a string-keyed sort map, all
 * nullable.
 */
package com.talrotix.gpark.data.model.hut

data class NeighborTabInfo(
    val selfHome: HutInfo?,
    val neighborList: List<HutInfo>?,
    val homeArtResList: List<HutArtResource>?,
    val sortMap: Map<String, Int>?
)
