/*
 * Scene settings for a user; the two show switches are non-null, and every other field may be
 * null.
 */
package com.talrotix.gpark.data.model.mgs

data class MgsSceneConfig(
    /**用户头像*/
    val avatar: String?,
    /**用户昵称*/
    val nickname: String?,
    /**是否显示点赞按钮*/
    val likeShowSwitch: Boolean,
    /**是否喜欢房间*/
    val liked: Boolean?,
    /**用户Id*/
    val openId: String?,
    /**是否显示用户信息页*/
    val userShowSwitch: Boolean,
    val boxChatSwitch: Boolean?
)
