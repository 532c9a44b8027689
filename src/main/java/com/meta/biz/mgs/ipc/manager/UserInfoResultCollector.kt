/*
 * Turns a user-info lookup result into the reply a game receives. On failure, the converted error
 * goes to sendFailure. On success with data, the MgsUserInfo is narrowed to an MgsCpUserInfo for
 * the callback, and a "cpLoginResult" event reports the package and openId. A success without data
 * yields MgsError.UNKNOWN.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.MgsCpUserInfo
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.MgsUserInfo
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import app.util2.GsonUtil as GsonProvider
import kotlinx.coroutines.flow.FlowCollector
import callbacks.MgsCallbacksKeeper as MgsEventReporter
import api.MgsResultCallbacks

class UserInfoResultCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsCommonRequest
) : FlowCollector<DataResult<MgsUserInfo>> {
    override suspend fun emit(value: DataResult<MgsUserInfo>) = handleResult(value)

    suspend fun handleResult(result: DataResult<MgsUserInfo>) {
        if (!result.succeeded) {
            MgsResultCallbacks.sendFailure(manager, result.toMgsResult(), callback)
            return
        }
        val resultData = result.data
        if (resultData != null) {
            // openCode and openId are replaced by empty strings when null, while avatar, nickname
            // and gender are passed through unchanged.
            val cpUserInfo = MgsCpUserInfo(
                resultData.openCode.orEmpty(),
                resultData.openId.orEmpty(),
                resultData.avatar,
                resultData.nickname,
                resultData.gender
            )
            MgsResultCallbacks.sendSuccess(manager, cpUserInfo, callback)

            val mgsCpCallback = MgsResult<String>().apply {
                packageName = request.packageName
                // The event takes the raw openId, so unlike in cpUserInfo, a null openId is not
                // replaced with an empty string here.
                data = resultData.openId
            }
            MgsEventReporter.report(
                "cpLoginResult",
                GsonProvider.get().toJson(mgsCpCallback)
            )
        } else {
            MgsResultCallbacks.sendError(manager, MgsError.UNKNOWN, callback)
        }
    }
}
