package com.talrotix.gpark.data.interactor

import app.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that logs each change of the suspendable state.
 */
internal object SuspendableChangeLogger : FlowCollector<Boolean> {
    /**
     * Logs every value, including repeats; nothing is deduplicated or forwarded.
     */
    override suspend fun emit(value: Boolean) {
        Logger2.instance.info("checkcheck_role suspendable changed to $value")
    }
}
