/*
 * Holds a game's id and display text; type defaults to TYPE_NET (0), so isNet is true unless
 * another type such as -1 is passed.
 */
package com.talrotix.gpark.data.model.startup

data class SelectModeGameInfo(
    val id: String,
    val icon: String?,
    val title: String?,
    val description: String?,
    val type: Int = TYPE_NET
) {
    companion object {
        const val TYPE_NET = 0
        const val TYPE_DEFAULT = -1
    }

    fun isNet(): Boolean {
        return type == TYPE_NET
    }
}
