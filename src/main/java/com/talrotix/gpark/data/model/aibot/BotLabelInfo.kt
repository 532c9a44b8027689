/*
 * Describes one bot tag by id and name, with an optional icon and a mutable selected flag.
 */
package com.talrotix.gpark.data.model.aibot

import java.io.Serializable

data class BotLabelInfo(
    val tagId: Int,
    val tagName: String,
    val icon: String? = null,
    var selected: Boolean? = false
) : Serializable {
    companion object {
        const val TAG_ALL = -1
    }
}
