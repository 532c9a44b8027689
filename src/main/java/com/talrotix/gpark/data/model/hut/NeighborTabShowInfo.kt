/*
 * Holds the own and neighbor split as HutShowInfo values, without art or sort data.
 */
package com.talrotix.gpark.data.model.hut

data class NeighborTabShowInfo(
    val selfHome: HutShowInfo?,
    val neighborList: List<HutShowInfo>?
)
