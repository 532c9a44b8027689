/*
 * Holds a mutable set of comment ids that may contain null; duplicate ids collapse, and each
 * instance gets its own new empty set.
 */
package com.talrotix.gpark.data.model.drabero

data class CommentInfo(
    val commentIdList: MutableSet<String?> = hashSetOf()
)
