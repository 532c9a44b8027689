package app.member

import android.app.Activity
import app.api.GparkApi
import app.data.base.getData
import app.data.base.isSuccess
import app.logging.Logger2
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import com.meta.biz.ugc.model.MemberInfoMsg
import com.meta.biz.ugc.model.MemberRechargeMsg
import com.meta.biz.ugc.model.RechargeResultMgs
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.event.PayResult
import com.talrotix.gpark.data.model.member.MemberRequest
import com.talrotix.gpark.data.model.pay.IAPConstants
import com.talrotix.gpark.ui.base.RootNavHostFragmentActivity
import fennovio.FennoVioLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext

/**
 * The game's membership messages: its question "is the player a member" and its wish to buy the
 * membership, which goes to the app's recharge page (billing there answers unpaid).
 */
object MemberRechargeHelper {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The game's recharge waiting for the membership purchase's result. */
    private var pendingResult: RechargeResultMgs? = null

    /**
     * Answers the game with the player's membership: the first type-3 membership the backend
     * holds for the signed-in user (UserMemberInteractor's rule); none, or a failed request,
     * answers "not a member" (status 0).
     */
    fun onMemberInfo(messageId: Int) {
        scope.launch {
            val resource = GlobalContext.get().get<GparkApi>().fetchMemberList(MemberRequest(listOf(3))).first()
            val info = if (resource.isSuccess()) resource.getData()?.firstOrNull() else null
            Logger2.log("member info for game: $info")
            MessageSender.buildMessageWithData(
                BridgeActionProtocols.bridgeMemberInfo, messageId,
                MemberInfoMsg(
                    info?.type ?: 3, info?.status ?: 0, info?.level ?: 0,
                    info?.startTime ?: 0L, info?.endTime ?: 0L, info?.extra?.keyNum?.toIntOrNull() ?: 0
                )
            )
        }
    }

    /**
     * Opens the app's recharge page over [activity]; the game hears the membership purchase's
     * result ([result], filled from the PayResult of the VIP scenes) once billing gives one.
     */
    fun showMemberRecharge(activity: Activity, message: MemberRechargeMsg, result: RechargeResultMgs) {
        Logger2.log("member recharge for game ${message.gameId}")
        pendingResult = result
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        RootNavHostFragmentActivity.start(activity, R.id.RECHARGE, null)
    }

    @Subscribe
    fun onPayResult(payResult: PayResult) {
        if (payResult.iapScene != IAPConstants.IAP_SCENE_VIP_PLUS && payResult.iapScene != IAPConstants.IAP_SCENE_VIP_PLUS_RENEW) return
        val result = pendingResult ?: return
        pendingResult = null
        // A failed purchase carries billing's code (0 when it gives none) and reason.
        if (!payResult.isSuccess) result.code = payResult.code ?: 0
        result.amount = payResult.amount
        result.message = payResult.reason
        FennoVioLifecycle.reportRechargeResult(result)
    }
}
