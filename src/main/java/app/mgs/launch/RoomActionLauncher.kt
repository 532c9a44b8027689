package app.mgs.launch

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dialog.BanBlockDialog
import app.gameweb.GameWebDialog
import app.dialog.GameQrCodeDialog
import app.dialog.MgsDanmuDurationDesDialog
import app.dialog.MgsInputDialog
import app.dialog.MgsReportUserDialog
import app.dialog.MgsScreenshotDialog
import app.dialog.MgsUgcCardDialog
import app.dialog.QuitGameConfirmDialog
import app.navigation.DeepLinkRouter
import app.screenrecord.CountDownDialog
import app.screenrecord.GameScreenRecordEndDialog
import app.viewutil.ToastUtil
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.event.InGameOpenWebEvent
import mgs.callback.RoomEventListener
import mgs.callback.StartStopListener
import java.util.WeakHashMap

/**
 * Opens the panels and pages of the in-game room over the game's activity, and keeps whether an
 * app notice is shown over the game.
 */
object RoomActionLauncher {

    val instance: RoomActionLauncher get() = this

    @Volatile
    var isNoticeShowing = false
        private set

    /** The dialogs shown over each game activity, closed when it goes. */
    private val shown = WeakHashMap<Dialog, Activity>()

    /** The player card open now, kept up to date as its member changes. */
    private var playerCard: Pair<MgsPlayerInfo, RoomEventListener>? = null

    fun setFlag(showing: Boolean) {
        isNoticeShowing = showing
    }

    /** An app notice in front of the game: the room's floating views then stay under it. */
    fun isForeground(): Boolean = isNoticeShowing

    /**
     * A paused game (no activity) or a non-fragment activity opens nothing.
     */
    fun openWeb(activity: Activity?, event: InGameOpenWebEvent) {
        val host = activity as? FragmentActivity ?: return
        if (host.isFinishing || host.isDestroyed || event.url.isBlank()) return
        GameWebDialog.show(host, event) {}
    }

    private fun show(activity: Activity, dialog: Dialog) {
        if (activity.isFinishing || activity.isDestroyed) return
        shown[dialog] = activity
        dialog.setOnDismissListener { shown.remove(dialog) }
        dialog.show()
    }

    fun onActivityDestroyed(activity: Activity) {
        shown.filterValues { it === activity }.keys.toList().forEach { runCatching { it.dismiss() } }
        if (shown.isEmpty()) playerCard = null
    }

    /** Leaving the game: confirm quits, cancel stays. */
    fun showQuitGame(activity: Activity, context: Context, listener: StartStopListener) {
        show(
            activity,
            QuitGameConfirmDialog(
                context, activity, listener, true, true,
                context.getString(R.string.dialog_exit_title),
                context.getString(R.string.dialog_leave_msg),
                context.getString(R.string.exit_text),
            ),
        )
    }

    /** The room's player count changed: confirm opens the game, cancel stays. */
    fun onPlayerCount(activity: Activity, context: Context, count: Int, listener: StartStopListener) {
        show(
            activity,
            QuitGameConfirmDialog(
                context, activity, listener, true, true,
                context.getString(R.string.player_count, count.toString()),
                "",
                context.getString(R.string.confirm),
            ),
        )
    }

    /** The room blocked ("block") or banned ("ban") the player, with the reason. */
    fun onInvite(context: Context, activity: Activity, type: String, reason: String) {
        show(activity, BanBlockDialog(context, activity, type, reason))
    }

    fun onNotifyRefresh() {
        playerCard?.let { (player, listener) -> listener.onPlayerInfo(player) }
    }

    /** A member of the room changed: an open card of that member shows the change. */
    fun notifyMember(member: Member) {
        val (player, listener) = playerCard ?: return
        if (player.uuid == member.uuid) listener.onPlayerInfo(player)
    }

    fun openPlayerCard(player: MgsPlayerInfo, activity: Activity, context: Context, gameDetail: GameDetailInfo, listener: RoomEventListener) {
        openPlayerCardLegacy(player, activity, context, gameDetail, listener)
    }

    fun openPlayerCardLegacy(player: MgsPlayerInfo, activity: Activity, context: Context, gameDetail: GameDetailInfo?, listener: RoomEventListener) {
        val card = player to listener
        playerCard = card
        val dialog = MgsUgcCardDialog(context, activity, gameDetail, player, listener)
        show(activity, dialog)
        dialog.setOnDismissListener {
            shown.remove(dialog)
            if (playerCard === card) playerCard = null
        }
    }

    /** Reporting a player of the room ([gameId] goes with the report). */
    fun showReportDialog(context: Context, activity: Activity, userId: String?, userName: String?, gameId: String) {
        show(activity, MgsReportUserDialog(context, activity, userId.orEmpty(), userName.orEmpty(), gameId))
    }

    /** A player's profile page in the app (the userHome link), the app brought in front of the game. */
    fun showPlayerProfile(context: Context, activity: Activity, uuid: String?, nickname: String?, gameId: String) {
        if (uuid.isNullOrEmpty()) return
        DeepLinkRouter.startWithUri(context, DeepLinkRouter.buildGparkUriWithParams("userHome", mapOf("uuid" to uuid, "userName" to nickname)), "mgs")
    }

    fun onReportSucceed(context: Context, activity: Activity) {
        ToastUtil.show(context, R.string.report_success)
    }

    fun shareScreenshot(activity: Activity, context: Context, screenshot: MgsShareScreenshot, gameId: String?, gameName: String?) {
        show(activity, MgsScreenshotDialog(context, activity, screenshot, gameName, gameId.orEmpty()))
    }

    /** Three seconds counted down over the game before a recording starts. */
    fun showCountDown(context: Context, activity: Activity, onFinish: () -> Unit) {
        show(activity, CountDownDialog(context, activity, 3, onFinish))
    }

    fun showShareDialog(
        path: Uri,
        gameId: String,
        gameName: String,
        text: String,
        activity: Activity,
        context: Context,
        onDismiss: () -> Unit,
    ) {
        show(activity, GameScreenRecordEndDialog(path, gameId, gameName, text, activity, context as Application, onDismiss))
    }

    /** The room's share QR code for [jumpUrl], with the room's number under it. */
    fun launch(jumpUrl: String, roomShowNum: String, activity: Activity, context: Context, gameInfo: GameDetailInfo?) {
        show(activity, GameQrCodeDialog(context, activity, gameInfo, jumpUrl, roomShowNum))
    }

    /** How long the player may not send bullet comments. */
    fun launchRoom(context: Context, activity: Activity, hours: Long) {
        show(activity, MgsDanmuDurationDesDialog(activity, context, hours))
    }

    fun launchActionPanel(context: Context, activity: Activity, hint: String, content: String, maxLength: Int, listener: MgsInputDialog.InputListener) {
        showInputDialog(context, activity, hint, content, maxLength, listener)
    }

    /** The game asks for text (its messages arrive off the main thread): the input dialog over its screen. */
    fun showInputDialog(context: Context, activity: Activity, hint: String, content: String, maxLength: Int, listener: MgsInputDialog.InputListener) {
        activity.runOnUiThread {
            val dialog = MgsInputDialog(activity, context)
            show(activity, dialog)
            dialog.showInput(hint, content, maxLength, listener)
        }
    }
}
