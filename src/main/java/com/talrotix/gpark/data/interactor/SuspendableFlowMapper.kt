package com.talrotix.gpark.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that collects the status flow through [SuspendableMapCollector].
 */
internal class SuspendableFlowMapper(
    private val source: Flow<Int?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect subscribes to the source again with a fresh mapper.
        source.collect(SuspendableMapCollector(collector))
    }
}
