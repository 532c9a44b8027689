/*
 * Opens the video-feed screens and makes post uploading wait for consent to the publish rules.
 * Each of the three navigation functions packs its inputs into a Bundle for one destination. The
 * upload path goes through checkLogin, which reads a persisted flag from the key store helper. The
 * rule dialog is shown only until the user accepts it once.
 */
package app.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.cache.local.AppDataStore as ServiceProvider
import app.nav.args.VideoPlayerFullScreenFragmentArgs
import com.talrotix.gpark.R
import com.airbnb.mvrx.asMavericksArgs

import com.talrotix.gpark.data.model.videofeed.RecommendVideoFeedArgs
import com.talrotix.gpark.data.model.videofeed.RecommendVideoListArgs
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.function.analytics.resid.ResIdBean

import app.di.ServiceLocator

object VideoFeedNavActions {

    /**
     * 跳转到全屏视频播放页。
     */
    fun navigateToRoute(fragment: Fragment, routePage: String, extras: Bundle? = null) {
        // Unlike the other routes, this args class is turned into a Bundle with its own toBundle,
        // not with asMavericksArgs.
        NavigationHelper.navigate(
            fragment,
            R.id.videoPlayerFullScreen,
            VideoPlayerFullScreenFragmentArgs(routePage, extras).toBundle()
        )
    }

    /**
     * 跳转到推荐视频流页面。
     */
    fun toRecommendVideoFeed(fragment: Fragment, resId: ResIdBean, pageType: String) {
        NavigationHelper.navigate(
            fragment,
            R.id.recommendVideoFeed,
            RecommendVideoFeedArgs(resId, pageType).asMavericksArgs()
        )
    }

    /**
     * 跳转到推荐视频列表页面。
     */
    fun toRecommendVideoList(fragment: Fragment, resId: ResIdBean, listData: VideoFeedApiResult) {
        NavigationHelper.navigate(
            fragment,
            R.id.recommendVideoList,
            RecommendVideoListArgs(resId, listData).asMavericksArgs()
        )
    }

    /**
     * 仅展示发布规则弹窗。
     */
    fun navigateToLogin(fragment: Fragment) {
        PostNavigator.showPostRuleDialog(fragment)
    }

    /**
     * 确认已阅读发布规则后跳转到发布页。
     */
    fun navigateIfLoggedIn(fragment: Fragment, resId: ResIdBean) {
        // uploadPost runs only when checkLogin reports true. A false result does nothing here.
        checkLogin(
            fragment = fragment,
            onResult = { isLogin ->
                if (isLogin) {
                    PostNavigator.uploadPost(
                        fragment,
                        resId,
                        false,
                    )
                }
            }
        )
    }

    fun checkLogin(fragment: Fragment, onResult: (Boolean) -> Unit) {
        // The helper is looked up from the service locator again on every call.
        val keyStoreHelper = ServiceLocator.get().get<ServiceProvider>().getKeyStoreHelper()
        // Once the flag is set, every later call answers true at once, with no dialog shown.
        if (keyStoreHelper.hasReadPublishRule) {
            onResult(true)
        } else {
            PostNavigator.requestPostRule(
                fragment = fragment,
                callback = { granted ->
                    if (granted) {
                        // The flag is saved only when consent is granted, so a refusal means the
                        // dialog is requested again next time. onResult still receives the
                        // refusal.
                        keyStoreHelper.hasReadPublishRule = true
                    }
                    onResult(granted)
                }
            )
        }
    }
}
