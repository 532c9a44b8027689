/*
 * Collects a flow of DataResult<Boolean> and hands each value to the manager with the same
 * callback. Failures go through toMgsResult to handleFailure, and successes pass their Boolean
 * data to handleSuccess. Unlike the team collectors, it reports no event.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import ipc.handleFailure
import ipc.handleSuccess
import kotlinx.coroutines.flow.FlowCollector

class MgsManagerResultCollector5(
    private val manager: MgsManager,
    private val callback: (String) -> Unit
) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: DataResult<Boolean>) {
        if (!result.succeeded) {
            manager.handleFailure(result.toMgsResult(), callback)
        } else {
            manager.handleSuccess(result.data, callback)
        }
    }
}
