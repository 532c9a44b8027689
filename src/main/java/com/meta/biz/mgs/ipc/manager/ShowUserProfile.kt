/*
 * Raises a "showUserCard" event whose payload carries the request's package name and openId. It
 * then answers the callback with a plain success, without waiting on any result.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.request.MgsUserRequest
import app.util2.GsonUtil as GsonProvider
import callbacks.MgsCallbacksKeeper as MgsEventReporter
import api.MetaApi as MgsResultUtil

fun showUserProfile(request: MgsUserRequest, callback: (String) -> Unit) {
    val mgsCpCallback = MgsResult<String>().apply {
        // A null package name becomes an empty string in the event payload.
        packageName = request.packageName ?: ""
        data = request.openId
    }
    MgsEventReporter.report(
        "showUserCard",
        GsonProvider.get().toJson(mgsCpCallback)
    )
    callback.invoke(MgsResultUtil.success())
}
