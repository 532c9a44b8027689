/*
 * Groups two feature settings: a boolean strategy flag and an integer restart limit.
 */
package com.talrotix.gpark.data.model.editor

data class EditorGameFeatures(
    val newSuspendStrategy: Boolean,
    val processRestartTimeLimit: Int
)
