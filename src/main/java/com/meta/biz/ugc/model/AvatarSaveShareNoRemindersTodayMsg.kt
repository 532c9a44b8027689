/*
 * Message carrying one boolean, written under the key checked.
 */
package com.meta.biz.ugc.model

class AvatarSaveShareNoRemindersTodayMsg(val checked: Boolean) : IPlatformMsg() {
    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["checked"] = checked
    }
}
