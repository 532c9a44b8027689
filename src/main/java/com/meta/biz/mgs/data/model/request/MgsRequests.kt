package com.meta.biz.mgs.data.model.request

import com.meta.biz.mgs.data.model.MGSMessageExtra

// The bodies of the game's MGS calls, as the game sends them (JSON).

/** Leave the team room roomIdFromCp. */
data class MgsTeamRequest(val roomIdFromCp: String = "") : MgsCommonRequest()

/** Open or close the voice of the player openId. */
data class MgsMuteAudioRequest(val openAudio: Boolean = false, val openId: String? = null) : MgsCommonRequest()

/** The player's position in the game's world, for spatial voice. */
data class MgsUpdateSelPosition(
    val openId: String? = null,
    val pos: FloatArray? = null,
    val forward: FloatArray? = null,
    val right: FloatArray? = null,
    val up: FloatArray? = null,
) : MgsCommonRequest()

/** Let (isOpen) or stop the player openid chatting; for everyone when sent as shieldAllUser. */
data class MgsShieldUserRequest(val openid: String? = null, val isOpen: Boolean = true) : MgsCommonRequest()

/** Show the profile of the player openId. */
data class MgsUserRequest(val openId: String? = null) : MgsCommonRequest()

data class MgsFloatBallStatusInfo(val isVisible: Boolean = true) : MgsCommonRequest()

data class MgsPanelSetInfo(val isSupport: Boolean = false) : MgsCommonRequest()

data class MgsSearchRoomRequest(val roomShowNum: String = "") : MgsCommonRequest()

/** Share a screenshot the game saved at imagePath. */
data class MgsShareScreenshot(
    val imagePath: String = "",
    val isShowUuid: Boolean = false,
    val roleId: String? = null,
) : MgsCommonRequest()

/** A quick message the player sends to the room chat. */
data class MgsShortCutRequest(var mgsMessageExtra: MGSMessageExtra? = null, val content: String? = null) : MgsCommonRequest()
