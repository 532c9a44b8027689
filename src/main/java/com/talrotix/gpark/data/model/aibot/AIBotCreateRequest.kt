/*
 * type takes TYPE_IMAGE or TYPE_TEXT; style and userInfo sit outside the constructor, so equals,
 * hashCode and copy ignore them.
 */
package com.talrotix.gpark.data.model.aibot

data class AIBotCreateRequest(
    val type: Int,
    var imageUrl: String? = null,
    val prompt: String? = null,
) {
    var style: AIBotStyle? = null
    var userInfo: AIBotUserInfo? = null

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_TEXT = 1
    }
}
