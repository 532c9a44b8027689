/*
 * Forwards each search-room DataResult from a flow to the callback. A failed result is converted
 * with toMgsResult and sent through sendFailure. A successful one has its MgsSearchRoomInfo data
 * passed to sendSuccess without any further check.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.MgsSearchRoomInfo
import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import kotlinx.coroutines.flow.FlowCollector
import api.MgsResultCallbacks

class SearchRoomResultCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit
) : FlowCollector<DataResult<MgsSearchRoomInfo>> {
    override suspend fun emit(value: DataResult<MgsSearchRoomInfo>) = handleResult(value)

    suspend fun handleResult(result: DataResult<MgsSearchRoomInfo>) {
        // The early return keeps a failed result from also reaching sendSuccess.
        if (!result.succeeded) {
            MgsResultCallbacks.sendFailure(manager, result.toMgsResult(), callback)
            return
        }
        val resultData = result.data
        MgsResultCallbacks.sendSuccess(manager, resultData, callback)
    }
}
