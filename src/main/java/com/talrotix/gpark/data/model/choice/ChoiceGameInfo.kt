/*
 * Holds one game entry for a choice list, with nullable fields that default to empty strings or
 * sentinel numbers, plus small predicates that classify the entry from its mode, jump method and
 * type fields. The companion builds an entry from a suggestion record and an optional detail
 * record, fixing the mode to PGC and the type to 1.
 */
package com.talrotix.gpark.data.model.choice

import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.GameSuggestionInfo
import com.talrotix.gpark.data.model.UniJumpConfig

data class ChoiceGameInfo(

    val description: String? = "",

    val displayName: String? = "",

    val iconUrl: String? = "",

    val code: String? = "",

    val imageUrl: String? = "",

    val gcMode: String? = "",

    val label: String? = "",

    val labelColor: String? = "",

    val packageName: String? = "",

    val rating: Double?,

    val router: String? = "",

    val sortNum: Int = -1,

    val title: String? = "",

    val rate: Double?,

    val uid: String? = "",

    val nickname: String? = "",

    val avatar: String? = "",

    val type: Int? = 1,

    var tagList: List<String>? = null,

    val playingCount: Int? = 0,

    val portraits: List<String>? = ArrayList(),

    val startupExtension: String?,

    val likeCount: Long? = 0,

    val jumpMethod: String? = null,

    val offset: Int? = -1,

    val score: Float? = 0f,

    val playCountTotal: Long? = 0,

    val playCount: Long? = 0,

    val isNewGame: Boolean? = false,

    val playedFriendCount: Long? = 0,

    var reqid: String? = null,

    val operatingPosition: UniJumpConfig?,

    val ignoreThis: Boolean
) : IChoiceItem {
    /**
     * Declared in the body, not the constructor, so equals, hashCode, copy and toString ignore it;
     * it stays null until assigned.
     */
    var localLikeCount: Long? = null

    fun isUgc(): Boolean {
        // Exact, case-sensitive match, so a null or "ugc" mode returns false.
        return gcMode == "UGC"
    }

    fun isTsGame(): Boolean {
        return false
    }

    fun jumpOutside(): Boolean {
        // A null jumpMethod compares unequal to the constant, so this returns false.
        return jumpMethod == JUMP_METHOD_OUTSIDE
    }

    fun jumpOperation(): Boolean {
        // Both checks must hold: type 4096 with a null operatingPosition returns false, and so
        // does a non-null operatingPosition on type 1.
        return type == 4096 && operatingPosition != null
    }

    fun typeToString(): String {
        return if (isTsGame()) "ts" else "apk"
    }

    companion object {
        private const val JUMP_METHOD_INSIDE = "inside"
        private const val JUMP_METHOD_OUTSIDE = "outside"

        fun suggestionPgcConvert(
            info: GameSuggestionInfo,
            interactInfo: GameDetailInfo?,
            avgScore: Float
        ): ChoiceGameInfo {
            // When interactInfo or its sns is null, description and startupExtension become null
            // and likeCount and playCountTotal become 0L; omitted fields such as label, title and
            // router keep their defaults, with sortNum and offset at -1.
            return ChoiceGameInfo(
                description = interactInfo?.description,
                displayName = info.name,
                iconUrl = info.icon,
                code = info.code,
                imageUrl = info.cover,
                gcMode = "PGC",
                packageName = info.packageName,
                rating = null,
                rate = null,
                uid = info.gameAuthor?.id,
                nickname = info.gameAuthor?.name,
                avatar = info.gameAuthor?.avatar,
                type = 1,
                startupExtension = interactInfo?.startupExtension,
                likeCount = interactInfo?.sns?.likeCount ?: 0L,
                score = avgScore,
                playCountTotal = interactInfo?.sns?.playerCount ?: 0L,
                isNewGame = false,
                playedFriendCount = 0L,
                operatingPosition = null,
                ignoreThis = false
            )
        }
    }
}
