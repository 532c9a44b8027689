package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.asMavericksArgs
import app.lifecycle2.setFragmentResultListener
import com.talrotix.gpark.R
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.share.ShareContent
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.ui.share.CommunityShareDialogArgs

/**
 * Share Navigator - 社区分享内部跳转
 */
object ShareNavigator {

    /**
     * 显示社区分享
     *
     * @param fragment 源 Fragment
     * @param shareContent 分享内容
     * @param taskKey 任务标识
     * @param callback 分享结果回调
     */
    fun showCommunityShare(
        fragment: Fragment,
        shareContent: ShareContent,
        taskKey: String,
        callback: ((Boolean, String?) -> Unit)?
    ) {

        // taskKey is both the listener key and the dialog's argument. It is registered before
        // navigating so the result is not missed.
        fragment.setFragmentResultListener(taskKey) { requestKey, result ->
            onShareResult(callback, requestKey, result)
        }
        // The share content crosses the bundle as a JSON string.
        NavigationHelper.navigate(
            fragment,
            R.id.communityShare,
            CommunityShareDialogArgs(
                GsonUtil.toJson(shareContent),
                taskKey
            ).asMavericksArgs()
        )
    }

    /**
     * Shares a user's card ([uuid], shown as [name]) with a friend: the contact list opens with the
     * card as the content to share, and the outcome comes back under [requestKey].
     */
    fun share(fragment: Fragment, source: String, name: String, uuid: String, requestKey: String) {
        val card = UserProfileInfo(uid = uuid, nickname = name, commentTotal = 0, friendTotal = 0, externalLinks = emptyList(), labelInfo = null)
        ChatSettingNavigator.openShareContent(fragment, requestKey, ShareContent.userProfileString(card))
    }

    fun onShareResult(callback: ((Boolean, String?) -> Unit)?, requestKey: String, result: Bundle) {
        // A missing status reads as false. The selected uuid may be null.
        val status = result.getBoolean("SHARE_CALLBACK", false)
        val userId = result.getString("select_uuid")
        // With no callback the result is consumed and dropped.
        callback?.invoke(status, userId)
    }
}
