/*
 * Turns each Boolean DataResult emitted by a flow into one callback reply. A failed result is
 * converted with toMgsResult and sent through sendFailure. A successful result has its data passed
 * to sendSuccess.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import kotlinx.coroutines.flow.FlowCollector
import api.MgsResultCallbacks

class BooleanResultCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit
) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) = handleResult(value)

    suspend fun handleResult(result: DataResult<Boolean>) {
        // The early return keeps a failed result from also reaching sendSuccess.
        if (!result.succeeded) {
            MgsResultCallbacks.sendFailure(manager, result.toMgsResult(), callback)
            return
        }
        val resultData = result.data
        MgsResultCallbacks.sendSuccess(manager, resultData, callback)
    }
}
