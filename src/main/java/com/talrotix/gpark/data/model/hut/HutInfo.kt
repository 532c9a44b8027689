/*
 * Describes one hut entry with release time, names, banner, like count and state, owner uuid and
 * extra data, and implements Serializable.
 */
package com.talrotix.gpark.data.model.hut

import java.io.Serializable

data class HutInfo(
    val releaseTime: Long,
    val id: String?,
    val packageName: String?,
    val ugcGameName: String?,
    val banner: String?,
    val loveQuantity: Long,
    val likeIt: Boolean,
    val gameCode: String?,
    val extra: String?,
    val userUuid: String?
) : Serializable
