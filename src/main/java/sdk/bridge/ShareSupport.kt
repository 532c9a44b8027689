/*
 * Sharing contract whose share returns a Boolean, plus TikTok sharing of a local file Uri with
 * hashtags.
 */
package sdk.bridge

import android.app.Activity
import android.net.Uri
import com.talrotix.gpark.data.model.share.ShareData

interface ShareSupport {
    fun share(activity: Activity, data: ShareData): Boolean

    fun shareToTikTok(localFileUri: Uri, activity: Activity, hashtags: String)

    fun init()
}
