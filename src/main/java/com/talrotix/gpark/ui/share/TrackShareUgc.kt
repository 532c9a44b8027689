/*
 * Passes the share id and activity to EventTracker.get, suspending until that call returns.
 */
package com.talrotix.gpark.ui.share

import androidx.fragment.app.FragmentActivity
import app.util2.EventTracker

suspend fun trackShareUgc(shareId: String, activity: FragmentActivity) {
    EventTracker.get(shareId, activity)
}
