/*
 * Handles in-game purchase messages: the init block registers protocol listeners, and a pay-start
 * message runs startPay, then getArkNum, then handlePay on the main thread, then mwPay, with
 * outcomes sent back through reportResult. handlePay picks one of three paths. A short balance
 * opens a web recharge dialog, the showPayDialog flag opens a confirmation popup, and otherwise it
 * pays directly. The fields payViewShown, confirmBinding, dialog and the two pending fields carry
 * state between these calls and the EventBus subscribers. Those subscribers close the open views,
 * and after a successful coin recharge they retry the stored order once.
 */
package fennovio

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.ark.ArkRepository
import app.lifecycle2.RawDataHelper
import app.lifecycle2.setOnClick
import app.lifecycle2.setVisible
import app.logging.Logger2
import app.member.MemberRechargeHelper
import app.navigation.WebViewNavActions
import app.protocol.MessageSender
import app.protocol.ProtocolListener
import app.protocol.ProtocolRegistry
import app.protocol2.BridgeActionProtocols
import app.protocol2.UeActionProtocols
import app.data.base.Resource
import app.data.base.getCode
import app.data.base.getMessage
import app.data.base.getOrNull as getResOrNull
import app.data.base.isSuccess
import app.locale.LanguageManager
import app.util2.GsonUtil
import app.util2.NumberFormatter
import app.viewutil.ToastUtil
import com.meta.biz.ugc.model.GetAllMemberInfoMsg
import com.meta.biz.ugc.model.IMWMsg
import com.meta.biz.ugc.model.IPlatformMsg
import com.meta.biz.ugc.model.MWProtocol
import com.meta.biz.ugc.model.MemberRechargeMsg
import com.meta.biz.ugc.model.RechargeArkMsg
import com.meta.biz.ugc.model.RechargeResultMgs
import com.talrotix.gpark.data.model.event.CloseRechargeDialogEvent
import com.talrotix.gpark.data.model.event.MakeFloatingTop
import com.talrotix.gpark.data.model.event.PayResult
import com.talrotix.gpark.databinding.ViewPayConfirmDialogBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.dialog.WebViewDialog
import app.startup2.StartupDefaults
import gametime.LifecycleCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mgs.interactor.ActivityTracker
import mgs.interactor.H5PageConfigInteractor
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.context.GlobalContext
import pay.popup.PopupManager

/**
 * autoFillGameId decides whether member-recharge messages have their gameId replaced with
 * StartupDefaults.gameId. All listeners and the EventBus registration are set up when an instance
 * is constructed.
 */
class FennoVioLifecycle(val autoFillGameId: Boolean) : LifecycleCallbacks() {

    /**
     * Handlers launch here on Dispatchers.Default. Any step that touches views or activities
     * switches to Dispatchers.Main explicitly.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * This is true while the confirmation popup is displayed. handlePay then rebinds the existing
     * popup instead of displaying a second one, and dismissPayView resets it.
     */
    private var payViewShown = false

    /**
     * Both services are resolved from the global Koin context at construction, so Koin must be
     * started before this class is created.
     */
    private val balanceService: GparkApi = GlobalContext.get().get()
    private val arkRepository: ArkRepository = GlobalContext.get().get()

    /**
     * This holds the most recently inflated confirmation view. It is used to cancel a
     * still-visible popup and to close it on CloseRechargeDialogEvent.
     */
    private var confirmBinding: ViewPayConfirmDialogBinding? = null

    /**
     * This is the recharge web dialog opened on insufficient balance. onEvent dismisses it.
     */
    private var dialog: WebViewDialog? = null
    /**
     * An order is stored here when the balance was too short. payResult takes it to retry the
     * purchase after a successful coin recharge.
     */
    private var pendingArkMsg: RechargeArkMsg? = null
    private var pendingResultMgs: RechargeResultMgs? = null

    /**
     * This stays true until the config fetch in init completes, so messages that arrive earlier
     * get the confirmation popup.
     */
    private var showPayDialog: Boolean = true


    companion object {
        val rechargeProtocol = MWProtocol("iap.ts.pay.recharge", "iap直接跳转充值派对币")

        /**
         * Replies on iapRechargeCallback with the original messageId. The extra map is put in
         * first, so source, code and amount override any keys of the same name from it. message is
         * only added when non-null.
         */
        fun reportRechargeResult(mgs: RechargeResultMgs) {
            MessageSender.buildMessageWithData(
                BridgeActionProtocols.iapRechargeCallback, mgs.messageId, object : IPlatformMsg() {
                    override fun addJsonData(data: MutableMap<String, Any?>) {
                        mgs.extra?.let { RawDataHelper.copy(it) }?.let { data.putAll(it) }
                        data["source"] = mgs.source
                        data["code"] = mgs.code
                        data["amount"] = mgs.amount
                        mgs.message?.let { data["message"] = it }
                    }
                })
        }
    }

    init {
        // Fetches config 20305. If its value contains the current language code, the confirmation
        // popup is skipped. A failed fetch or a null value falls back to false through the elvis
        // operator, which leaves showPayDialog true.
        scope.launch {
            val ttaiConfig =
                balanceService.fetchTTaiConfig(20305).first().getResOrNull()
            showPayDialog =
                !(ttaiConfig?.value?.contains(LanguageManager.getLanguage()) ?: false)
        }

        ProtocolRegistry.register(object :
            ProtocolListener<GetAllMemberInfoMsg>(UeActionProtocols.memberInfo) {
            override fun onMessage(message: GetAllMemberInfoMsg, messageId: Int) {
                MemberRechargeHelper.onMemberInfo(messageId)
            }
        }, GetAllMemberInfoMsg::class.java)
        ProtocolRegistry.register(object :
            ProtocolListener<MemberRechargeMsg>(UeActionProtocols.memberRecharge) {
            override fun onMessage(message: MemberRechargeMsg, messageId: Int) {
                scope.launch(Dispatchers.Main) {
                    if (autoFillGameId) message.gameId = StartupDefaults.gameId
                    if (PandoraToggle.IAP_PREMIUM == "0") {
                        Logger2.log("IAP_PREMIUM is close")
                        return@launch
                    }
                    val mgs = RechargeResultMgs("1", 200, 0, "", null, messageId)
                    MemberRechargeHelper.showMemberRecharge(
                        (ActivityTracker.getCurrentActivityRef()?.get()
                            ?: return@launch) as Activity,
                        message, mgs
                    )
                }
            }

        }, MemberRechargeMsg::class.java)
        ProtocolRegistry.register(object :
            ProtocolListener<RechargeArkMsg>(UeActionProtocols.iapPayStart) {
            override fun onMessage(message: RechargeArkMsg, messageId: Int) {
                scope.launch(Dispatchers.Main) {
                    val extra = mutableMapOf<String, Any?>().apply {
                        putAll(message.rawData?.let { RawDataHelper.copy(it) } ?: mutableMapOf())
                    }
                    val mgs = RechargeResultMgs("0", 200, 0, "", extra, messageId)

                    startPay(message, false, mgs)
                }
            }
        }, RechargeArkMsg::class.java)
        ProtocolRegistry.register(object :
            ProtocolListener<IMWMsg>(UeActionProtocols.iapGetArk) {
            override fun onMessage(message: IMWMsg?, messageId: Int) {
                getArk(messageId)
            }
        }, IMWMsg::class.java)

        // Required for onEvent and payResult to receive CloseRechargeDialogEvent and PayResult.
        EventBus.getDefault().register(this)
    }

    override fun onCurrentActivityChanged(currentActivity: Activity) {
        super.onCurrentActivityChanged(currentActivity)
        Logger2.log("curActivity: $currentActivity")
    }

    private fun getArk(messageId: Int) {
        // Launched on the Default scope. Nothing here waits for or inspects the outcome.
        scope.launch {
            arkRepository.getArk(messageId)
        }
    }

    /**
     * Measures how long the balance fetch takes and tracks it with the order id and game code. It
     * then moves to Main, because handlePay inflates and shows views. startTime is passed on so
     * the recharge URL can carry it.
     */
    private suspend fun getArkNum(
        msg: RechargeArkMsg,
        isPay: Boolean,
        mgs: RechargeResultMgs?
    ) {
        val startTime = System.currentTimeMillis()
        arkRepository.getArk { balance, _ ->
            val time = System.currentTimeMillis() - startTime
            EventTracker.trackPairs(
                AnalyticsEvents.C_PROFILE_FRIENDS_CLICK,
                "time" to time, "pay_order_id" to "${msg.cpOrderId}", "gamecode" to "${msg.gameId}"
            )
            withContext(Dispatchers.Main) {
                handlePay(msg, balance, isPay, mgs, startTime)
            }
        }
    }

    /**
     * Parses the price, picks a pay channel from rawData["payType"], then either opens recharge,
     * shows confirmation, or pays directly. A null payAmount becomes "0", so the price is 0. A
     * value such as "12.5" makes toLong throw, which reports 503 and stops.
     */
    private fun handlePay(
        msg: RechargeArkMsg,
        balance: Long,
        isPay: Boolean,
        result: RechargeResultMgs?,
        startTime: Long
    ) {
        val amount = msg.payAmount ?: "0"
        val price = runCatching { amount.toLong() }.getOrElse {
            reportResult(
                Resource.Failure(
                    503,
                    "amount is wrong data ${msg.payAmount}"
                ), msg.cpOrderId ?: ""
            )
            it.printStackTrace()
            return
        }
        // A missing payType key stringifies to "null", whose toInt throws, so payTunnel becomes
        // null and takes the channel-67 branch. "2" parses to 2, and a value like "3" falls to the
        // 506 branch.
        val payTunnel =
            runCatching { msg.rawData["payType"].toString().toInt() }.getOrNull()
        // payTunnel is written as 1 whatever payType was. mwPay writes it again before paying.
        msg.rawData["payTunnel"] = 1
        // Only the exact string "true" counts. Debug orders bypass the balance check and show the
        // two debug text views.
        val isDebug = msg.rawData["isDebug"]?.toString() == "true"
        when {
            payTunnel == null || payTunnel == 1 -> {
                msg.rawData["payChannel"] = 67
            }

            // Type 2 pays at once without a balance check or popup. Returning here skips the
            // timing event and the MakeFloatingTop post.
            payTunnel == 2 -> {
                msg.rawData["payChannel"] = 74
                scope.launch {
                    mwPay(msg, null, price)
                }
                return
            }

            else -> {
                reportResult(
                    Resource.Failure(
                        506,
                        "payType is wrong data $payTunnel"
                    ), "${msg.cpOrderId}"
                )
                return
            }
        }
        // Measured separately from startTime: only covers the balance check and dialog setup
        val arkPayStartTime = System.currentTimeMillis()
        // Example: price 300 and balance 120 gives needNum 180 in the URL. Only a first attempt
        // (isPay false) opens the recharge page and stores the pending order.
        if (balance < price && !isDebug) {
            if (!isPay) {
                // With no current activity, it returns before storing the pending order or
                // reporting anything.
                val activity = ActivityTracker.getCurrentActivityRef()?.get() ?: return
                if (activity is FragmentActivity) {
                    val url = GlobalContext.get().get<H5PageConfigInteractor>().getUrl(51L)
                        .toHttpUrl()
                        .newBuilder().addQueryParameter("product", Uri.encode("${msg.productName}"))
                        .addQueryParameter("price", price.toString())
                        .addQueryParameter("needNum", (price - balance).toString())
                        .addQueryParameter("gid", msg.gameId)
                        .addQueryParameter("productCode", msg.productCode.orEmpty())
                        .addQueryParameter("source", "ts_game").addQueryParameter(
                            "startTime",
                            startTime.toString()
                        )
                        .addQueryParameter(
                            "sceneCode",
                            "${msg.rawData["sceneCode"]}"
                        )
                        .build().toString()
                    // prepareRecharge runs before the dialog opens. The result template is passed
                    // to the dialog as JSON, or as null when there is none.
                    arkRepository.prepareRecharge()
                    dialog = WebViewNavActions
                        .showWebViewDialog(
                            activity,
                            url,
                            result?.let { GsonUtil.toJsonSafe(it) })
                }
                // The order is stored even when the activity is not a FragmentActivity and no
                // dialog was shown. 501 tells the game that this attempt failed, and payResult may
                // retry it later.
                pendingResultMgs = result
                pendingArkMsg = msg
                reportResult(
                    Resource.Failure(
                        501,
                        "insufficient balance"
                    ), msg.cpOrderId ?: ""
                )
            }
        } else if (showPayDialog) {
            EventTracker.trackPairs(
                AnalyticsEvents.C_PROFILE_SET_CLICK,
                "gamecode" to msg.gameId,
                "commodityid" to (msg.productCode ?: ""),
                "propprice" to "$price",
                "balance" to "$balance"
            )
            val activity = ActivityTracker.getCurrentActivityRef()?.get() ?: return
            // A fresh binding is inflated on every call, even when a popup is already displayed.
            val binding = ViewPayConfirmDialogBinding.inflate(activity.layoutInflater)
            // A view still on screen is cancelled first, so its order is answered and the new one
            // can be displayed.
            if (payViewShown) confirmBinding?.icon?.performClick()
            confirmBinding = binding
            // The icon acts as cancel. It tracks the choice, reports 504 for this order and
            // dismisses the popup.
            binding.icon.setOnClick {
                EventTracker.trackPairs(
                    AnalyticsEvents.C_PROFILE_SHOW,
                    "gamecode" to msg.gameId, "commodityid" to (msg.productCode
                        ?: ""), "choice" to "cancel"
                )
                reportResult(
                    Resource.Failure(
                        504,
                        "cancel by user"
                    ), msg.cpOrderId ?: ""
                )
                dismissPayView(binding)
            }
            // Both texts are visible only for debug orders.
            binding.confirmText.visibility = if (isDebug) View.VISIBLE else View.GONE
            binding.contentText.visibility = if (isDebug) View.VISIBLE else View.GONE
            binding.extraText.text = (msg.productName ?: "")
            // The price goes into cancelText and the current balance into titleText, each
            // formatted by NumberFormatter.
            binding.cancelText.text =
                NumberFormatter.format(price)
            binding.titleText.text = NumberFormatter.format(balance)
            // messageText acts as confirm. It shows loading, then pays with this binding so that
            // mwPay can hide the loading and dismiss the popup afterwards.
            binding.messageText.setOnClick {
                EventTracker.trackPairs(
                    AnalyticsEvents.C_PROFILE_SHOW,
                    "gamecode" to msg.gameId, "commodityid" to (msg.productCode
                        ?: ""), "choice" to "confirm"
                )
                binding.loadingView.setLoading()
                scope.launch {
                    mwPay(msg, binding, price)
                }
            }
            // confirmBinding and the click handlers are already set by this point.
            if (payViewShown) return
            payViewShown = true
            // Passing -1 to displayView is the popup manager's own argument. The view stays until
            // dismissPayView removes it.
            PopupManager.getInstance().displayView(activity, activity, binding.root, -1)
        } else {
            // When the language is configured to skip confirmation, payment starts at once with no
            // binding.
            scope.launch {
                mwPay(msg, null, price)
            }
        }
        // Tracks time since arkPayStartTime for the insufficient-balance, confirmation and
        // direct-pay branches. Early returns skip it.
        EventTracker.trackPairs(
            AnalyticsEvents.C_PROFILE_REVIEWS_CLICK,
            "time" to (System.currentTimeMillis() - arkPayStartTime),
            "pay_order_id" to "${msg.cpOrderId}", "gamecode" to "${msg.gameId}"
        )
        // After 500 ms, MakeFloatingTop is posted so that subscribers can react once the popup or
        // dialog is up.
        scope.launch {
            delay(500)
            EventBus.getDefault().post(MakeFloatingTop())
        }
    }

    /**
     * The flag is cleared before the activity lookup, so it resets even when no activity is
     * available to dismiss from.
     */
    private fun dismissPayView(binding: ViewPayConfirmDialogBinding) {
        payViewShown = false
        val activity = ActivityTracker.getCurrentActivityRef()?.get() ?: return
        PopupManager.getInstance().dismissView(activity, binding.root)
    }

    private fun startPay(msg: RechargeArkMsg?, isPay: Boolean, mgs: RechargeResultMgs?) {
        // A null message is reported as 502 with an empty order id, since no order id is
        // available.
        if (msg == null) {
            reportResult(
                Resource.Failure(
                    502,
                    "msg is null"
                ), ""
            )
            return
        }
        scope.launch {
            getArkNum(msg, isPay, mgs)
        }
    }

    /**
     * Rewrites rawData for the repository: payTunnel becomes 1, and gameId moves to gameCode. The
     * callback runs with the payment Resource as receiver. It toasts the outcome, reports it,
     * re-reads the balance for analytics and cleans up the popup if one was passed.
     */
    private suspend fun mwPay(
        msg: RechargeArkMsg,
        binding: ViewPayConfirmDialogBinding?,
        price: Long
    ) {
        msg.rawData["payTunnel"] = 1
        msg.rawData["gameCode"] = msg.gameId
        msg.rawData.remove("gameId")
        arkRepository.pay(msg.rawData) {
            withContext(Dispatchers.Main) {
                // With no current activity, the toast, the report, the tracking and the popup
                // cleanup are all skipped.
                val activity =
                    ActivityTracker.getCurrentActivityRef()?.get()
                        ?: return@withContext
                ToastUtil.showToast(
                    activity,
                    if (isSuccess) "Purchase Success" else getMessage()
                )
                // this@pay is the Resource that the pay callback runs on. Its code and message
                // are passed on to the game.
                reportResult(this@pay, msg.cpOrderId ?: "")
                // The balance is fetched again after payment so the tracked event records it.
                // result is "1" only when the payment code is 200, otherwise "2".
                arkRepository.getArk { balance, _ ->
                    EventTracker.track(
                        AnalyticsEvents.C_PROFILE_EDITPROFILE_CLICK,
                        hashMapOf<String, Any?>(
                            "is_debug" to (msg.rawData["isDebug"]?.toString() ?: ""),
                            "gamecode" to msg.gameId,
                            "commodityid" to (msg.productCode ?: ""),
                            "propprice" to "$price",
                            "balance" to "$balance",
                            "proporderid" to (msg.cpOrderId ?: ""),
                            "result" to if (this@pay.getCode() == 200) "1" else "2",
                            "failedcode" to "${this@pay.getCode()}",
                            "failedmsg" to "${this@pay.getMessage()}",
                            "orderid" to "${this@pay.getResOrNull()}"
                        )
                    )
                }
                // The binding is null on the direct-pay paths, so only the confirmation path hides
                // loading and dismisses.
                binding?.let {
                    it.loadingView.hide()
                    it.root.setVisible()
                    dismissPayView(it)
                }
            }
        }
    }

    /**
     * Sends on iapPayCallback with messageId 0, so results are matched by cpOrderId, not by
     * request. A missing code becomes 0 and a missing message becomes "".
     */
    private fun reportResult(result: Resource<Any?>, cpOrderId: String) {
        MessageSender.buildMessage(BridgeActionProtocols.iapPayCallback, 0,
            HashMap<String, Any>().apply {
                this["code"] = result.getCode() ?: 0
                this["message"] = result.getMessage() ?: ""
                this["cpOrderId"] = cpOrderId
            }
        )
    }

    /**
     * Runs on the main thread. runCatching absorbs any exception thrown while dismissing the popup
     * or the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseRechargeDialogEvent) {
        kotlin.runCatching {
            confirmBinding?.let { dismissPayView(it) }
            dialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Runs on the posting thread because no threadMode is given. Only the "PG_COIN" scene is
     * handled. Success with a stored order retries it with isPay true, and any other outcome drops
     * the stored order. Other scenes leave it untouched.
     */
    @Subscribe
    fun payResult(payResult: PayResult) {
        if (payResult.iapScene == "PG_COIN") {
            if (payResult.isSuccess) {
                pendingArkMsg?.let {
                    // The stored order is cleared before the retry, so it is retried only once.
                    val mgs = pendingResultMgs
                    pendingArkMsg = null
                    pendingResultMgs = null
                    startPay(it, true, mgs)
                    return
                }
            }
            pendingArkMsg = null
            pendingResultMgs = null
        }
    }

}
