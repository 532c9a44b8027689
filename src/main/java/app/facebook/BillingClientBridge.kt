/*
 * Wraps the Play Billing client so callers can connect, load product catalogs, build order bodies,
 * launch purchases, and restore, acknowledge or consume purchases, with outcomes reported through
 * replaceable callback properties. init builds the client with onPurchasesUpdated as its listener
 * and starts a connection; once that connection succeeds, BillingSetupListener may call restore.
 * Most entry points read isNewGooglePlayVersion to choose between the ProductDetails API and the
 * older SkuDetails API. querySubs fills the cached detail lists and LiveData that queryDetail,
 * buildProductOrder and launchProductDetailsPurchase read later, and release empties only the
 * in-app side of that cache.
 */
package app.facebook

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.talrotix.gpark.data.model.BodyRequestOrder
import com.talrotix.gpark.data.model.GooglePayResultData
import com.talrotix.gpark.data.model.GoogleProductResult
import com.talrotix.gpark.data.model.Product
import com.talrotix.gpark.data.model.SubscriptionOfferDetails
import com.talrotix.gpark.data.model.pay.PayParams
import com.talrotix.gpark.data.model.pay.SubsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import app.logging.Logger2
import sdk.bridge.MetaAppStoreHolder

/**
 * google 支付
 */
class BillingClientBridge : MetaAppStoreHolder.PayApi {

    /**
     * Assigned once, by init. queryDetail, querySubs, pay, consume and acknowledge check
     * ::billingClient.isInitialized before touching it. isNewGooglePlayVersion and
     * retryBillingConnection do not check, so they must run only after init.
     */
    lateinit var billingClient: BillingClient

    /**
     * The defaults do nothing, so purchase events that arrive before handleResult are dropped.
     * handleResult replaces all five callbacks in one call.
     */
    var onPaySuccess: (GooglePayResultData) -> Unit = {}
    var onPayError: (String, Int) -> Unit = { result, errorCode -> }
    var onPayCancel: (String) -> Unit = {}
    var onRestoreSuccess: (GooglePayResultData) -> Unit = {}
    var onStartPayResult: (Boolean) -> Unit = {}


    /**
     * Created on first use. Only resolvePendingPurchases launches work in it.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * inAppProducts is written by the inapp branches of querySubs and cleared by release;
     * subsProducts is written by the subs branches. Writes use postValue, so they can come from
     * any thread, including billing callbacks.
     */
    val inAppProducts: MutableLiveData<List<Product>> by lazy { MutableLiveData<List<Product>>() }
    val subsProducts: MutableLiveData<List<Product>> by lazy { MutableLiveData<List<Product>>() }

    /**
     * These are the raw detail caches behind the LiveData lists: the legacy path fills
     * skuDetailsList, and the new API fills the two ProductDetails lists, one for inapp and one
     * for subs. buildProductOrder and launchProductDetailsPurchase look products up here by id.
     * querySubs and release change them inside synchronized(this).
     */
    private val skuDetailsList: MutableList<SkuDetails> = ArrayList()
    private val productDetailsInAppList: MutableList<ProductDetails> = ArrayList()

    private val productDetailsSubsList: MutableList<ProductDetails> = ArrayList()


    val isClientReady: Boolean get() = isConnectionReady

    /**
     * True only after init has run and while the client reports a live connection. restore and
     * close use it as their gate.
     */
    val isConnectionReady: Boolean
        get() = ::billingClient.isInitialized && billingClient.isReady

    /**
     * Asks the client whether one fixed feature string is supported. The response code alone
     * decides which billing API generation the class uses.
     */
    private fun queryFeatureSupport(): BillingResult = billingClient.isFeatureSupported("fff")

    /**
     * Computed again on every read, so each read makes a new isFeatureSupported call and writes a
     * log line. An OK code selects the ProductDetails path; any other code selects the SkuDetails
     * path.
     */
    val isNewGooglePlayVersion: Boolean
        get() {
            val billingResult = queryFeatureSupport()
            val responseCode = billingResult.responseCode
            val isSupport = responseCode == BillingClient.BillingResponseCode.OK
            Logger2.i("google play \u662f\u5426\u65b0\u7248: $isSupport")
            return isSupport
        }


    /**
     * A second call only logs an error, so the Application and autoConn from the first call stay
     * in effect. Every purchase-flow result goes to onPurchasesUpdated, and pending purchases are
     * enabled. autoConn is passed on as autoQuery, which makes the setup listener call restore
     * once the connection succeeds.
     */
    override fun init(application: Application, autoConn: Boolean) {
        if (::billingClient.isInitialized) {
            Logger2.e("billingClient had init")
            return
        }
        this.billingClient = BillingClient.newBuilder(application)
            .setListener(::onPurchasesUpdated)
            .enablePendingPurchases()
            .build()
        startConnection(autoConn)
    }

    /**
     * Replaces all five outcome callbacks together. Calls made before this reach the no-op
     * defaults.
     */
    override fun handleResult(
        onPayResult: (GooglePayResultData) -> Unit,
        onPayError: (String, Int) -> Unit,
        onPayCancel: (String) -> Unit,
        onRestoreSuccess: (GooglePayResultData) -> Unit,
        onStartPayResult: (Boolean) -> Unit
    ) {

        this.onPaySuccess = onPayResult
        this.onPayError = onPayError
        this.onPayCancel = onPayCancel
        this.onRestoreSuccess = onRestoreSuccess
        this.onStartPayResult = onStartPayResult
    }

    /**
     * Before init this only logs. The default autoQuery of false means a reconnect started from
     * close does not restore purchases.
     */
    private fun startConnection(autoQuery: Boolean = false) {
        if (!::billingClient.isInitialized) {
            Logger2.d("google_play_un_Initialized")
            return
        }
        billingClient.startConnection(BillingSetupListener(autoQuery, this))
    }

    /**
     * @param productId product id
     * @param productType inapp or subs
     */
    private fun buildProductParams(productId: String, productType: String): QueryProductDetailsParams.Product {
        return QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
    }

    /**
     * Builds acknowledgement params for a single token and submits them. The listener logs the
     * response code and debug message and stores that result in ret.
     */
    private fun acknowledgePurchase(purchaseToken: String): BillingResult {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

        var ret = BillingResult()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { it: BillingResult ->
            Logger2.d("acknowledgePurchase %s   %s", it.responseCode, it.debugMessage)
            ret = it
        }
        return ret
    }

    /**
     * Runs only after init. It submits one acknowledgement for the token, then builds a listener
     * that handles each response code: OK is logged, ITEM_NOT_OWNED leads to re-acknowledging
     * subscriptions, transient errors are retried with backoff, and configuration errors are
     * logged as final.
     */
    override suspend fun acknowledge(purchaseToken: String) {
        if (::billingClient.isInitialized) {
            acknowledgePurchase(purchaseToken)
            val retryTimes = 3
            val initialDelay = 2000L
            val factor = 2
            // created but never registered with the billing client
            val listener = AcknowledgePurchaseResponseListener { billingResult ->
                when (val responseCode = billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK ->
                        Logger2.d("acknowledgePurchase", "Acknowledgement was successful")

                    // For this code, all subscription purchases are queried again, and each token
                    // returned with an OK result is acknowledged in turn.
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                        Logger2.d("acknowledgePurchase", "Acknowledgement failed with ITEM_NOT_OWNED")
                        billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType("subs").build()
                        ) { result, purchases ->
                            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                for (purchase in purchases) {
                                    acknowledgePurchase(purchase.purchaseToken)
                                }
                            }
                        }
                    }

                    in setOf(
                        BillingClient.BillingResponseCode.ERROR,
                        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                    ) -> {
                        Logger2.d(
                            "acknowledgePurchase",
                            "Acknowledgement failed, but can be retried -$responseCode"
                        )
                        // runBlocking lets the non-suspending listener call the suspend retry, and
                        // it blocks the calling thread for the whole backoff. With 3, 2000 and 2
                        // the sequence is: wait 2 s, attempt; wait 4 s, attempt; then one final
                        // attempt with no wait.
                        runBlocking<Unit> {
                            exponentialRetry(retryTimes, initialDelay, factor) {
                                acknowledgePurchase(purchaseToken)
                            }
                        }
                    }

                    in setOf(
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
                    ) ->
                        Logger2.e(
                            "acknowledgePurchase",
                            "Acknowledgement failed and cannot be retried $responseCode"
                        )
                }
            }
        }
    }

    /**
     * Runs [block] after growing delays, times - 1 attempts, then once more without catching.
     */
    private suspend fun <T> exponentialRetry(
        times: Int,
        initialDelay: Long,
        factor: Int,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        var attempt = 1
        // The do-while always runs its body at least once, so a times of 1 or 2 still gives one
        // delayed attempt plus the final call. Example with times 3, initialDelay 2000 and factor
        // 2: wait 2000 ms and try, wait 4000 ms and try; attempt then reaches 3 and the loop ends.
        do {
            delay(currentDelay)
            // A failure here is logged and swallowed. A success is only logged and does not end
            // the loop, so every scheduled attempt runs.
            val result = runCatching { block() }
            if (result.isSuccess) {
                Logger2.d("acknowledgePurchase", "Retry succeeded")
            }
            result.exceptionOrNull()?.let {
                Logger2.e(
                    "acknowledgePurchase",
                    "Retry Failed -- Cause: ${it.cause} -- Message: ${it.message}"
                )
            }
            currentDelay *= factor
            attempt++
        } while (attempt < times)
        // This last call is outside runCatching, so its exception reaches the caller, and its
        // value becomes the return value.
        return block()
    }


    /**
     * The consume result is only logged, as the response code and debug message.
     */
    private fun consumeUnverified(billingResult: BillingResult, ret: String?) {
        Logger2.d("consumeAsync %s   %s", billingResult.responseCode, billingResult.debugMessage)
    }

    /**
     * Keeps purchased items for which isAcknowledged is false and reports only the first kept one, typed
     * SUBS. A non-OK code or nothing kept reports nothing.
     */
    private fun queryBillingHistory(
        isSucc: Boolean,
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        val historyList = ArrayList<Purchase>()
        for (purchase in purchases) {
            if (Purchase.PurchaseState.PURCHASED == purchase.purchaseState && !purchase.isAcknowledged) {
                historyList.add(purchase)
            }
        }
        Logger2.i("\u5386\u53f2\u8ba2\u5355: $historyList")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && historyList.isNotEmpty()) {
            val orderId = historyList[0].orderId
            val accountId = historyList[0].accountIdentifiers?.obfuscatedAccountId ?: ""
            val profileId = historyList[0].accountIdentifiers?.obfuscatedProfileId ?: ""
            val purchaseToken = historyList[0].purchaseToken
            val payload = historyList[0].developerPayload ?: ""
            val googlePayResultData = GooglePayResultData(
                orderId.orEmpty(), profileId,
                purchaseToken, isSucc,
                BillingClient.SkuType.SUBS, payload, accountId, true
            )
            onRestoreSuccess(googlePayResultData)
        }
    }

    /**
     * Produces an order body for sku and answers through callback. If data is exactly "inapp", the
     * lookup uses inAppProducts; any other value uses subsProducts. A product already present in
     * that LiveData leads straight to buildProductOrder. Otherwise querySubs loads that one
     * product and builds the order only if the message is empty and the list is non-empty. Any
     * other result reports FAILD with a message naming the sku. Before init it reports
     * SDK_NOT_INIT.
     */
    override fun queryDetail(
        sku: String?,
        id: Int,
        video: Int,
        packName: Int,
        sandBox: Int,
        data: String,
        callback: (Pair<Boolean, GoogleProductResult>) -> Unit
    ) {
        if (!::billingClient.isInitialized) {
            callback(false to GoogleProductResult(null, Product.FAILD, Product.SDK_NOT_INIT))
            return
        }
        val products = if (data == "inapp") {
            getAllProducts().value
        } else {
            getProducts().value
        }
        if (!products.isNullOrEmpty()) {
            val product = products.firstOrNull { it.productId == sku }
            if (product != null) {
                Logger2.d("google_play_product_old")
                buildProductOrder(sku.orEmpty(), id, video, packName, sandBox, data, callback)
                return
            }
        }
        Logger2.d("google_play_product_qurry")
        // querySubs replaces the whole cache for this product type with its result. So this
        // single-sku query drops other cached products of the same type before buildProductOrder
        // reads the cache.
        querySubs(listOf(SubsData(sku.orEmpty(), null)), data) { result ->
            val message = result.first
            val list = result.second
            if (message.isNullOrEmpty() && list.isNotEmpty()) {
                buildProductOrder(sku.orEmpty(), id, video, packName, sandBox, data, callback)
            } else {
                val msg = "query_product productID:[$sku]message:$message  not_find_product"
                callback(false to GoogleProductResult(null, Product.FAILD, msg))
            }
        }
    }

    /**
     * Reads only the caches and never queries. New-API inapp uses the one-time offer's micros for
     * all three price slots; subs uses the first pricing phase of the first offer; legacy inapp
     * uses the SkuDetails micros. If the sku is not cached, or a subs product has no pricing
     * phase, the callback is never called. The legacy path with non-inapp data reports
     * VERSION_UNSUPPORT.
     */
    fun buildProductOrder(
        sku: String,
        id: Int,
        video: Int,
        packName: Int,
        sandBox: Int,
        data: String,
        callback: (Pair<Boolean, GoogleProductResult>) -> Unit
    ) {
        if (isNewGooglePlayVersion) {
            if (data == "inapp") {
                val productDetails = productDetailsInAppList.firstOrNull { it.productId == sku }
                if (productDetails != null) {
                    val order = BodyRequestOrder(
                        productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L,
                        productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L,
                        productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "",
                        productDetails.productId,
                        productDetails.name,
                        id, video, packName,
                        System.currentTimeMillis(),
                        productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L,
                        sandBox
                    )
                    callback(true to GoogleProductResult(order, Product.SUCCESS, null))
                }
                return
            }
            val productDetails = productDetailsSubsList.firstOrNull { it.productId == sku }
            if (productDetails != null) {
                // Index 0 holds the offer that selectOffer may have swapped in during querySubs.
                // With a planId, the order is priced from that base plan's cheapest offer. Micros
                // are the price times 1,000,000, so 4.99 is 4990000.
                val pricingPhase = productDetails.subscriptionOfferDetails?.get(0)
                    ?.pricingPhases?.pricingPhaseList?.get(0)
                if (pricingPhase != null) {
                    val priceAmountMicros = pricingPhase.priceAmountMicros
                    val currencyCode = pricingPhase.priceCurrencyCode ?: ""
                    val productId = productDetails.productId ?: ""
                    val name = productDetails.name ?: ""
                    val order = BodyRequestOrder(
                        priceAmountMicros, pricingPhase.priceAmountMicros,
                        currencyCode, productId, name,
                        id, video, packName,
                        System.currentTimeMillis(),
                        pricingPhase.priceAmountMicros,
                        sandBox
                    )
                    callback(true to GoogleProductResult(order, Product.SUCCESS, null))
                }
            }
            return
        }
        if (data == "inapp") {
            val product = skuDetailsList.firstOrNull { it.sku == sku }
            if (product != null) {
                val order =
                    BodyRequestOrder(
                        product.priceAmountMicros, product.priceAmountMicros,
                        product.priceCurrencyCode, product.sku,
                        product.title, id, video, packName,
                        System.currentTimeMillis(), product.priceAmountMicros, sandBox
                    )
                callback(true to GoogleProductResult(order, Product.SUCCESS, null))
            }
            return
        }
        callback(false to GoogleProductResult(null, Product.FAILD, Product.VERSION_UNSUPPORT))
    }



    /**
     * This listener, installed in init, receives the result of every purchase flow. OK with a
     * non-null list reports success from purchases[0] only, with an empty type string.
     * USER_CANCELED passes the BillingResult's string form to onPayCancel. Every other case,
     * including OK with a null list, goes to onPayError along with the code.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode: Int = billingResult.responseCode
        val debugMessage: String = billingResult.debugMessage
        Logger2.e("%s%s", "onPurchasesUpdated\uff1acode = $responseCode    msg = ", debugMessage)
        purchases?.let { list: List<Purchase> ->
            for (purchase in list) {
                Logger2.e("onPurchasesUpdated\uff1a%s", purchase.toString())
            }
        }
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            Logger2.e("google_play_\u652f\u4ed8\u6210\u529f")
            val orderId = purchases[0].orderId
            val accountId = purchases[0].accountIdentifiers?.obfuscatedAccountId ?: ""
            val profileId = purchases[0].accountIdentifiers?.obfuscatedProfileId ?: ""
            val purchaseToken = purchases[0].purchaseToken
            val payload = purchases[0].developerPayload ?: ""

            onPaySuccess(
                GooglePayResultData(
                    orderId.orEmpty(), profileId,
                    purchaseToken, true, "", payload, accountId
                )
            )
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Logger2.e("google_play_\u652f\u4ed8\u53d6\u6d88")
            val pay = "$billingResult"
            onPayCancel(pay)
        } else {
            Logger2.e(
                "google_play_\u652f\u4ed8\u5931\u8d25%s%s",
                "\u652f\u4ed8\u5931\u8d25\uff1acode = $responseCode    msg = ",
                debugMessage
            )
            val pay = "$billingResult"
            onPayError(pay, responseCode)
        }
    }

    /**
     * Loads details for the given parent product ids and replaces the matching cache and LiveData.
     * New API: one query covers all ids with the given type, and success returns an empty message.
     * If the result is not OK or is empty, release runs, which clears the in-app caches even for a
     * subs query, and the message "code[queryProductDetails_debugMessage]" is returned. Legacy
     * API: subs is unsupported and posts an empty list; inapp uses querySkuDetailsAsync.
     */
    override fun querySubs(
        subsList: List<SubsData>,
        productType: String,
        callback: (Pair<String, List<Product>>) -> Unit
    ) {
        if (!::billingClient.isInitialized) {
            callback(Product.SDK_NOT_INIT to ArrayList<Product>())
            return
        }
        if (isNewGooglePlayVersion) {
            val queryParams = QueryProductDetailsParams.newBuilder()
            queryParams.setProductList(subsList.map { buildProductParams(it.parentProductId, productType) })
            billingClient.queryProductDetailsAsync(queryParams.build()) { billingResult, productDetailsList ->
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                    for (productDetails in productDetailsList) {
                        Logger2.i("\u67e5\u8be2\u5546\u54c1\u8be6\u7ec6\u4fe1\u606fnew: $productDetails")
                    }
                    val matchedList = ArrayList<ProductDetails>()
                    // Results follow the order of subsList, not the order of the response. An id
                    // with no details is skipped, and a repeated id adds the same details twice.
                    // For subs, each SubsData.productId is used as the plan id for selectOffer.
                    for (subsData in subsList) {
                        val productDetails =
                            productDetailsList.firstOrNull { it.productId == subsData.parentProductId }
                        if (productDetails != null) {
                            if (productType == "subs") {
                                matchedList.add(selectOffer(productDetails, subsData.productId))
                                continue
                            }
                            matchedList.add(productDetails)
                        }
                    }
                    // Locking on this keeps cache replacement from interleaving with release and
                    // with other callbacks. The inapp branch also clears skuDetailsList, so only
                    // one API generation's in-app cache is filled at a time. The callback runs
                    // while the lock is held.
                    synchronized(this) {
                        if (productType == "inapp") {
                            productDetailsInAppList.clear()
                            skuDetailsList.clear()
                            productDetailsInAppList.addAll(matchedList)
                            val products = matchedList.map { toProductInApp(it) }.toMutableList()
                            inAppProducts.postValue(products)
                            callback("" to products)
                        } else {
                            productDetailsSubsList.clear()
                            productDetailsSubsList.addAll(matchedList)
                            val products = matchedList.map { toProductSubs(it) }.toMutableList()
                            subsProducts.postValue(products)
                            callback("" to products)
                        }
                    }
                } else {
                    val debugMessage = billingResult.debugMessage
                    Logger2.e("google_play_\u67e5\u8be2\u5546\u54c1\u5931\u8d25    code = $responseCode    msg = $debugMessage")
                    release()
                    callback("$responseCode[queryProductDetails_$debugMessage]" to ArrayList<Product>())
                }
            }
        } else {
            if (productType == "subs") {
                val emptyProducts = ArrayList<Product>()
                subsProducts.postValue(emptyProducts)
                callback(Product.VERSION_UNSUPPORT to emptyProducts)
                return
            }
            val skuParamsBuilder = SkuDetailsParams.newBuilder()
            val skuList = subsList.map { it.parentProductId }
            val skuParams = skuParamsBuilder.setSkusList(skuList).setType("inapp").build()
            billingClient.querySkuDetailsAsync(skuParams) { billingResult, resultList ->
                Logger2.d(
                    "google_pay  querySkuDetailsAsync %s  %s  %s",
                    billingResult.responseCode, billingResult.debugMessage, resultList
                )
                // The legacy branch checks only that the list is non-empty; it does not check the
                // response code.
                if (!resultList.isNullOrEmpty()) {
                    for (skuDetails in resultList) {
                        Logger2.i("\u67e5\u8be2\u5546\u54c1\u8be6\u7ec6\u4fe1\u606fold: $skuDetails")
                    }
                    val matchedList = ArrayList<SkuDetails>()
                    for (subsData in subsList) {
                        val skuDetails = resultList.firstOrNull { it.sku == subsData.parentProductId }
                        if (skuDetails != null) {
                            matchedList.add(skuDetails)
                        }
                    }
                    synchronized(this) {
                        productDetailsInAppList.clear()
                        skuDetailsList.clear()
                        skuDetailsList.addAll(matchedList)
                        val products = matchedList.map { toProductFromSku(it) }.toMutableList()
                        inAppProducts.postValue(products)
                        callback("" to products)
                    }
                } else {
                    release()
                    callback(
                        "${billingResult.responseCode}[queryProductDetails_${billingResult.debugMessage}]" to ArrayList<Product>()
                    )
                }
            }
        }
    }

    /**
     * For inapp, details already cached under productId launch at once; subs always queries first.
     * On a successful query only the first result is used, and for subs a non-empty planId narrows
     * it through selectOffer. A query failure calls onPayError with FAIL_LACH_CODE and does not
     * call onStartPayResult.
     */
    private fun launchProductDetailsPurchase(
        activity: Activity,
        productList: ArrayList<QueryProductDetailsParams.Product>,
        payParams: PayParams
    ) {
        val payCode = payParams.takeOderResult?.payCode ?: ""
        val uuid = payParams.uuid
        val planId = payParams.planId
        val cachedDetails = if (payParams.productType == "inapp") {
            productDetailsInAppList.firstOrNull { it.productId == payParams.productId }
        } else {
            null
        }
        if (cachedDetails == null) {
            val queryParams = QueryProductDetailsParams.newBuilder()
            queryParams.setProductList(productList)
            billingClient.queryProductDetailsAsync(queryParams.build(), object : ProductDetailsResponseListener {
                override fun onProductDetailsResponse(
                    billingResult: BillingResult,
                    productDetailsList: MutableList<ProductDetails>
                ) {
                    val responseCode = billingResult.responseCode
                    if (responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                        for (productDetails in productDetailsList) {
                            Logger2.i("start pay \u67e5\u8be2\u5546\u54c1\u8be6\u7ec6\u4fe1\u606f: $productDetails")
                        }
                        var productDetails = productDetailsList[0]
                        if (productDetails?.productType == "subs") {
                            if (!planId.isNullOrEmpty()) {
                                productDetails = selectOffer(productDetails, planId)
                            }
                        }
                        launchProductBillingFlow(activity, productDetails, payCode, uuid.orEmpty())
                        return
                    }
                    val debugMessage = billingResult.debugMessage
                    Logger2.e("google_play_\u67e5\u8be2\u5546\u54c1\u5931\u8d25    code = $responseCode    msg = $debugMessage")
                    onPayError("query_product_error: $debugMessage", Product.FAIL_LACH_CODE)
                }
            })
        } else {
            launchProductBillingFlow(activity, cachedDetails, payCode, uuid.orEmpty())
        }
    }

    /**
     * Legacy path: queries the single sku as inapp and launches with the first result. A non-OK
     * code or an empty list ends with no callback.
     */
    private fun launchSkuPurchase(activity: Activity, productId: String, payCode: String, uuid: String) {
        val skuList = arrayListOf(productId)
        val skuParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build()
        billingClient.querySkuDetailsAsync(skuParams) { billingResult, resultList ->
            Logger2.d(
                "google_pay  querySkuDetailsAsync %s  %s  %s",
                billingResult.responseCode, billingResult.debugMessage, resultList
            )
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (!resultList.isNullOrEmpty()) {
                    Logger2.d(
                        "google_pay querySkuDetailsAsync %s  %s  %s",
                        billingResult.responseCode, billingResult.debugMessage, resultList[0]
                    )
                    launchSkuBillingFlow(activity, resultList[0], payCode, uuid)
                }
            }
        }
    }

    private fun launchSkuBillingFlow(activity: Activity, skuDetails: SkuDetails, payCode: String, uuid: String) {
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setObfuscatedProfileId(payCode)
            .setObfuscatedAccountId(uuid)
            .setSkuDetails(skuDetails)
            .build()
        if (billingClient.launchBillingFlow(activity, billingFlowParams).responseCode != BillingClient.BillingResponseCode.OK) {
            Logger2.d("google_pay querySkuDetailsAsync %s", "\u652f\u4ed8\u5931\u8d25")
            onPayError("start_old_google_play_error: pay fail", Product.FAIL_LACH_CODE)
        }
    }

    /**
     * Uses the token of the first subscription offer, which is where selectOffer placed its
     * choice. One-time products have no offers, so no token is set. Success calls
     * onStartPayResult(true); failure calls onPayError and then onStartPayResult(false).
     */
    private fun launchProductBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        payCode: String,
        uuid: String
    ) {
        val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        if (offerToken != null) {
            productParamsBuilder.setOfferToken(offerToken)
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setObfuscatedProfileId(payCode)
            .setObfuscatedAccountId(uuid)
            .setProductDetailsParamsList(arrayListOf(productParamsBuilder.build()))
            .build()
        val result = billingClient.launchBillingFlow(activity, billingFlowParams)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            Logger2.d("google_play_\u542f\u52a8\u6210\u529f")
            onStartPayResult(true)
        } else {
            Logger2.d("google_play_\u542f\u52a8\u5931\u8d25 %s  %s", result.responseCode, result.debugMessage)
            onPayError("start_old_google_play_error: pay fail", Product.FAIL_LACH_CODE)
            onStartPayResult(false)
        }
    }

    /**
     * Keeps only the offers whose basePlanId equals planId and writes the cheapest of them into
     * index 0 of the details' offer list with set(0, …). It returns the same details object. A
     * null or empty planId, a null offer list, or no matching offer leaves the details as they
     * were.
     */
    private fun selectOffer(
        productDetails: ProductDetails,
        planId: String?
    ): ProductDetails {
        if (!planId.isNullOrEmpty()) {
            val offers = productDetails.subscriptionOfferDetails?.let { filterOffersByBasePlan(it, planId) }
            if (offers != null) {
                val cheapestOffer = findCheapestOffer(offers)
                if (cheapestOffer != null) {
                    productDetails.subscriptionOfferDetails?.set(0, cheapestOffer)
                }
            }
        }
        return productDetails
    }

    private fun filterOffersByBasePlan(
        offers: List<ProductDetails.SubscriptionOfferDetails>,
        planId: String
    ): List<ProductDetails.SubscriptionOfferDetails> {
        // Keeps the original order, so findCheapestOffer resolves ties in favour of the earlier
        // offer.
        val result = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()
        for (offer in offers) {
            if (offer.basePlanId == planId) {
                result.add(offer)
            }
        }
        return result
    }

    /**
     * Picks the offer that contains the lowest priced pricing phase.
     */
    private fun findCheapestOffer(
        offers: List<ProductDetails.SubscriptionOfferDetails>
    ): ProductDetails.SubscriptionOfferDetails? {
        // Every phase of every offer is compared, including free or discounted introductory
        // phases. Example: offer A with phases [0, 9990000] beats offer B with [4990000], because
        // A's trial phase is 0. The comparison is strict, so equal prices keep the first offer
        // found.
        var cheapestOffer = offers.firstOrNull()
        if (offers.isNotEmpty()) {
            var lowestPrice = Long.MAX_VALUE
            for (offer in offers) {
                for (pricingPhase in offer.pricingPhases.pricingPhaseList) {
                    if (pricingPhase.priceAmountMicros < lowestPrice) {
                        lowestPrice = pricingPhase.priceAmountMicros
                        cheapestOffer = offer
                    }
                }
            }
        }
        return cheapestOffer
    }

    /**
     * If the one-time offer details are missing, the price and currency become the literal string
     * "null" and the micros become 0.
     */
    private fun toProductInApp(productDetails: ProductDetails): Product {
        return Product(
            productDetails.productId,
            productDetails.name,
            productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "null",
            productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "null",
            productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L,
            null
        )
    }

    /**
     * The display name is taken from the "name" key of the SKU's original JSON.
     */
    private fun toProductFromSku(skuDetails: SkuDetails): Product {
        return Product(
            skuDetails.sku,
            JSONObject(skuDetails.originalJson).optString("name") ?: skuDetails.title,
            skuDetails.price,
            skuDetails.priceCurrencyCode,
            skuDetails.priceAmountMicros,
            null
        )
    }



    /**
     * Describes only the first offer. With two or more phases, the shown offer price is the second
     * phase's formatted price, while the cycle count, period and recurrence come from phase 0. For
     * example, a free trial followed by 4.99 per month shows the trial's period with price 4.99.
     * The Product's own price fields always come from phase 0. No offers gives an empty price and
     * 0 micros.
     */
    private fun toProductSubs(
        productDetails: ProductDetails
    ): Product {
        val pricingPhaseList = productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
        if (pricingPhaseList != null) {
            val basePlanId = productDetails.subscriptionOfferDetails?.get(0)?.basePlanId ?: ""
            val offerId = productDetails.subscriptionOfferDetails?.get(0)?.offerId
            val offerDetails = if (pricingPhaseList.size > 1) {
                SubscriptionOfferDetails(
                    pricingPhaseList[0].billingCycleCount,
                    pricingPhaseList[0].billingPeriod,
                    pricingPhaseList[0].recurrenceMode.toString(),
                    pricingPhaseList[1].formattedPrice,
                    basePlanId,
                    offerId
                )
            } else {
                SubscriptionOfferDetails(
                    pricingPhaseList[0].billingCycleCount,
                    pricingPhaseList[0].billingPeriod,
                    pricingPhaseList[0].recurrenceMode.toString(),
                    pricingPhaseList[0].formattedPrice,
                    basePlanId,
                    offerId
                )
            }
            return Product(
                productDetails.productId,
                productDetails.name,
                pricingPhaseList[0].formattedPrice ?: "null",
                pricingPhaseList[0].priceCurrencyCode ?: "null",
                pricingPhaseList[0].priceAmountMicros,
                offerDetails
            )
        }
        return Product(productDetails.productId, productDetails.name, "", "", 0L, null)
    }


    /**
     * Returns silently before init. The new API passes the caller's productType to the query. The
     * legacy path always buys as inapp, whatever productType says.
     */
    override fun pay(activity: Activity, params: PayParams) {
        if (!::billingClient.isInitialized) {
            return
        }
        if (isNewGooglePlayVersion) {
            launchProductDetailsPurchase(
                activity,
                arrayListOf(buildProductParams(params.productId ?: "", params.productType.orEmpty())),
                params
            )
        } else {
            launchSkuPurchase(
                activity,
                params.productId ?: "",
                params.takeOderResult?.payCode ?: "",
                params.uuid.orEmpty()
            )
        }
    }

    /**
     * Does nothing unless connected. It reports every purchased inapp item, and the first
     * unacknowledged subscription, through onRestoreSuccess, both with isSucc false.
     */
    override fun restore() {
        if (isClientReady) {
            resolvePendingPurchases(false)
            querySubsPurchases(false)
        }
    }

    /**
     * The query starts inside the IO scope, but queryPurchasesAsync is asynchronous and the client
     * picks its callback thread. Every purchased inapp item is reported, whether acknowledged or
     * not, so an item that has not been consumed appears again on each restore.
     */
    private fun resolvePendingPurchases(isSucc: Boolean) {
        scope.launch {
            val queryParams = QueryPurchasesParams.newBuilder().setProductType("inapp")
            billingClient.queryPurchasesAsync(queryParams.build()) { billingResult, purchases ->
                val purchasedList = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                Logger2.i("\u5386\u53f2\u8ba2\u5355: $purchasedList")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchasedList.isNotEmpty()) {
                    for (purchase in purchasedList) {
                        val orderId = purchase.orderId
                        val accountId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                        val profileId = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
                        val purchaseToken = purchase.purchaseToken
                        val payload = purchase.developerPayload ?: ""
                        val googlePayResultData = GooglePayResultData(
                            orderId.orEmpty(), profileId,
                            purchaseToken, isSucc,
                            "inapp", payload, accountId, true
                        )
                        Logger2.i("\u5386\u53f2\u8ba2\u5355: $googlePayResultData")
                        onRestoreSuccess(googlePayResultData)
                    }
                }
            }
        }
    }

    private fun querySubsPurchases(isSucc: Boolean) {
        val queryParams = QueryPurchasesParams.newBuilder().setProductType("subs")
        billingClient.queryPurchasesAsync(queryParams.build()) { billingResult, purchases ->
            queryBillingHistory(isSucc, billingResult, purchases)
        }
    }

    /**
     * Retry billing service connection, at most 10 times
     */
    fun retryBillingConnection() {
        // A failed setup, a disconnect or an exception advances retryCount, and an OK setup sets
        // isConnected. The loop keeps calling startConnection while retryCount is at most 10 and
        // no OK setup has been recorded.
        var retryCount = 1
        var isConnected = false

        do {
            try {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            isConnected = true
                            Logger2.d(
                                "retryBillingServiceConnection",
                                "Billing connection retry succeeded."
                            )
                        } else {
                            Logger2.e(
                                "retryBillingServiceConnection",
                                "Billing connection retry failed: ${billingResult.debugMessage}"
                            )
                            retryCount++
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        Logger2.e(
                            "retryBillingServiceConnection",
                            "BillingServiceDisconnected"
                        )
                        retryCount++
                    }
                })
            } catch (e: Exception) {
                e.message?.let {
                    Logger2.e("retryBillingServiceConnection-catch", it)
                }
                retryCount++
            }
        } while (retryCount <= 10 && !isConnected)
    }

    /**
     * Consume product
     */
    override fun consume(purchaseToken: String) {
        // Consuming the token lets the in-app item be bought again. The result only reaches the
        // log, through consumeUnverified. Does nothing before init.
        if (::billingClient.isInitialized) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            billingClient.consumeAsync(consumeParams) { billingResult: BillingResult, s: String ->
                consumeUnverified(
                    billingResult,
                    s
                )
            }
        }
    }

    /**
     * Clears only the in-app caches and posts an empty inAppProducts; the subscription caches
     * stay. querySubs calls this when a query fails.
     */
    override fun release() {
        synchronized(this) {
            skuDetailsList.clear()
            productDetailsInAppList.clear()
            inAppProducts.postValue(ArrayList())
        }
    }

    /**
     * getProducts maps to the subscription list and getAllProducts to the in-app list. queryDetail
     * depends on this mapping.
     */
    override fun getProducts(): LiveData<List<Product>> = subsProducts

    override fun getAllProducts(): LiveData<List<Product>> = inAppProducts

    /**
     * Does not disconnect. When the client is not ready it starts a connection with autoQuery
     * false; when it is ready it does nothing.
     */
    override fun close() {
        if (!isClientReady) {
            startConnection()
        }
    }


}
