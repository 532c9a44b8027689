/*
 * Suspends while handing the share id and activity to EventTracker.get.
 */
package com.talrotix.gpark.ui.share

import androidx.fragment.app.FragmentActivity
import app.util2.EventTracker

suspend fun trackShareVideo(shareId: String, activity: FragmentActivity) {
    EventTracker.get(shareId, activity)
}
