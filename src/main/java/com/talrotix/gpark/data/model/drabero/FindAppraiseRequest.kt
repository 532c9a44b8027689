/*
 * Query for one author's appraisal of a content item; by default it asks for page 1 with one
 * entry, includes the score, and uses the game-only module type.
 */
package com.talrotix.gpark.data.model.drabero

data class FindAppraiseRequest(
    val otherUid: String, // 作者Id
    val moduleContentId: String, // 模板类型主键Id
    val withScore: Boolean = true, // 是否需要分数
    val moduleTypeCode: Int = RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY, // 模块类型
    val pageSize: Int = 1, // 每页个数
    val pageNum: Int = 1,  // 页码
)
