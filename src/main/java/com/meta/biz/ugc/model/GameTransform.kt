package com.meta.biz.ugc.model

/**
 * 变身页面数据，**请保持与 GameTransformPlatform 一致！
 */
class GameTransform : IMWMsg() {
    var gameId: String = ""

    /**
     * Codes 1 to 3 match GameTransformPlatform; 4 and 5 exist only on this side.
     */
    var status: String = "" //1 角色查看态 2 角色个人编辑态 3 姿势态 4 换装态 5 道具包状态

    var transformVersion: String = "" //版本号

    companion object {
        // 角色查看态
        const val STATUS_ROLE_VIEW = "1"

        // 角色个人编辑态
        const val STATUS_ROLE_EDIT = "2"

        // 姿势态
        const val STATUS_ROLE_POSE = "3"

        // 换装态
        const val STATUS_EDIT_CLOTHES = "4"

        // 道具包状态
        const val STATUS_PURCHASE_CLOTHES = "5"
    }
}
