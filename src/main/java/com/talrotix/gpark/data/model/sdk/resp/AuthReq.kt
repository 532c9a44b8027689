/*
 * Authorize request that reads its state string and visitor flag from a Bundle; its type is fixed
 * to TYPE_AUTHORIZE.
 */
package com.talrotix.gpark.data.model.sdk.resp

import android.os.Bundle
import com.talrotix.gpark.data.model.sdk.SdkCommandType
import util.SdkBundleReader

class AuthReq():BaseReq() {
    var state:String?=null
    var needVisitor:Boolean=false

    override val type:Int = SdkCommandType.TYPE_AUTHORIZE

    fun fromBundle(bundle: Bundle){
        state=SdkBundleReader.instance.getString(bundle, "gpark_auth_request_state")
        needVisitor=SdkBundleReader.instance.getBoolean(bundle, "gpark_auth_request_visitor")
    }
}
