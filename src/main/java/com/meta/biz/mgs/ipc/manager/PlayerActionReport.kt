/*
 * Logs the assembled room JSON, then passes its string form through MgsResultUtil.toResultString
 * to the callback.
 */
package com.meta.biz.mgs.ipc.manager

import app.logging.Logger2 as Logger
import api.MetaApi as MgsResultUtil
import org.json.JSONObject

fun reportPlayerAction(roomJson: JSONObject, callback: (String) -> Unit) {
    Logger.tag("Arlo_MgsManager").w("actionInvoke --> resultJson: $roomJson")
    callback.invoke(MgsResultUtil.toResultString(roomJson.toString()))
}
