/*
 * Collects leave-team results from a flow and routes each DataResult<MgsRoomInfo> to the manager's
 * failure or success handler with the caller's callback. In either case the result is reported as
 * the "leaveTeam" event after the handler returns. The report is the result converted by
 * toMgsResult, given the request's packageName, and serialized with Gson.
 */
package com.meta.biz.mgs.ipc.manager

import callbacks.MgsCallbacksKeeper as MgsEventReporter
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import ipc.handleFailure
import ipc.handleSuccess
import app.util2.GsonUtil as GsonProvider
import kotlinx.coroutines.flow.FlowCollector

class LeaveTeamResultCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsTeamRequest
) : FlowCollector<DataResult<MgsRoomInfo>> {

    override suspend fun emit(value: DataResult<MgsRoomInfo>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: DataResult<MgsRoomInfo>) {
        if (!result.succeeded) {
            manager.handleFailure(result.toMgsResult(), callback)
            // The failure path reports here and returns early, so the report below runs only for a
            // successful result.
            MgsEventReporter.report("leaveTeam", GsonProvider.gson.toJson(result.toMgsResult().also {
                it.packageName = request.packageName
            }))
            return
        }

        manager.handleSuccess(result.data, callback)

        MgsEventReporter.report("leaveTeam", GsonProvider.gson.toJson(result.toMgsResult().also {
            it.packageName = request.packageName
        }))
    }
}
