/*
 * The three display states a reply expand/collapse bar can hold.
 */
package com.talrotix.gpark.data.model.videofeed.common

enum class ReplyExpandCollapseBarStatus {
    Default,
    Expanded,
    Collapsed
}
