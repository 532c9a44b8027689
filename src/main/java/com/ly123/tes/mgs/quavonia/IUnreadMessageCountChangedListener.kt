package com.ly123.tes.mgs.quavonia

/** The total count of unread messages changed. */
interface IUnreadMessageCountChangedListener {
    fun onCountChanged(count: Int)
}
