/*
 * Builds intents and deep-link URIs that send the user into the main activity's screens, into a
 * few standalone activities, or to nav destinations inside a fragment. Most entry points get a
 * base intent from createMainIntent, pack their arguments into a Bundle encoded by BundleConverter
 * or into flat query parameters, set one of the build*Uri results as the intent data, and start
 * the activity. The main activity then reads the action and dest parameters to choose a screen.
 * jumpToContacts and jumpToFeedback first try navigating in place when the host activity, the
 * login state and the fragment allow it, and fall back to the URI route otherwise. Every URI
 * builder here reports to DeepLinkTracker before it builds.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.env.AppEnv
import app.viewutil.ToastUtil
import app.resources.ResourceIds
import com.talrotix.gpark.R
import environment.EnvFlagProvider
import mgs.interactor.AccountStore
import app.util2.GsonUtil
import app.util2.toJson
import app.util2.ProcessUtil
import com.airbnb.mvrx.asMavericksArgs
import com.meta.verse.lib.MetaVerseCore
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.post.FeedJumpTabRelayData
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.data.model.post.PublishPostLinkBundle
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.deeplink.BundleConverter
import com.talrotix.gpark.function.deeplink.DeepLinkTracker
import com.talrotix.gpark.function.deeplink.ShareActiveHelper
import com.talrotix.gpark.ui.base.RootNavHostFragmentActivity
import com.talrotix.gpark.ui.editor.detail.UgcDetailHalfArgs
import com.talrotix.gpark.ui.editor.tab.FullScreenEditorActivity
import com.talrotix.gpark.ui.feedback.FeedbackFragmentArgs
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.plot.chooseimage.LocalPictureSelectorActivity
import com.talrotix.gpark.ui.plot.chooseimage.LocalPictureSelectorActivityArgs
import editor.args.FullScreenEditorActivityArgs
import org.koin.core.context.GlobalContext
import sdk.bridge.SdkBridge

/**
 * Holds no state of its own; functions that need the Koin container, the env flag or the game
 * bridge look them up at call time.
 */
object DeepLinkRouter {

    /**
     * Starts the main activity with a tab URI whose encoded bundle holds tab_id and, under
     * bottom_tab_pending_data, the optional pendingData, which is stored as null when absent.
     * isMeta picks the custom-scheme URI; otherwise the HTTPS form is used after
     * SdkBridge.toMetaUri rewrites it. Example: openDefaultTab passes isMeta true, so the intent
     * carries action=tab and dest=tab on the custom scheme.
     */
    fun openMainTab(context: Context, tabId: Int, isMeta: Boolean, pendingData: Bundle? = null) {
        ShareActiveHelper.setSharing(true)
        val intent = createMainIntent(context, "local")
        val data = Bundle()
        data.putInt("tab_id", tabId)
        data.putBundle("bottom_tab_pending_data", pendingData)
        intent.data = if (isMeta) {
            buildGparkUri(data, "tab", "tab")
        } else {
            buildHttpsUri(data, "tab", "tab")
        }
        context.startActivity(intent)
    }

    /**
     * Base intent for almost every route in this object; the caller still has to set its data URI
     * and start it.
     */
    fun createMainIntent(
        context: Context,
        source: String,
        ignoreProcessCheck: Boolean = false,
    ): Intent {
        val intent = Intent(context, MainActivity::class.java)
        // Outside the monitor process, or when the check is skipped, CLEAR_TOP drops any
        // activities above an existing MainActivity. Inside the monitor process, REORDER_TO_FRONT
        // only brings an existing instance forward.
        val isMainProcess = if (ignoreProcessCheck) {
            true
        } else {
            !ProcessUtil.isInMonitorProcess(context)
        }
        if (isMainProcess) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        // A non-Activity context has no task to start into, so NEW_TASK is required there.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // An empty source is stored as "unknown"; any other value, including blanks, is kept as
        // given.
        intent.putExtra("sourceFrom", source.ifEmpty { "unknown" })
        return intent
    }

    /**
     * getBackStackEntry throws when the destination is not on the back stack, and runCatching
     * turns that into null. On the pop path, inclusive=false leaves the destination as the top
     * entry, and the callback's NavOptions are not applied. On the forward path the destination
     * opens with no arguments.
     */
    fun navigateWithResult(fragment: Fragment, callback: ((NavOptionsBuilder) -> Unit)? = null) {
        // 已在返回栈中则回退到该页面，否则导航过去
        val navEntry = runCatching {
            fragment.findNavController().getBackStackEntry(R.id.reusable_destination)
        }.getOrNull()
        if (navEntry == null) {
            NavigationHelper.navigate(
                fragment = fragment,
                destinationId = R.id.reusable_destination,
                args = null,
                navOptions = callback?.let { cb -> navOptions { cb.invoke(this) } }
            )
        } else {
            fragment.findNavController().popBackStack(R.id.reusable_destination, false)
        }
    }

    /**
     * Direct navigation through ChatSettingNavigator happens only when all four hold: the host is
     * MainActivity, the account is logged in, a fragment is given, and that fragment is not
     * detached. In every other case the main activity is started with a custom-scheme URI carrying
     * the share data and return hints.
     */
    fun jumpToContacts(
        activity: Activity,
        fragment: Fragment?,
        shareRequestKey: String?,
        shareContent: String?
    ) {
        if (activity is MainActivity && GlobalContext.get().get<AccountStore>().isLoggedIn() && fragment != null && !fragment.isDetached) {
            // 跳转
            ChatSettingNavigator.openShareContent(
                fragment,
                shareRequestKey = shareRequestKey,
                shareContent = shareContent,
            )
            return
        }
        val intent = createMainIntent(activity, "local")
        // The game id is only queried in the mw environment. Elsewhere it stays null, so
        // needBackGame is false and fromGameId is left out.
        val isMeta = EnvFlagProvider.get().envFlag == AppEnv.mw
        val gameId = if (isMeta) MetaVerseCore.bridge().currentGameId() else null
        val hasGame = !gameId.isNullOrEmpty()

        val isFullScreenEditor = activity is FullScreenEditorActivity
        // createMainIntent may have set CLEAR_TOP (main process) or REORDER_TO_FRONT (monitor
        // process). ANDing with the inverse removes only CLEAR_TOP and keeps NEW_TASK and any
        // other flags, so both cases end with REORDER_TO_FRONT.
        if (isFullScreenEditor) {
            // 从全屏编辑器进入：不清栈，将已有页面移到前台
            intent.flags =
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP.inv()
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }

        // The boolean entries are always sent. The optional strings below are added only when
        // non-empty, so missing values produce no query key at all rather than an empty one.
        val params = hashMapOf<String, Any?>(
            "sourceFrom" to "local",
            "needBackRole" to isFullScreenEditor,
            "needBackGame" to hasGame
        )
        if (!shareRequestKey.isNullOrEmpty()) {
            params["shareRequestKey"] = shareRequestKey
        }
        if (!shareContent.isNullOrEmpty()) {
            params["shareContent"] = shareContent
        }
        if (!gameId.isNullOrEmpty()) {
            params["fromGameId"] = gameId
        }
        intent.data = buildGparkPathUri(
            params = params,
            action = "contacts",
            dest = "contacts"
        )
        activity.startActivity(intent)
    }

    /**
     * Three routes are tried in order. First, in-place FeedbackNavigator when the host is
     * MainActivity or RootNavHostFragmentActivity, the account is logged in and an attached
     * fragment is given. Second, a new RootNavHostFragmentActivity on the feedback destination
     * when called from the full-screen editor while logged in. Otherwise, a custom-scheme URI into
     * MainActivity, which is also where a logged-out editor caller ends up.
     */
    fun jumpToFeedback(
        activity: Activity,
        fragment: Fragment?,
        feedbackGameId: String?,
        source: String?,
        sourceFrom: String?,
        defaultType: String?
    ) {
        if ((activity is MainActivity || activity is RootNavHostFragmentActivity) && GlobalContext.get().get<AccountStore>().isLoggedIn() && fragment != null && !fragment.isDetached) {
            // 跳转
            FeedbackNavigator.openFeedback(
                fragment,
                feedbackGameId,
                source,
                defaultType,
                false,
                false,
                null,
            )
            return
        }
        val isFullScreenEditor = activity is FullScreenEditorActivity
        if (isFullScreenEditor && GlobalContext.get().get<AccountStore>().isLoggedIn()) {
            RootNavHostFragmentActivity.start(
                activity,
                R.id.feedback,
                FeedbackFragmentArgs(
                    feedbackGameId,
                    source,
                    defaultType,
                    false,
                    false,
                    null,
                ).asMavericksArgs()
            )
            return
        }
        val intent = createMainIntent(activity, "local")
        val isMeta = EnvFlagProvider.get().envFlag == AppEnv.mw
        val gameId = if (isMeta) MetaVerseCore.bridge().currentGameId() else null
        val hasGame = !gameId.isNullOrEmpty()

        // Same flag rewrite as in jumpToContacts: CLEAR_TOP is removed and the result is
        // REORDER_TO_FRONT.
        if (isFullScreenEditor) {
            // 从全屏编辑器进入：不清栈，将已有页面移到前台
            intent.flags =
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP.inv()
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }

        // source and sourceFrom go in even when null; buildGparkPathUri then skips null values,
        // while an empty string would still be sent as an empty parameter.
        val params = hashMapOf<String, Any?>(
            "source" to source,
            "sourceFrom" to sourceFrom,
            "needBackRole" to isFullScreenEditor,
            "needBackGame" to hasGame
        )
        if (!feedbackGameId.isNullOrEmpty()) {
            params["feedbackGameId"] = feedbackGameId
        }
        if (!gameId.isNullOrEmpty()) {
            params["fromGameId"] = gameId
        }
        if (!defaultType.isNullOrEmpty()) {
            params["defaultType"] = defaultType
        }
        intent.data = buildGparkPathUri(
            params = params,
            action = "feedback",
            dest = "feedback"
        )
        activity.startActivity(intent)
    }

    /**
     * Encodes the bundle with BundleConverter, puts it percent-encoded into the data parameter of
     * an HTTPS link, and returns what the Koin-provided SdkBridge makes of that link. It is
     * tracked with false, unlike the custom-scheme builders.
     */
    fun buildHttpsUri(data: Bundle, action: String, dest: String): Uri {
        DeepLinkTracker.reportBuildUri(action, false)
        val bundleStr = BundleConverter.encodeBundle(data)
        // Uri.encode keeps any reserved characters in the encoded bundle from splitting the query
        // string.
        val uri = Uri.parse("https://gpark.fun/?action=$action&dest=$dest&data=${Uri.encode(bundleStr)}")
        val sdkBridge = GlobalContext.get().get<SdkBridge>()
        return sdkBridge.toMetaUri(uri)
    }

    /**
     * Same payload shape as buildHttpsUri, but on the app's own scheme and returned without
     * passing through SdkBridge.
     */
    fun buildGparkUri(data: Bundle, action: String, dest: String): Uri {
        DeepLinkTracker.reportBuildUri(action, true)
        val bundleStr = BundleConverter.encodeBundle(data)
        return Uri.parse("gpark://gpark.fun/?action=$action&dest=$dest&data=${Uri.encode(bundleStr)}")
    }

    /**
     * For payloads that are already serialized, such as the JSON from openPostPublish. The string
     * is percent-encoded but not run through BundleConverter.
     */
    fun buildGparkUriFromData(data: String, action: String, dest: String): Uri {
        DeepLinkTracker.reportBuildUri(action, true)
        return Uri.parse("gpark://gpark.fun/?action=$action&dest=$dest&data=${Uri.encode(data)}")
    }

    /**
     * Sets no path and no dest, only action plus one parameter per non-null entry, with toString
     * used for values. Uri.Builder encodes keys and values, so callers pass raw strings. Example:
     * mapOf("id" to 5, "x" to null) gives action and id=5 only.
     */
    fun buildGparkUriWithParams(action: String, params: Map<String, Any?>): Uri {
        DeepLinkTracker.reportBuildUri(action, true)
        val builder = Uri.Builder()
            .scheme("gpark")
            .authority("gpark.fun")
            .appendQueryParameter("action", action)
        params.forEach { (key, value) ->
            if (value != null) {
                builder.appendQueryParameter(key, value.toString())
            }
        }
        return builder.build()
    }

    /**
     * Same shape as buildGparkUri (path "/", action, dest), but the payload is flat query
     * parameters instead of one encoded data blob. Null values are dropped. Parameter order
     * follows the map's iteration order, which for the HashMap callers here is not fixed.
     */
    fun buildGparkPathUri(params: Map<String, Any?>, action: String, dest: String): Uri {
        DeepLinkTracker.reportBuildUri(action, true)
        val builder = Uri.Builder()
            .scheme("gpark")
            .authority("gpark.fun")
            .path("/")
            .appendQueryParameter("action", action)
            .appendQueryParameter("dest", dest)
        params.forEach { (key, value) ->
            if (value != null) {
                builder.appendQueryParameter(key, value.toString())
            }
        }
        return builder.build()
    }

    /** 打开图片选择页面 */
    fun openLocalPictureSelector(activity: Activity, count: Int, type: Int, recordVideoMaxSecond: Boolean, uCropAspectRatio: Int?) {
        // Started directly rather than through MainActivity; the args object travels as one extra
        // under local_picture_selector_extra_params.
        val intent = Intent(activity, LocalPictureSelectorActivity::class.java)
        val data = LocalPictureSelectorActivityArgs(count, type, recordVideoMaxSecond, uCropAspectRatio)
        intent.putExtra("local_picture_selector_extra_params", data)
        activity.startActivity(intent)
    }

    /**
     * Passes a URI built elsewhere through unchanged; from becomes the intent's sourceFrom extra.
     */
    fun startWithUri(context: Context, uri: Uri, from: String) {
        val intent = createMainIntent(context, from)
        intent.data = uri
        context.startActivity(intent)
    }

    /** 打开弹窗游戏评价 */
    fun openPopUpDrabeRo(context: Context, fromGameId: String?) {
        // ignoreProcessCheck is true, so CLEAR_TOP is used even from the monitor process. With a
        // null fromGameId no data URI is set, and MainActivity starts without a route.
        val intent = createMainIntent(context, "local", true)
        if (fromGameId != null) {
            val data = Bundle()
            data.putString("from_game_id", fromGameId)
            intent.data = buildGparkUri(data, "pop_up_game_review", "pop_up_game_review")
        }
        context.startActivity(intent)
    }

    /** 从游戏内打开游戏详情 */
    fun openGame(context: Context, fromGamePkg: String?, fromGameId: String?) {
        val intent = createMainIntent(context, "local")
        val data = Bundle()
        // Null package or id values are still written into the bundle, as null entries, before it
        // is encoded.
        data.putString("from_game_package_name", fromGamePkg)
        data.putString("from_game_id", fromGameId)
        intent.data = buildGparkUri(data, "jump_game_detail_from_game", "jump_game_detail_from_game")
        context.startActivity(intent)
    }

    /** 打开编辑个人信息 */
    fun openEditProfile(context: Context, fromGamePkg: String?, fromGameId: String?) {
        val intent = createMainIntent(context, "local")
        // TS is chosen only when the current process name equals the package name plus ":m"; any
        // other process, the main one included, is labelled APK.
        val isTs = ProcessUtil.getCurrentProcessName(context) == context.packageName + ":m"
        val data = Bundle()
        data.putString("from_game_package_name", fromGamePkg)
        data.putString("from_game_id", fromGameId)
        data.putString("from_game_type", if (isTs) "TS" else "APK")
        intent.data = buildGparkUri(data, "edit_profile", "edit_profile")
        context.startActivity(intent)
    }

    /** 打开登陆 */
    fun openLogin(context: Context, source: LoginSource) {
        // The game package and id come from the game bridge at call time, not from parameters. The
        // login source is stored twice: as the intent's sourceFrom extra and inside the encoded
        // bundle.
        val intent = createMainIntent(context, source.source)
        val isTs = ProcessUtil.getCurrentProcessName(context) == context.packageName + ":m"
        val data = Bundle()
        data.putString("from_game_package_name", MetaVerseCore.bridge().currentGamePkg())
        data.putString("from_game_id", MetaVerseCore.bridge().currentGameId())
        data.putString("from_game_type", if (isTs) "TS" else "APK")
        data.putString("sourceFrom", source.source)
        intent.data = buildGparkUri(data, "login", "login")
        context.startActivity(intent)
    }

    /** 打开扫码 */
    fun openScan(context: Context, fromGamePkg: String?, fromGameId: String?) {
        val intent = createMainIntent(context, "local")
        // Same TS/APK rule as openEditProfile.
        val isTs = ProcessUtil.getCurrentProcessName(context) == context.packageName + ":m"
        val data = Bundle()
        data.putString("from_game_package_name", fromGamePkg)
        data.putString("from_game_id", fromGameId)
        data.putString("from_game_type", if (isTs) "TS" else "APK")
        intent.data = buildGparkUri(data, "scan", "scan")
        context.startActivity(intent)
    }

    /** 打开发布动态 */
    fun openPostPublish(
        context: Context,
        content: String?,
        images: ArrayList<String>?,
        cards: ArrayList<PostCardInfo>?,
        topics: ArrayList<String>?,
        isLink: Boolean,
        linkTitle: String?,
        linkUrl: String?,
        imageWidth: Int? = null,
        imageHeight: Int? = null,
        coverUrl: String? = null,
        fromIm: Boolean = false,
        fromParams: Bundle = bundleOf(),
    ) {
        // Serializes a PublishPostLinkBundle to JSON and sends it as the data parameter through
        // buildGparkUriFromData. Fields not exposed as parameters are fixed: no clearing back to
        // the feed, no game origin, and outfit sharing off.
        val intent = createMainIntent(context, "local")
        // The link, image size, cover and IM marks go in the bundle's extra, beside fromParams.
        val json = toJson(
            PublishPostLinkBundle(
                content = content,
                tagIdList = topics,
                briefMediaList = images,
                completeCardList = cards,
                clearTopBackFeed = false,
                fromGameId = null,
                fromPackageName = null,
                showCategoryId = null,
                templateId = null,
                customCacheKey = null,
                enableOutfitShare = false,
                extra = Bundle(fromParams).apply {
                    // Bundle(fromParams) copies the caller's entries, so keys set here replace
                    // same-named keys from fromParams without changing the caller's bundle.
                    putBoolean("isLink", isLink)
                    putString("linkTitle", linkTitle)
                    putString("linkUrl", linkUrl)
                    // The image size keys appear only when a value is given, so a reader can tell
                    // absent from zero. linkTitle, linkUrl and coverUrl are written even when
                    // null.
                    imageWidth?.let { putInt("imageWidth", it) }
                    imageHeight?.let { putInt("imageHeight", it) }
                    putString("coverUrl", coverUrl)
                    putBoolean("fromIm", fromIm)
                }
            )
        )
        intent.data = buildGparkUriFromData(json ?: "", "postPublish", "postPublish")
        context.startActivity(intent)
    }

    // 打开 UGC 游戏详情
    fun openUgcGameDetail(
        context: Context,
        resId: String,
        authorId: String?,
        resIdBean: ResIdBean
    ) {
        // Everything runs inside runCatching, so an exception while building args or starting the
        // activity is discarded without a report. A blank resId shows a toast and returns from the
        // lambda only. The Mavericks args bundle is nested under extra_bundle before the outer
        // bundle is encoded.
        kotlin.runCatching {
            if (resId.isBlank()) {
                ToastUtil.showToast(context, context.getString(ResourceIds.ugc_detail_invalid_res_id))
                return@runCatching
            }
            val intent = createMainIntent(context, "local")
            val data = Bundle()
            val args = UgcDetailHalfArgs(resId, authorId.orEmpty(), resIdBean)
            data.putBundle(
                "extra_bundle", args.asMavericksArgs()
            )
            intent.data = buildGparkUri(
                data,
                "jump_ugc_game_detail_from_game",
                "jump_ugc_game_detail_from_game"
            )
            context.startActivity(intent)
        }
    }

    fun restartApp(activity: Activity) {
        // The launch intent already carries its own flags; CLEAR_TASK is added to them so the
        // relaunched activity replaces the whole task. The process itself is not killed here.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        intent?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(it)
        }
        // A (0, 0) transition turns off the animation when the caller finishes.
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    /**
     * 简单的进程重启：杀掉当前进程并重新启动应用
     */
    fun restartProcess(activity: Activity) {
        // 1. 准备重启 Intent
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        // The launch request reaches the system before the kill below, so it is carried out after
        // this process is gone, in a new process.
        intent?.let {
            // 使用 CLEAR_TASK 清除当前任务栈，确保没有残留页面
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(it)
        }

        // 2. 杀掉当前进程
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * REORDER_TO_FRONT brings an existing editor instance forward instead of stacking a new one.
     * The Activity parameter means no NEW_TASK is needed, unlike UgcRouter.openFullScreenEditor.
     */
    fun openEditor(activity: Activity) {
        val intent = Intent(
            activity,
            FullScreenEditorActivity::class.java
        )
        intent.putExtras(
            FullScreenEditorActivityArgs(101).toBundle()
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivity(intent)
    }

    /**
     * The relay data is serialized with GsonUtil.toJsonSafe under key_jump_feed_extra; null data
     * gives no pending bundle. The custom-scheme form is always used.
     */
    fun openFeedTab(context: Context, data: FeedJumpTabRelayData?) {
        openMainTab(
            context = context,
            tabId = MainTab.feedTab().tabId,
            isMeta = true,
            pendingData = data?.let { bundleOf("key_jump_feed_extra" to GsonUtil.toJsonSafe(it)) }
        )
    }

    fun openDefaultTab(context: Context) {
        openMainTab(context, MainTab.defaultTab().tabId, true)
    }

    /** 跳转 Tab 并携带数据 */
    fun openTabWithBundle(context: Context, tab: MainTab, bundle: Bundle?) {
        openMainTab(context, tab.tabId, true, bundle)
    }
}
