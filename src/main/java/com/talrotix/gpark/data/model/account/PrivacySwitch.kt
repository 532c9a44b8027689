/*
 * Three nullable privacy switches for outfits, chat messages and follower visibility, each null by
 * default.
 */
package com.talrotix.gpark.data.model.account

data class PrivacySwitch(
    val ootdPrivateSwitch: Boolean? = null, // POST服装设置
    val chatMessageSwitch: Boolean? = null, // 消息权限设置
    val followerShowSwitch: Boolean? = null // 社交关系设置
)
