/*
 * Decides whether to show an IM tip and manages the dialogs shown for private messages.
 * shouldShowNotice combines the account's chat-message switch with a cooldown read from a stored
 * JSON setting. markTipShown restarts that cooldown and may show one of a limited number of
 * toasts. showPrivateMessage creates a single input dialog lazily and skips repeats of the same
 * message. When text is sent, it is risk-checked before being posted on the event bus, and a
 * cancel or dismissDialog clears the dialog so the next call builds a new one.
 */
package app.prilatec

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore
import app.dialog.CustomInputDialog
import app.dialog.ScreenshotCallback
import app.mgs.launch.RoomActionLauncher
import app.resources.R
import app.data.base.ResourceUtils.getData
import app.data.base.ResourceUtils.isSuccess
import app.util2.GameHost
import app.util2.GsonUtil
import app.viewutil.ToastUtil
import com.talrotix.gpark.data.model.event.MgsSendTxtEvent
import com.talrotix.gpark.data.model.im.IMSettingInfo
import com.talrotix.gpark.data.model.notification.ImPrivateMessage
import elvotec.CpEventBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import mgs.interactor.FeedListener
import org.koin.core.context.GlobalContext
import timber.log.Timber

class ImNotificationManager(
    val imRepository: FeedListener,
) {

    /**
     * Both stores are fetched from Koin on first use, not at construction.
     */
    val imService: AccountStore by lazy { GlobalContext.get().get<AccountStore>() }
    val userService: AppDataStore by lazy { GlobalContext.get().get<AppDataStore>() }

    private var noticeDialog: CustomInputDialog? = null
    private var loadingDialog: GameHost? = null
    /**
     * Holds the last shown message, so a later call with the same receiveTime returns without
     * showing anything.
     */
    private var lastMessage: ImPrivateMessage? = null

    val shouldShowNotice: Boolean
        get() = isChatMessageEnabled && isShowIMTips

    /**
     * Defaults to enabled when no user info is cached.
     */
    val isChatMessageEnabled: Boolean
        get() = imService.userInfoCache.value?.chatMessageSwitch ?: true

    val isShowIMTips: Boolean
        get() {
            val lastTipsTime = userService.idStoreGroup.getImTipLastTime()
            val current = System.currentTimeMillis()
            // A null, blank or unparsable setting string yields null. Parse errors are only
            // logged.
            val setting = userService.playerCacheHelper.imTips.let {
                if (it == null) null else try {
                    if (it.isBlank()) null else GsonUtil.gson.fromJson(it, IMSettingInfo::class.java)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
            Timber.d(
                "isShowIMTips %s  %s  %s",
                lastTipsTime,
                current,
                GsonUtil.toJson(setting ?: "")
            )
            // The setting's time is in minutes: a time of 45 gives 45 * 60 * 1000 = 2,700,000 ms.
            // With no setting, the interval is 0, so any time after the last tip passes.
            val interval = (setting?.time ?: 0) * 60 * 1000L
            return current - lastTipsTime > interval
        }

    /**
     * onDismiss is called, with true, only when the dialog is cancelled.
     */
    fun showPrivateMessage(
        activity: Activity,
        context: Context,
        source: String?,
        message: ImPrivateMessage,
        startX: Float,
        startY: Float,
        bottomMargin: Float,
        onDismiss: (Boolean) -> Unit,
    ) {
        EventTracker.track(
            AnalyticsEvents.C_USER_BLOCK_DIALOG_SHOW,
            mapOf("gameid" to (source ?: ""))
        )
        // The dialog is built once and then reused, so the position arguments take effect only on
        // the call that creates it.
        if (noticeDialog == null) {
            noticeDialog = CustomInputDialog(activity, context, startX, startY, bottomMargin)
        }
        // This check runs after the dialog exists, so a repeated message leaves an existing dialog
        // untouched.
        if (lastMessage != null && lastMessage!!.receiveTime == message.receiveTime) {
            return
        }
        Timber.d("handlerPrivateMessage")
        lastMessage = message
        // A non-empty source sets the room flag, and onCancel resets it for the same source.
        if (!source.isNullOrEmpty()) {
            RoomActionLauncher.setFlag(true)
        }
        noticeDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
        val spannableString = SpannableString("")
        // The entered text reaches the onError path of this callback, which sends it.
        noticeDialog!!.showWithText(spannableString, object : ScreenshotCallback {
            override fun onCancel() {
                onDismiss(true)
                if (!source.isNullOrEmpty()) {
                    RoomActionLauncher.setFlag(false)
                }
                // Clearing the reference makes the next showPrivateMessage create a new dialog.
                noticeDialog = null
            }

            override fun onSuccess(text: String?) {
            }

            override fun onError(text: String?) {
                Timber.d("CustomInputDialog_sendMessage")
                EventTracker.track(
                    AnalyticsEvents.C_REVIEW_REPORT_CLICK,
                    mapOf("gameid" to (source ?: ""))
                )

                // Launched on GlobalScope, so the check is not tied to the dialog's or the
                // caller's lifetime.
                GlobalScope.launch {
                    imRepository.checkTextRisk(text.orEmpty(), null).collect { riskModel ->
                        val riskModel = if(isSuccess(riskModel)) getData(riskModel) else null
                        if (riskModel != null && riskModel.checkPass()) {
                            CpEventBus.instance.post(
                                MgsSendTxtEvent(
                                    message.sendUserId,
                                    text.orEmpty()
                                )
                            )
                            ToastUtil.show(context.getString(R.string.sensitive_message_system_notice))
                        } else {
                            ToastUtil.show(context.getString(R.string.sensitive_message_risk_tip))
                        }
                    }
                }
            }
        })
    }

    /**
     * The analytics source is "1" only when isBlackBoxSwitch is exactly false; null counts as "0".
     * Storing the current time as the last tip time restarts the isShowIMTips cooldown.
     */
    fun markTipShown(context: Context,isBlackBoxSwitch: Boolean?) {
        EventTracker.track(
            AnalyticsEvents.C_EVENT_P12_LOGIN_AUTH_RESULT,
           mapOf("source" to if (isBlackBoxSwitch == false) "1" else "0")
        )
        userService.idStoreGroup.setImTipLastTime(System.currentTimeMillis())
        showToastIfNeeded(context)
    }

    fun dismissDialog() {
        // Dismisses only while the owning activity is alive, but always drops the reference.
        if (noticeDialog?.activity?.isFinishing == false && noticeDialog?.activity?.isDestroyed == false) {
            noticeDialog?.dismiss()
        }
        noticeDialog = null
    }

    fun showLoading(context: Context) {
        // Any previous loading dialog is dismissed before the new one replaces it.
        loadingDialog?.dismiss()
        loadingDialog = GameHost().apply {
            show(context, R.style.HostLoadingDialog, 0)
        }
    }

    fun hideLoading() {
        // The reference is kept, so a later showLoading calls dismiss on it again.
        loadingDialog?.dismiss()
    }

    /**
     * Returns true only when a toast was shown.
     */
    fun showToastIfNeeded(context: Context) : Boolean {

        val setting = userService.playerCacheHelper.imTips.let {
            if (it == null) null else try {
                if (it.isBlank()) null else GsonUtil.gson.fromJson(it, IMSettingInfo::class.java)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
        val currentToastCount = userService.idStoreGroup.getImTipToastCount()
        // With no setting the limit is 0, so no toast appears. With a toastCount of 3, toasts show
        // on the first three calls as the stored count goes from 0 to 3.
        val max = setting?.toastCount ?: 0
        if (max > currentToastCount) {
            userService.idStoreGroup.setImTipToastCount(currentToastCount + 1)
            // Shows the setting's minutes, or 45 when the setting has no time.
            ToastUtil.show(context.getString(R.string.im_block_toast, "${setting?.time ?: 45}"))
            EventTracker.dispatch(AnalyticsEvents.C_EVENT_TS_DETAIL_LAUNCHING)
            return true
        }
        return false
    }
}
