/*
 * Receiving side of IMGSNotifyEvent, which logs each incoming event with the current process name
 * and forwards it to MgsIPCNotifyApi.notifyEvent with the package name first. Events without an
 * event name or package name are dropped, and null JSON becomes an empty string.
 */
package com.meta.biz.mgs.ipc.service

import app.logging.Logger2
import util.ProcessUtils
import com.meta.biz.mgs.ipc.MgsIPCNotifyApi
import com.meta.mgsipclib.IMGSNotifyEvent

class NotifyEventBinder : IMGSNotifyEvent.Stub() {

    override fun notifyEvent(eventName: String?, packageName: String?, jsonData: String?) {
        if (eventName.isNullOrEmpty() || packageName.isNullOrEmpty()) return
        Logger2.withTag("MGSNotifyEventService")
            .log("currProcess : ${ProcessUtils.processName}, packageName=${packageName}, eventName=$eventName, jsonData=$jsonData")
        MgsIPCNotifyApi.notifyEvent(packageName, eventName, jsonData ?: "")
    }

}
