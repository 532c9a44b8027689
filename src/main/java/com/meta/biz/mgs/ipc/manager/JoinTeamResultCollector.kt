/*
 * Collects join-team results from a flow and routes each DataResult<MgsRoomInfo> to the manager's
 * failure or success handler, along with the caller's string callback. It then reports the result
 * as the "joinTeam" event: the result is converted with toMgsResult, given the packageName of the
 * request held since construction, and serialized with Gson.
 */
package com.meta.biz.mgs.ipc.manager

import callbacks.MgsCallbacksKeeper as MgsEventReporter
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import ipc.handleFailure
import ipc.handleSuccess
import app.util2.GsonUtil as GsonProvider
import kotlinx.coroutines.flow.FlowCollector

class JoinTeamResultCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsJoinTeamRequest
) : FlowCollector<DataResult<MgsRoomInfo>> {
    override suspend fun emit(value: DataResult<MgsRoomInfo>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: DataResult<MgsRoomInfo>) {
        if (!result.succeeded) {
            manager.handleFailure(result.toMgsResult(), callback)
        } else {
            manager.handleSuccess(result.data, callback)
        }
        // Runs after either branch, so both successes and failures are reported.
        MgsEventReporter.report("joinTeam", GsonProvider.gson.toJson(result.toMgsResult().also {
            it.packageName = request.packageName
        }))
    }
}
