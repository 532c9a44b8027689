/*
 * Reports whether a score exists, along with a scoreTime stored as a Long.
 */
package com.talrotix.gpark.data.model.editor

data class QueryPositiveComment(
    val hasScore: Boolean,
    val scoreTime: Long,
)
