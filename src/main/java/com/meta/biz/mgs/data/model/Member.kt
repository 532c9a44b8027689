/*
 * Holds one member's profile and live audio state, which Gson can read from JSON where avatar also
 * accepts "portrait" and uuid also accepts "uid". equals and hashCode are overridden as a pair, so
 * two members are equal and hash alike when every field matches, with pos compared by array
 * contents.
 */
package com.meta.biz.mgs.data.model

import com.google.gson.annotations.SerializedName
import com.ly123.tes.mgs.quavonia.model.DressUseOther
import app.friend.model.FriendTagInfo

/**
 * Many fields are var so they can be updated in place, and hashCode changes with them, so a member
 * should not be mutated while it is held as a hash key.
 */
data class Member(
    @SerializedName(value = "avatar", alternate = ["portrait"])
    val avatar: String,
    var nickname: String,
    val openId: String,
    var relation: String = "0",
    @SerializedName(value = "uuid", alternate = ["uid"])
    val uuid: String,
    val gender: Int,
    val signature: String?,
    var dressUse: DressUseOther? = null,
    var tags: List<FriendTagInfo>? = null,
    var isCanChat: Boolean = false,
    var duration: Long = 0L,
    var isOpenAudio: Boolean = false,
    var lastVolume: Int = 0,
    var nowVolume: Int = 0,
    var lastTime: Long = 0L,
    var pos: FloatArray? = floatArrayOf(1f, 0f, 0f),
) {
    fun isOfficial(): Boolean = FriendTagInfo.isOfficial(tags)

    // Compares pos by content instead of by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other or one of a different class fails here.
        if (javaClass != other?.javaClass) return false

        other as Member

        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (openId != other.openId) return false
        if (relation != other.relation) return false
        if (uuid != other.uuid) return false
        if (gender != other.gender) return false
        if (signature != other.signature) return false
        if (dressUse != other.dressUse) return false
        if (tags != other.tags) return false
        if (isCanChat != other.isCanChat) return false
        if (duration != other.duration) return false
        if (isOpenAudio != other.isOpenAudio) return false
        if (lastVolume != other.lastVolume) return false
        if (nowVolume != other.nowVolume) return false
        if (lastTime != other.lastTime) return false
        // Reading pos into a local lets Kotlin smart-cast it, because the var property cannot be
        // smart-cast between the null check and its use.
        val pos = this.pos
        if (pos != null) {
            // A set pos against a null one differs, and the else branch requires both to be null.
            val otherPos = other.pos ?: return false
            if (!pos.contentEquals(otherPos)) return false
        } else if (other.pos != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals with multiplier 31, and null fields add 0;
        // with avatar hash a and nickname hash n, two steps give 31*a+n.
        var result = avatar.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + openId.hashCode()
        result = 31 * result + relation.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + gender
        result = 31 * result + (signature?.hashCode() ?: 0)
        result = 31 * result + (dressUse?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + isCanChat.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + isOpenAudio.hashCode()
        result = 31 * result + lastVolume
        result = 31 * result + nowVolume
        result = 31 * result + lastTime.hashCode()
        // contentHashCode pairs with contentEquals, so equal arrays such as the default [1,0,0]
        // hash the same.
        result = 31 * result + (pos?.contentHashCode() ?: 0)
        return result
    }
}
