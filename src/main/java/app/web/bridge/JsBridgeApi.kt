package app.web.bridge

import androidx.navigation.fragment.findNavController
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.Product
import app.util2.ClipBoardUtil
import app.util2.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class JsBridgeApi : KoinComponent {

    public fun closeView() {
        host.fragment().findNavController().popBackStack()
    }

    public fun haveToLogin() {
        lifecycleScope.launch {
            if (!isLogin) {
                // Waits 1500 ms before logging out, and only if isLogin was false when the
                // coroutine started.
                delay(1500)
                accountInteractor.logout()
            }
        }
    }

    public fun launchGame(gameId: String, fromPackage: String, gmCode: String) {
        lifecycleScope.launch {
            GameDetailLaunchUtils.launch(
                gameId, fromPackage,
                gmCode, "shop_guide", null,
                null, null, false,
                null,
                null
            )
        }
    }

    fun clickResult(data: String) {
        Timber.tag("GamePark").d(data)
        // Parsing runs before the launch, so malformed JSON throws to the caller and no
        // subscription starts.
        val productIds = GsonUtil.getGson()
            .fromJson<List<String>>(data, object : TypeToken<List<String?>?>() {}.type)
        lifecycleScope.launch {
            subscribeProducts(productIds)
        }
    }

    //call h5
    private suspend fun subscribeProducts(productIds: List<String>) {
    }

    private val accountInteractor: AccountInteractor by inject()
    /**
     * Taken from the hosting activity on first use, so it is the activity-scoped instance.
     */
    private val plantformPayViewModel: PlantformPayViewModel by lazy {
        host.fragment()
            .requireActivity()
            .getViewModel<PlantformPayViewModel>()
    }
    /**
     * Resolved on first use; throws if no bridge manager is present or its host is not a
     * WebBridgeHost.
     */
    private val host by lifecycleAwareLazy {
        WebBridgeManager.get()!!.host.unwrap() as WebBridgeHost
    }

    public fun reportReceipt(id: String, receipt: String, type: String?) {
        // Retry is off only for the exact type "maxapm"; null or any other type retries.
        val retry = type != "maxapm"
        plantformPayViewModel.setUserExit(true)
        plantformPayViewModel.reportReceipt(id, receipt, retry)
    }

    public fun closeViewAndLogin() {
        // Closes first, then the login check runs in its own coroutine.
        closeView()
        haveToLogin()
    }

    public fun copyToClip(text: String) {
        lifecycleScope.launch {
            copyTextToClipboard(text)
        }
    }

    fun practiceGoCertify(pkgName: String, version: String) {
        Timber.tag("GamePark").d("practiceGoCertify")
    }

    private suspend fun copyTextToClipboard(text: String) {
        // The clipboard is written on the main thread; requireContext throws if the fragment is
        // detached.
        withContext(Dispatchers.Main) {
            ClipBoardUtil.setClipBoardContent(text, host.fragment().requireContext())
        }
    }

    //初始商品状态反馈给h5
    private fun productsCallback(products: List<Product>?) {
        lifecycleScope.launch {
            // Null or empty sends "[]" rather than "null", so the page always receives an array.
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

    private val aiMessageRepo by inject<AIMessageRepo>()
    fun imReceiveMessage(message: String, time: Long) {
        // Runs on IO in GlobalScope, so the insert is not tied to the page's lifecycle; nothing is
        // stored when getUuid returns null.
        GlobalScope.launch(Dispatchers.IO) {
            host.getUuid()?.let { id ->
                aiMessageRepo.insert(
                    AIMessage(
                        id = id, isFromUser = false, message = message, timeStamp = time
                    )
                )
            }

        }
    }

    private fun subsProductsCallback(products: List<Product>?) {
        lifecycleScope.launch {
            if (products.isNullOrEmpty()) {
                host.callJs("updateSubscribeProductList", GsonUtil.getGson().toJson(ArrayList<Product>()))
            } else {
                host.callJs("updateSubscribeProductList", GsonUtil.getGson().toJson(products))
            }
        }
    }
}
