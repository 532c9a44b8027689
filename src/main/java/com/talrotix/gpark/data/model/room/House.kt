/*
 * Describes a room entry that can be offered as a choice item, with owner, scene, version and
 * count details stored as strings.
 */
package com.talrotix.gpark.data.model.room

import com.talrotix.gpark.data.model.choice.IChoiceItem

/**
 * Only gameId and roomId are fixed after construction, and only gameId is required, so every other
 * field may be filled in later.
 */
data class House(
    var description: String? = null,
    val gameId: String,
    var image: String? = null,
    var limitNumber: String? = null,
    var number: String? = null,
    var ownerAvatar: String? = null,
    var ownerNickname: String? = null,
    var ownerUuid: String? = null,
    val roomId: String? = null,
    var sceneId: String? = null,
    var version: String? = null
) : IChoiceItem
