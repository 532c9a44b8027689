/*
 * Authorize response whose toBundle first writes the base command type, code and message, then
 * adds its state and access token. The code defaults to CODE_UNKNOWN_ERROR when none is given.
 */
package com.talrotix.gpark.data.model.sdk.resp

import android.os.Bundle
import com.talrotix.gpark.data.model.sdk.SdkCommandType
import com.talrotix.gpark.data.model.sdk.SdkErrorCode

class AuthResp(val code:Int = SdkErrorCode.CODE_UNKNOWN_ERROR,
               val message:String?,
               val state:String?=null,
               val accessToken:String?=null):BaseResp(code,message) {

    override fun getType()= SdkCommandType.TYPE_AUTHORIZE

    override fun toBundle(bundle: Bundle) {
        super.toBundle(bundle)
        bundle.putString("gpark_auth_request_state", state)
        bundle.putString("gpark_auth_resp_access_token",accessToken)
    }

}
