package web.jsinterfaces.ext

import analytics.Analytics
import app.cache.local.AppDataStore
import app.core2.LaunchMode
import app.navigation.LoginNavigator
import app.startup2.GameLauncher
import app.util2.AppInstallUtils
import app.util2.GsonUtil
import app.web.bridge.JsBridgeApi
import com.meta.pandora.Pandora
import com.meta.pandora.data.entity.Event
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.event.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mgs.interactor.AccountStore
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.context.GlobalContext

private const val WEB_KV_PREFIX = "web_js_"
private const val WECHAT_PACKAGE = "com.tencent.mm"

private val accountStore get() = GlobalContext.get().get<AccountStore>()
private val webKv get() = GlobalContext.get().get<AppDataStore>().getGameListStore()

internal fun JsBridgeApi.buildResult(data: Any? = null) = successResult(data = data)
internal fun JsBridgeApi.buildError(code: Int = 502, msg: String = "error") = errorResult(code, msg)

internal fun JsBridgeApi.getBaseParams(): String = buildResult(
    JSONObject()
        .put("uuid", accountStore.uuid)
        .put("versionCode", BuildConfig.VERSION_CODE)
        .put("versionName", BuildConfig.VERSION_NAME)
        .put("channel", Pandora.getChannel())
        .put("packageName", host.fragment.context?.packageName ?: BuildConfig.APPLICATION_ID)
)

internal fun JsBridgeApi.getUserInfo(): String {
    val user = accountStore.userInfo.value ?: return buildError(msg = "not logged in")
    return buildResult(JSONObject(GsonUtil.gson.toJson(user)))
}

internal fun JsBridgeApi.getUserUUID() = buildResult(accountStore.uuid)
internal fun JsBridgeApi.getAppVersionCode() = buildResult(BuildConfig.VERSION_CODE)
internal fun JsBridgeApi.getAppVersionName() = buildResult(BuildConfig.VERSION_NAME)
internal fun JsBridgeApi.getAppChannel() = buildResult(Pandora.getChannel())
internal fun JsBridgeApi.getAppChannelName() = buildResult(Pandora.getChannel())
internal fun JsBridgeApi.getAppPackageName() = buildResult(host.fragment.context?.packageName ?: BuildConfig.APPLICATION_ID)

internal fun JsBridgeApi.isGameInstall(params: JSONArray) = isAppInstalled(params)
internal fun JsBridgeApi.isInstalled(params: JSONArray) = isAppInstalled(params)
internal fun JsBridgeApi.isInstalledWX() = isAppInstalled(JSONArray().put(WECHAT_PACKAGE))
internal fun JsBridgeApi.isInstalledAliPay() = buildResult(host.fragment.context?.let { AppInstallUtils.canOpenAlipay(it) } ?: false)
internal fun JsBridgeApi.openOutside(params: JSONArray) = openExternalUrl(params)

internal fun JsBridgeApi.saveString(params: JSONArray): String {
    val key = params.optString(0)
    if (key.isEmpty()) return buildError(400, "key is empty")
    webKv.putString(WEB_KV_PREFIX + key, params.optString(1))
    return buildResult()
}

internal fun JsBridgeApi.getString(params: JSONArray): String {
    val key = params.optString(0)
    if (key.isEmpty()) return buildError(400, "key is empty")
    return buildResult(webKv.getString(WEB_KV_PREFIX + key))
}

internal fun JsBridgeApi.nativeAnalytics(params: JSONArray): String {
    val kind = params.optString(0)
    if (kind.isEmpty()) return buildError(400, "event is empty")
    val map = params.optJSONObject(1)?.let { json -> json.keys().asSequence().associateWith { json.opt(it) } } ?: emptyMap()
    Analytics.track(Event(kind), map)
    return buildResult()
}

internal suspend fun JsBridgeApi.setStatusColor(params: JSONArray) = setStatusBarBgColor(params)
internal suspend fun JsBridgeApi.setStatusMode(params: JSONArray) = setStatusBarTextColor(params)
internal suspend fun JsBridgeApi.setStatusShow(params: JSONArray) = setStatusBarShow(params)

internal fun JsBridgeApi.getAbConfig(params: JSONArray): String {
    val key = params.optString(0)
    if (key.isEmpty()) return buildError(400, "key is empty")
    return buildResult(Pandora.getAbConfig(key, params.optString(1)))
}

internal suspend fun JsBridgeApi.gotoLogin(params: JSONArray): String {
    if (host.fragment.activity == null) return buildError(500, "there is a problem with the current page status")
    withContext(Dispatchers.Main) {
        LoginNavigator.navigateToLogin(host.fragment, params.optString(0).ifEmpty { LoginSource.Unknown.source })
    }
    return buildResult()
}

internal fun JsBridgeApi.isGuestRecharge() = buildResult(accountStore.isLogin() && !accountStore.isLoggedIn())
internal fun JsBridgeApi.allowRecharge() = buildResult(accountStore.isLoggedIn())

// The billing client is out of the build, so the store lists no products and every payment ends unpaid.
internal fun JsBridgeApi.getProductList(params: JSONArray): String {
    viewModel.productListFlow.postValue(emptyList())
    return buildResult()
}

internal fun JsBridgeApi.getSubscribeProductList(params: JSONArray): String {
    viewModel.subscribeProductListFlow.postValue(emptyList())
    return buildResult()
}

internal fun JsBridgeApi.startPay(params: JSONArray): String {
    val productId = params.optJSONObject(0)?.optString("productId") ?: params.optString(0)
    if (productId.isEmpty()) return buildError(400, "miss params productId")
    EventBus.getDefault().post(PayResult(isSuccess = false, reason = "billing unavailable", amount = 0))
    return buildResult()
}

// joins when in the build: a per-game download (app/mw/MWGamePreDownload, out: another version of the pre-download, has only start(), which takes no game id and can't be stopped)
internal fun JsBridgeApi.downloadGame(params: JSONArray) = buildError(501, "download unavailable")
internal fun JsBridgeApi.downloadStop(params: JSONArray) = buildError(501, "download unavailable")

internal fun JsBridgeApi.playGame(params: JSONArray): String {
    val gameId = params.optJSONObject(0)?.optString("gameId") ?: params.optString(0)
    if (gameId.isEmpty()) return buildError(400, "miss params gameId")
    val result = GameLauncher.launchGame(gameId, LaunchMode.GAME, null, host.fragment.context)
    return buildResult(runCatching { JSONObject(result) }.getOrDefault(result))
}
