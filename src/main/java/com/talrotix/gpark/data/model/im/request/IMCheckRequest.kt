/*
 * Models a text check request: an authCode such as the companion constants, the content, and
 * optional extension fields.
 */
package com.talrotix.gpark.data.model.im.request

data class IMCheckRequest(
    val authCode: String,
    val content: String,
    val extStr1: String?,
    val extStr2: String? = null,
    val extLon1: Long? = null,
    val extLon2: Long? = null
) {
    companion object {
        const val AUTH_CODE_PRIVATE = "im-text"
        const val AUTH_CODE_ROOM = "game-room-text"
    }
}
