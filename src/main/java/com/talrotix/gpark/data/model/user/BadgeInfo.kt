/*
 * Badge state: a new-item flag, a count and optional display text.
 */
package com.talrotix.gpark.data.model.user

data class BadgeInfo(
    val hasNew: Boolean, val count: Int, val showContent: String?
)
