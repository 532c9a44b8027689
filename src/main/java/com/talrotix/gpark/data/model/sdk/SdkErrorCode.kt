/*
 * Result codes for SDK responses: 200 means success, and negative values name failure causes.
 */
package com.talrotix.gpark.data.model.sdk

object SdkErrorCode {
    const val CODE_SUCCESS=200
    const val CODE_PARAMS_INVALID=-1
    const val CODE_APPKEY_INVALID=-2
    const val CODE_CANCEL_BY_USER=-3
    const val CODE_UNKNOWN_ERROR=-4
    const val CODE_API_NOT_SUPPORT=-5
}
