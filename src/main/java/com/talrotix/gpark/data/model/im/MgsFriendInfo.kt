package com.talrotix.gpark.data.model.im

import app.friend.model.FriendInfo

/**
 * 好友信息及其邀请状态
 */
data class MgsFriendInfo(
    /**
     * 好友信息
     * */
    val friendInfo: FriendInfo,
    /**
     *邀请时间
     */
     var lastInviteTime:Long = 0L,
    /**
     * 是否点击过邀请
     */
    var clickedInvited:Boolean =false,
)
