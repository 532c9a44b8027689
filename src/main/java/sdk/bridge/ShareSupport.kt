package sdk.bridge

import android.app.Activity
import android.net.Uri
import com.talrotix.gpark.data.model.share.ShareData

interface ShareSupport {
    /**
     * Reports whether the given data can be shared from this activity.
     */
    fun canShare(activity: Activity, data: ShareData): Boolean

    fun handleUri(uri: Uri, activity: Activity, text: String)

    fun reset()
}
