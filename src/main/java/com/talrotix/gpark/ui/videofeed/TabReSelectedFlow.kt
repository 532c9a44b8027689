/*
 * A cold flow that subscribes to the source on each collect and passes only video tab reselections
 * to the collector, through TabReSelectedFilter.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.TabReSelectedData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabReSelectedFlow(private val source: Flow<TabReSelectedData>) : Flow<TabReSelectedData> {
    override suspend fun collect(collector: FlowCollector<TabReSelectedData>) {
        source.collect(TabReSelectedFilter(collector))
    }

}
