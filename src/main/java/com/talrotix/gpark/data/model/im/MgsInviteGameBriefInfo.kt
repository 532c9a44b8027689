package com.talrotix.gpark.data.model.im

import java.io.Serializable

/**
 * MGS邀请游戏的简要信息
 */
data class MgsInviteGameBriefInfo(
    val gameIcon: String? = "",
    val gameName: String? = "",
    val gameId: String? = "",
    val packageName: String? = "",
) : Serializable
