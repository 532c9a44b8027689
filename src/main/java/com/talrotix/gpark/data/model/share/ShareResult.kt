/*
 * Describes the outcome of a share request and publishes it: the companion's notify functions
 * build a cancel, success or fail result through private factories and post it on
 * CpEventBus.instance. Each result carries a status (0 cancel, 1 success, -1 fail) plus a code,
 * which is 1004 for cancel and 200 for success, while a failure supplies its own code. Receivers
 * call match to pick out the result for their own request id and platform.
 */
package com.talrotix.gpark.data.model.share

import elvotec.CpEventBus

/**
 * code defaults to SUCCESS_CODE, so a result built directly without a code carries 200 whatever
 * its status; sdkCode1 and sdkCode2 are set only by the fail path.
 */
data class ShareResult(
    val requestId: String,
    val platform: String,
    val status: Int,
    val code: Int = SUCCESS_CODE,
    val msg: String? = null,
    val sdkCode1: Int? = null,
    val sdkCode2: Int? = null,
    val extra: String? = null
) {
    companion object {
        const val STATUS_CANCEL = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = -1

        private const val CANCEL_CODE = 1004
        private const val SUCCESS_CODE = 200

        private fun cancel(requestId: String, platform: String, extra: String? = null) = ShareResult(
            requestId = requestId,
            platform = platform,
            status = STATUS_CANCEL,
            code = CANCEL_CODE,
            extra = extra,
        )

        private fun success(requestId: String, platform: String, extra: String? = null) = ShareResult(
            requestId = requestId,
            platform = platform,
            status = STATUS_SUCCESS,
            code = SUCCESS_CODE,
            extra = extra,
        )

        /**
         * Only this factory takes a code and message, and it stores the caller's code unchanged.
         */
        private fun fail(
            requestId: String,
            platform: String,
            code: Int,
            msg: String?,
            sdkCode1: Int? = null,
            sdkCode2: Int? = null,
            extra: String? = null
        ) = ShareResult(
            requestId = requestId,
            platform = platform,
            status = STATUS_FAIL,
            code = code,
            msg = msg,
            sdkCode1 = sdkCode1,
            sdkCode2 = sdkCode2,
            extra = extra
        )

        fun notifyCancel(requestId: String, platform: String, extra: String? = null) {
            CpEventBus.instance.post(cancel(requestId, platform, extra))
        }

        fun notifySuccess(requestId: String, platform: String, extra: String? = null) {
            CpEventBus.instance.post(success(requestId, platform, extra))
        }

        fun notifyFail(
            requestId: String,
            platform: String,
            code: Int,
            msg: String?,
            sdkCode1: Int? = null,
            sdkCode2: Int? = null,
            extra: String? = null
        ) {
            CpEventBus.instance.post(fail(requestId, platform, code, msg, sdkCode1, sdkCode2, extra))
        }
    }

    fun isCancel() = status == STATUS_CANCEL

    fun isSuccess() = status == STATUS_SUCCESS

    fun isFail() = status == STATUS_FAIL

    /**
     * Both fields must be equal, so the same request id on another platform does not match.
     */
    fun match(requestId: String, platform: String): Boolean {
        return this.requestId == requestId && this.platform == platform
    }

    fun match(data: ShareData) = match(data.requestId, data.platform)

    fun match(data: DirectShareData) = match(data.requestId, data.platform)
}
