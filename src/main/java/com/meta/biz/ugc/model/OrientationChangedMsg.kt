/*
 * Reply that carries one integer orientation value in the outgoing JSON data.
 */
package com.meta.biz.ugc.model

class OrientationChangedMsg(
    val orientation: Int
) : IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any?>) {
        data["orientation"] = orientation
    }

}
