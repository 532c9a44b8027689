/*
 * Serializable base for SDK requests, each exposing its command type.
 */
package com.talrotix.gpark.data.model.sdk.resp

import java.io.Serializable

abstract class BaseReq():Serializable{
    abstract val type:Int

    fun checkArgs():Boolean{
        return true
    }
}
