/*
 * Immutable pair of a hasNew flag and a count, compared by value as a data class.
 */
package com.talrotix.gpark.data.model.editor

data class RoleUpdateRecord(
    val hasNew: Boolean,
    val count: Int,
)
