/*
 * Contract to share ShareData from an Activity and to dismiss it.
 */
package sdk.bridge

import android.app.Activity
import com.talrotix.gpark.data.model.share.ShareData

interface ShareHandler {
    fun share(from: Activity, params: ShareData)

    fun dismiss()
}
