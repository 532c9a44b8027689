package com.talrotix.gpark.data.model.im

import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import java.io.Serializable

/**
 * MGS游戏邀请事件信息
 */
data class MgsGameInviteEventInfo(
    /**
     * 房间信息
     */
    val roomInfo: MgsBriefRoomInfo,
    /**
     * 邀请游戏信息
     */
    val gameInfo: MgsInviteGameBriefInfo,
    /**
     * 发送邀请的人的id
     */
    val otherUuid: String,
) : Serializable
