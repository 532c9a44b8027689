package app.sharing

import com.talrotix.gpark.data.model.share.ShareData

/**
 * The share handed to another app whose result is still awaited: the system chooser's receiver and
 * the platform entry activities report it under this request id.
 */
object ShareSession {
    private var pendingId: String? = null

    fun getPendingId(): String? = pendingId

    fun setPendingId(id: String?) {
        pendingId = id
    }

    fun sendShare(data: ShareData) {
        pendingId = data.requestId
    }
}
