/*
 * A serializable notice model read from JSON, with two fields renamed on the wire, that decides
 * whether it opens a web page and can unpack a video payload from its extra field.
 */
package com.talrotix.gpark.data.model

import com.google.gson.annotations.SerializedName
import okio.ByteString.Companion.decodeBase64
import app.util2.GsonUtil
import app.logging.Logger2 as Logger
import java.io.Serializable

/**
 * game detail notice
 */
data class GameDetailNotice(
    val uniqueCode: String,
    @SerializedName("titlePicture")
    val iconUrl: String? = null,
    @SerializedName("name")
    val title: String? = null,
    val jumpType: Int? = 0,
    val param1: String? = null,
    val param2: String? = null,
    val extra: String? = null,
) : Serializable {

    companion object {
        // positions
        const val POSITION_GAME_DETAIL = "1"
        const val POSITION_HOME_MARQUEE = "2"
        const val POSITION_UGC_BANNER = "3"
        const val POSITION_ROLE_FLY_WHEEL = "4"
        const val POSITION_HOME_FLOATING_BALL = "5"

        // jump
        const val WEB_INSIDE = "1"
        const val WEB_OUTSIDE = "0"
        const val JUMP_TYPE_WEB = 2
    }

    /**
     * Only applies when jumpType is 7 and extra is not blank; extra is read as Base64 of UTF-8
     * JSON, and invalid Base64 or JSON gives null.
     */
    fun getVideoExtra(): VideoExtra? {
        if (jumpType == 7 && !extra.isNullOrBlank()) {
            return runCatching {
                extra?.decodeBase64()?.utf8().let {
                    try {
                        GsonUtil.gson.fromJson(it, VideoExtra::class.java)
                    } catch (e: Exception) {
                        // Parse errors are logged and then swallowed; runCatching catches any
                        // other failure.
                        Logger.error(e)
                        null
                    }
                }
            }.getOrNull()
        }
        return null
    }

    fun isCanJumpWeb(): Boolean {
        // A web jump also needs a non-blank param1, so a blank param1 makes this false even when
        // jumpType is 2.
        return jumpType == JUMP_TYPE_WEB && !param1.isNullOrBlank()
    }
}
