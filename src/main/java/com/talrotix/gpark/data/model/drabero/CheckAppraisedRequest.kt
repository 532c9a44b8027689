/*
 * Names a content item by module type and content id so the caller can ask whether it has already
 * been appraised.
 */
package com.talrotix.gpark.data.model.drabero

data class CheckAppraisedRequest(
    val moduleType: String, // 类型，如：GAME、COMMUNITY、REPEAT_GAME
    val moduleContentId: String,
) {
    /**
     * These are the expected moduleType values, but the field is a plain String, so other values
     * are not rejected here.
     */
    companion object{
        const val MODULE_TYPE_UNIQUE_GAME_APPRAISE:String="GAME" // 唯一游戏评测
        const val MODULE_TYPE_COMMUNITY:String="COMMUNITY" // 社区评测
        const val MODULE_TYPE_REPEATABLE_GAME_APPRAISE:String="REPEAT_GAME" //可复评游戏评测
    }
}
