/*
 * Passes tab reselection events downstream only when the reselected tab is the video tab, and
 * drops all others.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.TabReSelectedData
import com.talrotix.gpark.ui.main.MainTab
import kotlinx.coroutines.flow.FlowCollector

class TabReSelectedFilter(
    private val downstream: FlowCollector<TabReSelectedData>,
) : FlowCollector<TabReSelectedData> {

    override suspend fun emit(value: TabReSelectedData) {
        val item = value.item
        // Matching is by id, so any tab item carrying the video tab's id passes.
        if (item.id == MainTab.videoTab().id) {
            downstream.emit(value)
        }
    }
}
