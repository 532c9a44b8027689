/*
 * Pairs a nextRollId with an optional list of relation users, each carrying an optional type code.
 */
package com.talrotix.gpark.data.model.profile

data class RelationListResult(
    val nextRollId: Long,
    var infos: List<RelationUserInfo>? = null
) {

    /**
     * 关注／粉丝用户信息
     */
    data class RelationUserInfo(
        var uuid: String,         // uuid
        var avatar: String?,      // 用户头像
        var nickname: String?,     // 用户昵称
        val userNumber: String?,   // 用户号码
        val type: Int? = null
    ) {
        /**
         * Codes for the nullable type field, which defaults to null.
         */
        companion object {
            const val TYPE_FANS = 0 // 粉丝
            const val TYPE_FOLLOW = 1 // 关注
            const val TYPE_AI_BOT = 2 // AI BOT
        }
    }
}
