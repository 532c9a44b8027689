package mgs.interactor

import android.content.Intent
import android.os.Bundle
import com.talrotix.gpark.data.model.sdk.SdkRequestParams
import com.talrotix.gpark.data.model.sdk.resp.AuthReq

/**
 * The request another app's SDK sent to GparkEntryActivity: its checked parameters (caller package,
 * app key, session, command) and, for an authorize command, its AuthReq. The answer goes back to the
 * caller's package through [buildEntryIntent].
 */
class SdkRequestHelper {

    var requestParams = SdkRequestParams()
        private set

    @JvmField
    var authReq = AuthReq()

    /** Reads the intent's extras; false (and nothing kept) when they are missing or fail SdkRequestParams.checkArgs. */
    fun parseRequest(intent: Intent): Boolean {
        val extras = intent.extras ?: return false
        val params = SdkRequestParams().apply { fromBundle(extras) }
        if (!params.checkArgs()) return false
        requestParams = params
        authReq = AuthReq().apply { fromBundle(extras) }
        return true
    }

    fun getCommandType2(): Int = requestParams.commandType

    fun getAppKey(): String = requestParams.appKey ?: ""

    fun getAuthReq(): AuthReq = authReq

    /** An intent to the calling app's package, carrying the request's parameters back (its session). */
    fun buildEntryIntent(): Intent = Intent(ACTION_RESP)
        .setPackage(requestParams.callerPackage)
        .putExtras(Bundle().also { requestParams.toBundle(it) })

    companion object {
        const val ACTION_RESP = "com.talrotix.gpark.sdk.action.RESP"
    }
}
