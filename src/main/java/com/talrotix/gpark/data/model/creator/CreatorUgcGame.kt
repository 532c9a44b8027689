/*
 * Holds one UGC game shown in creator lists, with display fields, view count, show tag and an
 * optional local label.
 */
package com.talrotix.gpark.data.model.creator

import com.talrotix.gpark.data.model.creator.label.UgcKolSpecificLabel

data class CreatorUgcGame(
    val id: String,
    val packageName: String,
    val ugcGameName: String,
    val gameCode: String?,
    val banner: String?,
    val userName: String?,
    val userIcon: String?,
    val pvCount: Long,
    val gameShowTag: Int,   // * 1-新 2-热门 4-推荐
    val isNewGame: Boolean,
    val localLabel: UgcKolSpecificLabel? = null,
    val realGameCode: String? = null
) {
    companion object {
        const val GAME_SHOW_TAG_NEW = 1
        const val GAME_SHOW_TAG_HOT = 2
        const val GAME_SHOW_TAG_RECOMMEND = 4
    }

    /**
     * Returns realGameCode when it is non-null and otherwise gameCode, so the result is null only
     * when both are null.
     */
    fun getAvailableGameCode(): String? {
        return realGameCode ?: gameCode
    }
}
