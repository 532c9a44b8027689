/*
 * Tells the receiver whether the surface is ready, written under the ready key.
 */
package com.meta.biz.ugc.model

class SurfaceStatusMsg(val ready: Boolean) : IPlatformMsg() {

    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["ready"] = ready
    }
}
