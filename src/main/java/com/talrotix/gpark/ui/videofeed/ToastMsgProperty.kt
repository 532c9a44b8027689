/*
 * Shared property reference to the toastMsg field of VideoFeedViewModelState; get casts the
 * receiver and returns the field as it is, null included.
 */
package com.talrotix.gpark.ui.videofeed

import kotlin.jvm.internal.PropertyReference1Impl

class ToastMsgProperty constructor() :
    PropertyReference1Impl(VideoFeedViewModelState::class.java, "toastMsg", "getToastMsg()Lcom/talrotix/gpark/util/ToastData;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoFeedViewModelState).toastMsg
    }

    companion object {
        @JvmField
        val instance = ToastMsgProperty()
    }
}
