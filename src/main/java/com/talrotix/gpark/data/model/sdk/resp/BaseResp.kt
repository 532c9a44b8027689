/*
 * Serializable base for SDK responses. toBundle writes the getType value under the request params'
 * command key, followed by the error code and message, and subclasses extend it.
 */
package com.talrotix.gpark.data.model.sdk.resp

import android.os.Bundle
import com.talrotix.gpark.data.model.sdk.SdkErrorCode
import com.talrotix.gpark.data.model.sdk.SdkRequestParams
import java.io.Serializable

abstract class BaseResp(val errorCode:Int = SdkErrorCode.CODE_UNKNOWN_ERROR, val errorMessage:String?):Serializable{

    abstract fun getType():Int

    open fun toBundle(bundle: Bundle) {
        bundle.putInt(SdkRequestParams.KEY_COMMAND_TYPE, getType())
        bundle.putInt("gpark_resp_error_code", errorCode)
        bundle.putString("gpark_resp_error_message", errorMessage)
    }
}
