/*
 * Params subtype that adds setters for the pd_device_id and pd_uid keys.
 */
package com.meta.pandora.data.entity

class CommonParams(source: String) : Params(source) {
    fun deviceId(deviceId: String) {
        realPut("pd_device_id", deviceId)
    }
    fun uid(uid: String) {
        realPut("pd_uid", uid)
    }
}
