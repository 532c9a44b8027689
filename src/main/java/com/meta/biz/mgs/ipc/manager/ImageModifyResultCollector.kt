/*
 * Handles the Boolean outcome of an image modification. A failure goes to sendFailure and stops
 * there. A success is first sent to the callback and then announced as an "updateProfile" event
 * carrying the request's package name. The request is used only to supply that package name.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest
import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import app.util2.GsonUtil as GsonProvider
import kotlinx.coroutines.flow.FlowCollector
import callbacks.MgsCallbacksKeeper as MgsEventReporter
import api.MgsResultCallbacks

class ImageModifyResultCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsImageModifyRequest
) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) = handleResult(value)

    suspend fun handleResult(result: DataResult<Boolean>) {
        if (!result.succeeded) {
            MgsResultCallbacks.sendFailure(manager, result.toMgsResult(), callback)
            return
        }
        val resultData = result.data
        MgsResultCallbacks.sendSuccess(manager, resultData, callback)

        // The event payload is an MgsResult with only packageName set here, so its data is left
        // unset and the outcome value is not included.
        val mgsCpCallback = MgsResult<String>().apply {
            packageName = request.packageName
        }
        MgsEventReporter.report(
            "updateProfile",
            GsonProvider.get().toJson(mgsCpCallback)
        )
    }
}
