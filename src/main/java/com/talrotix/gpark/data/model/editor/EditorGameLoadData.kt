/*
 * Holds a single uuid string as an immutable value object.
 */
package com.talrotix.gpark.data.model.editor

data class EditorGameLoadData(
    val uuid: String
)
