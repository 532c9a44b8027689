/*
 * Holds a pending share with its platform and optional result. getUrl returns the result's
 * jumpUrl, falling back to ShareSupport's empty URL when info or jumpUrl is null or blank.
 */
package com.talrotix.gpark.data.model.share

import android.os.SystemClock
import com.talrotix.gpark.data.model.friend.CommonShareResult
import sharing.ShareSupport

data class SharePendingData(
    val platform: String,
    val subPlatform:String? = null,
    val info: CommonShareResult? = null,
    val ts: Long = SystemClock.elapsedRealtime()
) {
    fun getUrl(): String {
        val url = info?.jumpUrl
        return if (url.isNullOrBlank()) {
            ShareSupport.shareHelper.emptyUrl()
        } else {
            url
        }
    }
}
