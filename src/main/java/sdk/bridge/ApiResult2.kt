/*
 * Contract for an SDK bridge that is set up through enable, configure and setup, handles incoming
 * Uris, tracks named events and is released afterwards. Per-activity work goes through the
 * ActivityHandler from createHandler, which must also be given onActivityResult and onDestroy.
 */
package sdk.bridge

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

interface ApiResult2 {

    fun enable(application: Application, isDebug: Boolean)

    fun configure(application: Context, channelName: String)

    fun setup(context: Application)

    fun handleUri(context: Context, resultUri: Uri?, channelName: String)

    fun trackEvent(eventName: String, params: android.os.Bundle?)

    fun release()

    /**
     * Defaults to true unless an implementation overrides it.
     */
    fun isEnabled(): Boolean = true

    fun createHandler(): ActivityHandler

    interface Listener {

        fun onSuccess(accessToken: String)

        fun onFailure(error: Exception)

        fun onReport(sdk: String, type: String, code: Int, timeCost: String, linkTime: String, accountId: String)

        fun onCancel()
    }

    interface ActivityHandler {

        /**
         * Nullable, so callers must handle null as well as true and false.
         */
        fun isReady(): Boolean?

        fun start(activity: Activity, listener: Listener)

        fun onDestroy()

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
