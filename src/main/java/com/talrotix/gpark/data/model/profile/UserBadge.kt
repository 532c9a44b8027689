package com.talrotix.gpark.data.model.profile

/**
 *  用户 badge 信息
 */
data class UserBadge (
    val badgeId: String?,     // 徽记 id
    val badgeIcon: String?,   // 徽记图标
    val badgeText: String?,   // 徽记文案
    val badgeBgColor: String?,    // 徽记背景颜色
    val badgeTextColor: String?,   // 徽记文字颜色
    /**
     *  使用时间
     */
    val createTime: Long,
    /**
     *  到期时间
     */
    val expireTime: Long,

    /**
     * 状态
     */
    val status: Int
)
