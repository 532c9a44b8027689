/*
 * Source codes, kept as numeric strings, naming the profile screens where membership appears.
 */
package com.talrotix.gpark.data.model.member

object MemberSource {
    // 个人资料界面的设置角色
    const val ROLE_EDITOR = "1"

    // 他人用户资料界面
    const val OTHER_PLAYER_MEMBERSHIP_MARK = "2"

    // 个人用户资料界面
    const val MINE_PROFILE = "3"

    // 个人用户资料界面会员标记
    const val MINE_PROFILE_MEMBERSHIP_MARK = "4"
}
