/*
 * Bundles hut, art and user info with a fixed local sort position.
 */
package com.talrotix.gpark.data.model.hut

data class HutShowInfo(
    var hutInfo: HutInfo?,
    var artResInfo: HutArtResource?,
    var userInfo: UserSimpleInfo?,
    /**
     * 本地排序位置
     */
    val localPosition: Int
)
