package share

import com.talrotix.gpark.data.model.share.ShareRawData

/** A page that shares content: told what was shared from it, and names itself as the share's source. */
interface OnShareResultListener {
    fun onShareDataReceived(data: ShareRawData)

    fun getShareSourceName(): String
}
