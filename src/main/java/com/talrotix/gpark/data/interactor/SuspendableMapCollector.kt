package com.talrotix.gpark.data.interactor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each raw role status to whether it equals 4 and forwards the result downstream.
 */
internal class SuspendableMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Any other status, including null, maps to false; for example, 3 gives false and 4 gives
        // true.
        val isSuspendable = (value == 4)
        downstream.emit(isSuspendable)
    }
}
