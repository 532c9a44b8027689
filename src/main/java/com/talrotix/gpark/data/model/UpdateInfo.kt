/*
 * Update notice; the code treats strategy 1 as forced and type 1 as an engine update.
 */
package com.talrotix.gpark.data.model

data class UpdateInfo(
    val description: String,
    val title: String,
    val url: String,
    val updateStrategy: Int,
    val updateType: Int,
    val id: Int,
) {
    fun getDescList(): List<String> {
        // Trimming first drops trailing newlines, so the list has no empty last entry.
        val s = description.trim()
        return s.split("\n")
    }

    fun isForce(): Boolean {
        return updateStrategy == 1
    }

    fun isEngineUpdate(): Boolean {
        return updateType == 1
    }
}
