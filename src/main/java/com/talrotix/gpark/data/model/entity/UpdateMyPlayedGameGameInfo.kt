/*
 * Carries a game's id, name, icon and numeric type, plus optional launch extension, package name
 * and integer tag list, as one immutable value.
 */
package com.talrotix.gpark.data.model.entity

data class UpdateMyPlayedGameGameInfo(
    val id: String,
    val name: String,
    val icon: String,
    val type: Int,
    val startupExtension: String?,
    val packageName: String?,
    val gameTags: List<Int>?,
)
