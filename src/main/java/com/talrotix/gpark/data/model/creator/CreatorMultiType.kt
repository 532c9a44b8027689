/*
 * Defines the integer row types that identify each creator page section and also serve as list
 * view types.
 */
package com.talrotix.gpark.data.model.creator

object CreatorMultiType {
    const val TYPE_OPERATION_FLY_WHEEL = 10
    const val TYPE_FOLLOWED_CREATOR = 20
    const val TYPE_OPERATION_BANNER = 40
    const val TYPE_FOLLOWED_UGC_GAME = 30
    const val TYPE_RECOMMEND_UGC_GAME = 60
    const val TYPE_RECOMMEND_CREATOR = 50
    const val TYPE_ALL_UGC_GAME_SELECTOR = 70
    const val TYPE_LABEL_UGC_GAME_ITEM = 80
}
