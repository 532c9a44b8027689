/*
 * Handles the result of a profile edit collected from a flow. A failed result goes to sendFailure.
 * A successful one with data is sent to the callback, followed by an "updateProfile" event
 * carrying the request's package name. A success without data is reported as MgsError.UNKNOWN.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.MgsEditUserInfo
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest
import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import app.util2.GsonUtil as GsonProvider
import kotlinx.coroutines.flow.FlowCollector
import callbacks.MgsCallbacksKeeper as MgsEventReporter
import api.MgsResultCallbacks

class UpdateProfileResultCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsEditProfileRequest
) : FlowCollector<DataResult<MgsEditUserInfo>> {
    override suspend fun emit(value: DataResult<MgsEditUserInfo>) = handleResult(value)

    suspend fun handleResult(result: DataResult<MgsEditUserInfo>) {
        if (!result.succeeded) {
            MgsResultCallbacks.sendFailure(manager, result.toMgsResult(), callback)
            return
        }
        val resultData = result.data
        // A succeeded result can still carry null data; that case gets the UNKNOWN error and
        // raises no event.
        if (resultData != null) {
            MgsResultCallbacks.sendSuccess(manager, resultData, callback)

            // Only packageName is set, so the event does not include the edited user info.
            val mgsCpCallback = MgsResult<String>().apply {
                packageName = request.packageName
            }
            MgsEventReporter.report(
                "updateProfile",
                GsonProvider.get().toJson(mgsCpCallback)
            )
        } else {
            MgsResultCallbacks.sendError(manager, MgsError.UNKNOWN, callback)
        }
    }
}
