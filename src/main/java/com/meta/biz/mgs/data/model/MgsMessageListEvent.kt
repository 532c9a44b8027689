/*
 * Groups message events in a nullable list; isJoinSuccess is true unless given.
 */
package com.meta.biz.mgs.data.model

data class MgsMessageListEvent(
    var list: List<MgsMessageEvent>?,
    var isJoinSuccess: Boolean = true,
)
