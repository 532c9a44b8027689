/*
 * Bridge handlers that let a web page drive the native screen: title bar, status bar, external
 * links, new web pages, closing, back navigation and the feedback page. Each handler reads its
 * arguments by position from the JSONArray the page sends, then delegates to `host`. Each returns
 * a string built by `buildResult` or `buildError`. The suspend handlers that open screens
 * (`openNewWeb`, `openFeedbackPage`) switch to the main dispatcher first.
 */
package web.jsinterfaces.ext

import android.content.Intent
import android.net.Uri
import app.web.bridge.JsBridgeApi
import com.talrotix.gpark.data.model.web.WebParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2
import app.navigation.DeepLinkRouter
import org.json.JSONArray
import app.util2.AppInstallUtils
import app.util2.GsonUtil

internal suspend fun JsBridgeApi.setNativeTitleShow(params: JSONArray): String {
    // A missing or non-boolean first argument falls back to false, so the title is hidden.
    val show = params.optBoolean(0, false)
    host.setNativeTitleShow(show)
    return buildResult()
}

internal fun JsBridgeApi.getNativeTitle(): String {
    return buildResult(data = host.nativeTitle())
}

internal suspend fun JsBridgeApi.isNativeTitleShow(): String {
    return buildResult(data = host.isNativeTitleShow())
}

internal fun JsBridgeApi.isAppInstalled(params: JSONArray): String {
    val id = params.optString(0)
    // If the fragment has no context, `res` stays null and is passed on as the result data.
    val res = host.fragment.context?.let { AppInstallUtils.isAppInstalled(it, id) }
    return buildResult(data = res)
}

internal fun JsBridgeApi.getStatusBarTextColor(): String {
    return buildResult(data = host.statusBarTextColor())
}

internal suspend fun JsBridgeApi.setStatusBarTextColor(params: JSONArray): String {
    val dark = params.optBoolean(0, false)
    host.setStatusBarTextColor(dark)
    return buildResult()
}

internal fun JsBridgeApi.getStatusBarBgColor(): String {
    return buildResult(data = host.statusBarBgColor())
}

internal suspend fun JsBridgeApi.setStatusBarBgColor(params: JSONArray): String {
    val color = params.optString(0)
    // `optString` yields an empty string when the argument is missing, so this returns an error
    // before the host is called.
    if (color.isNullOrEmpty()) return buildError(msg = "color string is empty or error")

    val flag = host.setStatusBarBgColor(color)
    return if (flag) {
        buildResult()
    } else {
        buildError(msg = "color string is empty or error")
    }
}

internal suspend fun JsBridgeApi.setStatusBarShow(params: JSONArray): String {
    // Unlike the title setter, a missing argument defaults to showing the status bar.
    val show = params.optBoolean(0, true)
    host.setStatusBarShow(show)
    return buildResult()
}

internal fun JsBridgeApi.openExternalUrl(params: JSONArray): String {
    val url = params.optString(0)
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    // Clearing the component and selector leaves the intent implicit, so it is resolved only by
    // its action, category and URI.
    intent.component = null
    intent.selector = null
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    host.fragment.startActivity(intent)
    return buildResult()
}

internal suspend fun JsBridgeApi.openNewWeb(params: JSONArray): String {
    val paramsJson = params.optString(0)
    // Blank or malformed JSON leaves `webParams` null (the parse error is logged), which ends in
    // the "url is empty" error below.
    val webParams: WebParams? = try {
        if (paramsJson.isNullOrBlank()) null else GsonUtil.getGson().fromJson(
            paramsJson,
            WebParams::class.java
        )
    } catch (e: Exception) {
        Logger2.error(e)
        null
    }
    val url = webParams?.url
    val isShowBottom = webParams?.isTranTop ?: false
    val showTitle = webParams?.showTitle ?: false
    if (url.isNullOrEmpty()) return buildError(msg = "url is empty")

    withContext(Dispatchers.Main) {
        // `isTranTop` is passed negated, so a missing value (false) sends true.
        host.openWeb(webParams?.title, url, !isShowBottom, showTitle)
    }
    return buildResult()
}

internal suspend fun JsBridgeApi.closeActivity(): String {
    host.close()
    return buildResult()
}

internal suspend fun JsBridgeApi.goBack(): String {
    val res = host.goBack()
    return buildResult(data = res)
}

internal suspend fun JsBridgeApi.openFeedbackPage(params: JSONArray): String {
    // The first argument must be a JSON object; a string or a missing value returns 400.
    val paramsJson = params.optJSONObject(0) ?: return buildError(code = 400, msg = "miss params json")
    val source = paramsJson.optString("source")
    val defaultSelectType = paramsJson.optString("defaultSelectType")
    val gameId = paramsJson.optString("feedbackGameId")

    // The activity is checked before `source`, so a detached page reports 500 even when `source`
    // is also missing.
    if (host.fragment.activity == null) return buildError(code = 500, msg = "there is a problem with the current page status")
    if (source.isNullOrEmpty()) return buildError(code = 400, msg = "miss params source")

    // If the activity becomes null after the check, no jump happens but success is still returned.
    host.fragment.activity?.let {
        withContext(Dispatchers.Main) {
            DeepLinkRouter.jumpToFeedback(
                it,
                host.fragment,
                gameId,
                source,
                "web",
                defaultSelectType
            )
        }
    }
    return buildResult()
}
