package com.talrotix.gpark.data.model.outfit

/**
 * PersonalPageUgc 穿搭档
 * 接口分成 ugc 模块和 ugcDesign 模块
 * entrance 0 XiuXiuUgc点 1 普通的 ugc
 */
data class UgcDesignProfileTagRequest(
    val entrance: Int
){
    companion object{
        const val ENTRANCE_UGC_ITEM = 0//XiuXiuUgc点
        const val ENTRANCE_UGC_MOD = 1//普通的 ugc

        /**
         * design() always uses ENTRANCE_UGC_ITEM; use the constructor with ENTRANCE_UGC_MOD for
         * normal ugc.
         */
        fun design(): UgcDesignProfileTagRequest {
            return UgcDesignProfileTagRequest(ENTRANCE_UGC_ITEM)
        }
    }
}
