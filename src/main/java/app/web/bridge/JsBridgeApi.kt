/*
 * Gives the web page one JavascriptInterface entry point, exec, for calling native features by
 * name. exec parses a JSON request, looks the name up in jsMethodMap, runs the handler on the IO
 * dispatcher and returns a {code, msg, data} string built by buildResult. A call that carries an
 * asyncCallback returns at once and later pushes its result back through host.callJs under that
 * callback name; any other call blocks until its handler finishes. The bridge also pushes data the
 * page did not ask for: product lists from JsViewModel, and pay results that arrive over EventBus.
 * Its EventBus registration lasts only as long as the fragment's view lifecycle.
 */
package app.web.bridge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.Product
import com.talrotix.gpark.data.model.event.PayResult
import com.talrotix.gpark.data.model.share.DirectShareData
import com.talrotix.gpark.data.model.share.DirectSharePlatforms
import app.util2.ClipBoardUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import mgs.interactor.AccountStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber
import app.storage2.StoragePaths
import app.util2.GsonUtil
import app.util2.ImageUtil
import app.viewutil.ToastUtil
import app.lifecycle2.collectWithLifecycle
import app.launch2.TSLaunch
import app.share2.ShareRouter
import app.resources.ResourceIds
import app.logging.Logger2 as Logger3
import app.viewmodel.JsViewModel
import web.jsinterfaces.ext.allowRecharge
import web.jsinterfaces.ext.closeActivity
import web.jsinterfaces.ext.downloadGame
import web.jsinterfaces.ext.downloadStop
import web.jsinterfaces.ext.getAbConfig
import web.jsinterfaces.ext.getAppChannel
import web.jsinterfaces.ext.getAppChannelName
import web.jsinterfaces.ext.getAppPackageName
import web.jsinterfaces.ext.getAppVersionCode
import web.jsinterfaces.ext.getAppVersionName
import web.jsinterfaces.ext.getBaseParams
import web.jsinterfaces.ext.getProductList
import web.jsinterfaces.ext.getString
import web.jsinterfaces.ext.getSubscribeProductList
import web.jsinterfaces.ext.getUserInfo
import web.jsinterfaces.ext.getUserUUID
import web.jsinterfaces.ext.goBack
import web.jsinterfaces.ext.gotoLogin
import web.jsinterfaces.ext.isGameInstall
import web.jsinterfaces.ext.isGuestRecharge
import web.jsinterfaces.ext.isInstalled
import web.jsinterfaces.ext.isInstalledAliPay
import web.jsinterfaces.ext.isInstalledWX
import web.jsinterfaces.ext.isNativeTitleShow
import web.jsinterfaces.ext.nativeAnalytics
import web.jsinterfaces.ext.openFeedbackPage
import web.jsinterfaces.ext.openNewWeb
import web.jsinterfaces.ext.openOutside
import web.jsinterfaces.ext.playGame
import web.jsinterfaces.ext.saveString
import web.jsinterfaces.ext.setNativeTitleShow
import web.jsinterfaces.ext.setStatusColor
import web.jsinterfaces.ext.setStatusMode
import web.jsinterfaces.ext.setStatusShow
import web.jsinterfaces.ext.startPay

/**
 * Everything this class observes is bound to host.fragment's view lifecycle. Reading
 * viewLifecycleOwner while the fragment has no view throws, so construct the bridge only while
 * that view exists.
 */
class JsBridgeApi internal constructor(val host: JsBridgePage) : LifecycleObserver, KoinComponent {
    /**
     * Resolved from the global Koin context on first access, which happens in init through
     * observeProductLists.
     */
    val viewModel: JsViewModel by GlobalContext.get().inject()
    val helper by lazy { TSLaunch() }
    private val lifecycleScope get() = host.lifecycleScope
    /**
     * Maps each name the page may send as "method" to a handler that receives the request's
     * "param" array and returns the full result string. The key is the name seen by JavaScript and
     * may differ from the Kotlin function: "getNativeAbValue" runs getAbConfig. The map is
     * declared before init, so it is filled before any call can arrive.
     */
    private val jsMethodMap = mapOf<String, suspend (JSONArray) -> String>(
        "getBaseParams" to { getBaseParams() },
        "getUserInfo" to { getUserInfo() },
        "getUserUUID" to { getUserUUID() },
        "getAppVersionCode" to { getAppVersionCode() },
        "getAppVersionName" to { getAppVersionName() },
        "getAppChannelName" to { getAppChannelName() },
        "getAppChannel" to { getAppChannel() }, "getAppPackageName" to { getAppPackageName() },
        "isGameInstall" to { array -> isGameInstall(array) }, "isNativeTitleShow" to { isNativeTitleShow() },
        "setNativeTitleShow" to { array -> setNativeTitleShow(array) }, "goBack" to { goBack() },
        "closeActivity" to { closeActivity() }, "saveString" to { array -> saveString(array) },
        "getString" to { array -> getString(array) }, "nativeAnalytics" to { array -> nativeAnalytics(array) },
        "setStatusColor" to { array -> setStatusColor(array) }, "setStatusMode" to { array -> setStatusMode(array) },
        "downloadGame" to { array -> downloadGame(array) }, "downloadStop" to { array -> downloadStop(array) },
        "playGame" to { array -> playGame(array) }, "isInstalledWX" to { isInstalledWX() },
        "isInstalledAliPay" to { isInstalledAliPay() }, "startPay" to { array -> startPay(array) },
        "getProductList" to { array -> getProductList(array) }, "isGuestRecharge" to { isGuestRecharge() },
        "gotoLogin" to { array -> gotoLogin(array) }, "allowRecharge" to { allowRecharge() },
        "setStatusShow" to { array -> setStatusShow(array) }, "openNewWeb" to { array -> openNewWeb(array) },
        "getSubscribeProductList" to { array -> getSubscribeProductList(array) }, "getNativeAbValue" to { array -> getAbConfig(array) },
        "openFeedbackPage" to { array -> openFeedbackPage(array) }, "isInstalled" to { array -> isInstalled(array) },
        "openOutside" to { array -> openOutside(array) }, "copyTextToClipboard" to { array -> copyTextToClipboard(array) },
        "saveImageToGalleryByUrl" to { array -> saveImageToGalleryByUrl(array) }, "getSharePlatforms" to { getSharePlatforms() },
        "directShare" to { directShare(it) }, "saveImageToLocal" to { saveImageToLocal(it) },
    )

    /**
     * Runs after the properties above it are set but before accountInteractor further down, so
     * nothing called from here may use accountInteractor.
     */
    init {
        // 注册给bridge观察事件
        observeProductLists()
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // once per instance here. The matching unregister is in onDestroy.
        registerLifecycle()
    }

    /**
     * The WebView calls this on its JavaScript thread, not on the main thread.
     */
    @JavascriptInterface
    @Throws(InterruptedException::class, JSONException::class)
    fun exec(json: String?): String {
        Logger3.info("JsBridgeApi.exec.json=$json")
        // Null, empty or whitespace-only input returns {"code":501,"msg":"current parameter is
        // empty"} without parsing.
        if (json.isNullOrBlank()) {
            return errorResult(501, "current parameter is empty")
        }
        // Malformed JSON throws JSONException out of exec, as declared above. A missing "method"
        // becomes "" through optString and later resolves to the 404 result.
        val wrapper = JSONObject(json)
        val method = wrapper.optString("method")
        val asyncCallback = wrapper.optString("asyncCallback")
        // A missing or non-array "param" becomes an empty array, so handlers can call optString(0)
        // and get "" instead of failing.
        val param = wrapper.optJSONArray("param") ?: JSONArray()
        // optString returns "" for a missing key, so only a non-blank asyncCallback selects the
        // asynchronous path.
        if (!asyncCallback.isNullOrBlank()) {
            Logger3.info("JsBridgeApi.exec.async=start")
            // 异步调用,会马上返回
            host.lifecycleScope.launch(Dispatchers.IO) {
                val result = execTargetMethod(method, param)
                host.callJs(asyncCallback, result)
            }
            // The page receives {"code":302,"msg":"async"} right away. The handler's real result
            // string follows later through callJs under the asyncCallback name.
            return successResult(302, "async")
        } else {
            // 同步调用,等待结果
            return runBlocking(host.lifecycleScope.coroutineContext + Dispatchers.IO) {
                execTargetMethod(method, param)
            }
        }
    }

    /**
     * Fires on the view lifecycle's ON_DESTROY because registerLifecycle adds this object to that
     * lifecycle. After it runs, payResult events stop arriving.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun payResult(payResult: PayResult) {
        host.lifecycleScope.launch {
            host.pushPayResult(payResult)
            val payResultJson = GsonUtil.gson.toJson(payResult)
            host.callJs("payResult", payResultJson)
        }
    }

    /**
     * Copies param[0] as plain text; a missing element copies an empty string. The clipboard is
     * accessed on Main. If the fragment has no context, nothing is copied but the result is still
     * success.
     */
    suspend fun JsBridgeApi.copyTextToClipboard(array: JSONArray): String {
        val text = array.optString(0)
        withContext(Dispatchers.Main) {
            val clipboard = host.fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, text))
        }
        return successResult()
    }

    /**
     * The defaults give {"code":502,"msg":"error"}. exec uses 501 for empty input, and
     * execTargetMethod uses 404 for an unknown method.
     */
    fun errorResult(code: Int = 502, msg: String = "error", data: Any? = null): String {
        return buildResult(code, msg, data)
    }

    /**
     * Every reply to the page goes through here. org.json drops the key when the value is null, so
     * a call without data yields {"code":200,"msg":"success"} with no data field. A String passed
     * as data is stored as a JSON string, so JSON that is already serialized reaches the page
     * quoted rather than as a nested object.
     */
    fun buildResult(code: Int, msg: String, data: Any?): String {
        val json = JSONObject()
        json.put("code", code)
        json.put("msg", msg)
        json.put("data", data)
        val result = json.toString()
        Logger3.info("JsBridgeApi.result=$result")
        return result
    }

    fun successResult(code: Int = 200, msg: String = "success", data: Any? = null): String {
        return buildResult(code, msg, data)
    }


    /**
     * Reads param[0] as DirectShareData JSON. Empty or absent input returns the "isBlank" error.
     * Whitespace-only input skips parsing and, like a parse failure or a literal null, returns the
     * "isNull" error.
     */
    fun JsBridgeApi.directShare(array: JSONArray): String {
        val shareJson = array.optString(0)
        if (shareJson.isNullOrEmpty()) {
            return errorResult(msg = "function share() params shareJson isBlank")
        }
        var shareData: DirectShareData? = null
        if (!shareJson.isBlank()) {
            // Parse errors are logged and swallowed, leaving shareData null for the check below.
            try {
                shareData = GsonUtil.gson.fromJson(shareJson, DirectShareData::class.java)
            } catch (e: Exception) {
                Logger3.error(e)
            }
        }
        if (shareData == null) {
            return errorResult(msg = "function share() params isNull")
        }

        // 显示shareModel数据
        ShareRouter.shareToPlatform(host.fragment.requireActivity(), shareData.toShareData())
        return successResult()
    }


    /**
     * For example, {"method":"foo"} yields {"code":404,"msg":"method 'foo' not found"}. A known
     * name returns the handler's string unchanged, because toString on a String returns the same
     * string.
     */
    suspend fun execTargetMethod(name: String, array: JSONArray): String {
        if (!jsMethodMap.containsKey(name)) {
            Logger3.warn("unknow '${name}' method, please check it whether  defined.")
            return errorResult(404, "method '${name}' not found")
        }
        return jsMethodMap.getValue(name).invoke(array).toString()
    }

    // 分享

    fun JsBridgeApi.getSharePlatforms(): String {
        // Adds "system" to both the multiImages and singleImage lists of a new
        // DirectSharePlatforms. The object is then serialized into a string, which becomes the
        // data field.
        val result = DirectSharePlatforms()
        result.multiImages.add("system")
        result.singleImage.add("system")
        return successResult(data = GsonUtil.safeToJson(result))
    }

    // 生命周期监听
    private fun registerLifecycle() {
        EventBus.getDefault().register(this)
        // Adding this object as an observer ties onDestroy to the view's lifecycle, so each
        // register above is paired with one unregister.
        host.fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    // 观察商品列表并回调给 js
    private fun observeProductLists() {
        // Each LiveData is converted to a Flow and collected against the view's lifecycle. Every
        // emitted list is forwarded to the page: regular products as productList, subscription
        // products as subscribeProductList.
        viewModel.productListFlow.asFlow().collectWithLifecycle(host.fragment.viewLifecycleOwner, Lifecycle.State.CREATED) { list ->
            pushProducts(list)
        }
        viewModel.subscribeProductListFlow.asFlow().collectWithLifecycle(host.fragment.viewLifecycleOwner, Lifecycle.State.CREATED) { list ->
            pushSubscribeProducts(list)
        }
    }

    // 产品更新的时候回调 js  method: productList 和 subscribeProductList
    private fun pushProducts(list: List<Product>) {
        // launchWhenStarted suspends until the view lifecycle is at least STARTED. A list emitted
        // while the view is stopped therefore reaches the page only after the view starts again,
        // and never if the view is destroyed first.
        host.fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            host.callJs("productList", GsonUtil.gson.toJson(list))
        }
    }

    // 产品更新的时候回调 js  method: productList 和 subscribeProductList
    private fun pushSubscribeProducts(list: List<Product>) {
        // Waits for STARTED in the same way as pushProducts, then sends the list under the name
        // subscribeProductList.
        host.fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            host.callJs("subscribeProductList", GsonUtil.gson.toJson(list))
        }
    }

    /**
     * Returns success whatever the outcome; the save result appears only as a toast. A missing
     * context skips the save and still returns success.
     */
    private fun JsBridgeApi.saveImageToGalleryByUrl(array: JSONArray): String {
        val imgUrl = array.optString(0)
        val context = host.fragment.context
        context?.let {
            ImageUtil.saveImageToGalleryByUrlOnMain(it, imgUrl) { success ->
                if (success) {
                    ToastUtil.show(ResourceIds.save_success)
                } else {
                    ToastUtil.show(ResourceIds.save_failed)
                }
            }
        }
        return successResult()
    }

    private fun JsBridgeApi.saveImageToLocal(array: JSONArray): String {
        val imgUrl = array.optString(0)
        val context = host.fragment.context
        if (context == null) {
            return errorResult()
        }
        // The file name is fixed, so every call targets the same path and replaces the previous
        // image.
        val filePath = "${StoragePaths.localDir}/webShareLocal.png"
        // The reply does not depend on this callback. A failed save still returns success with the
        // path, and only a successful save calls notifyImageSaved.
        ImageUtil.saveImageToLocalByUrl(context, imgUrl, filePath) {
            if (it) {
                host.notifyImageSaved(filePath)
            }
        }
        return successResult(data = filePath)
    }

    public fun closeView() {
        // Pops the fragment's navigation back stack. findNavController throws if the fragment is
        // not hosted in a navigation graph.
        host.fragment().findNavController().popBackStack()
    }

    public fun haveToLogin() {
        // If the user is not logged in, waits 1.5 seconds and then runs logout(false); collect()
        // is what makes the returned flow run. If the scope is cancelled during the wait, the
        // logout never happens.
        lifecycleScope.launch {
            if (!accountInteractor.isLogin()) {
                delay(1500)
                accountInteractor.logout(false).collect()
            }
        }
    }

    // joins when in the build: GameDetailLaunchUtils (absent under any name; no JS method or caller reaches launchGame)
//     public fun launchGame(gameId: String, fromPackage: String, gmCode: String) {
//         lifecycleScope.launch {
//             GameDetailLaunchUtils.launch(
//                 gameId, fromPackage,
//                 gmCode, "shop_guide", null,
//                 null, null, false,
//                 null,
//                 null
//             )
//         }
//     }

    fun clickResult(data: String) {
        Timber.tag("GamePark").d(data)
        // Parses data as a JSON array of product id strings. Malformed input makes Gson throw on
        // the calling thread before anything is launched.
        val productIds = GsonUtil.getGson()
            .fromJson<List<String>>(data, object : TypeToken<List<String?>?>() {}.type)
        lifecycleScope.launch {
            subscribeProducts(productIds)
        }
    }

    //call h5
    private suspend fun subscribeProducts(productIds: List<String>) {
    }

    /**
     * Declared after init, so its delegate is not yet set while init runs. It is first used in
     * haveToLogin.
     */
    private val accountInteractor: AccountStore by inject()
    // joins when in the build: PlantformPayViewModel (absent under any name: the billing client is out; no JS method or caller reaches reportReceipt)
//     /**
//      * Taken from the hosting activity on first use, so it is the activity-scoped instance.
//      */
//     private val plantformPayViewModel: PlantformPayViewModel by lazy {
//         host.fragment()
//             .requireActivity()
//             .getViewModel<PlantformPayViewModel>()
//     }

//     public fun reportReceipt(id: String, receipt: String, type: String?) {
//         // Retry is off only for the exact type "maxapm"; null or any other type retries.
//         val retry = type != "maxapm"
//         plantformPayViewModel.setUserExit(true)
//         plantformPayViewModel.reportReceipt(id, receipt, retry)
//     }

    public fun closeViewAndLogin() {
        // closeView pops the back stack immediately. The login check from haveToLogin happens
        // afterwards, inside a coroutine.
        closeView()
        haveToLogin()
    }

    public fun copyToClip(text: String) {
        lifecycleScope.launch {
            // This String overload is separate from the JSONArray overload that the page reaches
            // through copyTextToClipboard. It copies through ClipBoardUtil instead.
            copyTextToClipboard(text)
        }
    }

    fun practiceGoCertify(pkgName: String, version: String) {
        Timber.tag("GamePark").d("practiceGoCertify")
    }

    private suspend fun copyTextToClipboard(text: String) {
        withContext(Dispatchers.Main) {
            // requireContext throws if the fragment is detached, which ends the launching
            // coroutine with that exception.
            ClipBoardUtil.setClipBoardContent(text, host.fragment().requireContext())
        }
    }

    //初始商品状态反馈给h5
    private fun productsCallback(products: List<Product>?) {
        // Gson turns a null list into "null". This check sends "[]" for both null and empty lists,
        // so the page always receives an array.
        lifecycleScope.launch {
            if (products.isNullOrEmpty()) {
                host.callJs("updateProductList", GsonUtil.getGson().toJson(ArrayList<Product>()))
            } else {
                host.callJs("updateProductList", GsonUtil.getGson().toJson(products))
            }
        }
    }

    //更新商品订阅反馈，更新h5商品状态
    fun updateSubscribeProductList(products: List<Product>?) {
    }

    //强制订阅回调给h5
    public fun forceSubResult(result: Int, msg: String?) {
    }

    // joins when in the build: AIMessageRepo, AIMessage (absent under any name; no JS method or caller reaches imReceiveMessage)
//     private val aiMessageRepo by inject<AIMessageRepo>()
//     fun imReceiveMessage(message: String, time: Long) {
//         // Runs on IO in GlobalScope, so the insert is not tied to the page's lifecycle; nothing is
//         // stored when getUuid returns null.
//         GlobalScope.launch(Dispatchers.IO) {
//             host.getUuid()?.let { id ->
//                 aiMessageRepo.insert(
//                     AIMessage(
//                         id = id, isFromUser = false, message = message, timeStamp = time
//                     )
//                 )
//             }

//         }
//     }

    private fun subsProductsCallback(products: List<Product>?) {
        // Same null and empty handling as productsCallback, but sent under the name
        // updateSubscribeProductList.
        lifecycleScope.launch {
            if (products.isNullOrEmpty()) {
                host.callJs("updateSubscribeProductList", GsonUtil.getGson().toJson(ArrayList<Product>()))
            } else {
                host.callJs("updateSubscribeProductList", GsonUtil.getGson().toJson(products))
            }
        }
    }
}
