/*
 * Bridges the room interactor to a page: attachAndRefresh registers it as an interactor listener,
 * each room event becomes a MgsRoomListener call run on the main thread, and detach unregisters
 * it. Page actions go the other way as direct interactor calls. The room snapshots are read live
 * from the interactor on every access.
 */
package app.mgs.room2

import android.os.Handler
import android.os.Looper
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.im.MgsGameInviteEventInfo
import mgs.callback.MgsEventAdapter
import mgs.interactor.MgsInteractor2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MgsRoomController(
    listener: MgsRoomListener
) : MgsEventAdapter(), KoinComponent {

    private val model: MgsInteractor2 by inject()

    /**
     * Can be replaced after construction. Each event goes to whichever listener is set when it
     * reaches the main thread.
     */
    var listener: MgsRoomListener = listener

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The room's events arrive on the engine's and the network's threads; the page hears them on
     * the main thread.
     */
    private fun ui(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    override fun onRoomInfoUpdated(roomInfo: MgsRoomInfo) {
        ui { listener.onRoomInfoChanged(roomInfo) }
    }

    override fun onRoomClosed() {
        ui { listener.onRoomClosed() }
    }

    override fun onMemberJoined(member: Member) {
        ui { listener.onMemberUpdated(member) }
    }

    override fun onMemberLeft(member: Member) {
        ui { listener.onMemberRemoved(member) }
    }

    /**
     * A sync carries no messages, so the listener is told with null.
     */
    override fun onRoomStateSynced() {
        ui { listener.onMessagesLoaded(null) }
    }

    override fun onMemberUpdated(member: Member) {
        ui { listener.onMemberChanged(member) }
    }

    /** The interactor's cause: 0 the member left, 1 their voice changed (their row stays). */
    override fun onMemberPositionChanged(member: Member, oldPosition: Int) {
        // Any value other than 1 goes to onMemberAdded, not only 0.
        ui { if (oldPosition == 1) listener.onMemberChanged(member) else listener.onMemberAdded(member) }
    }

    override fun onMembersSynced(members: List<Member>) {
        ui { listener.onMembersLoaded(members) }
    }

    override fun onConnected() {}

    override fun onReconnecting() {}

    override fun onSystemMessage(message: MGSMessage) {
        ui { listener.onMessageAdded(message) }
    }

    override fun onInviteReceived(targetUid: String, accepted: Boolean, inviterUid: String) {
        // Nothing happens when memberList is null or has no member with targetUid. Otherwise
        // relation is set on the found member on the calling thread, and only the listener call is
        // posted.
        memberList?.firstOrNull { it.uuid == targetUid }?.apply {
            relation = "1"
            ui { listener.onMemberUpdated(this) }
        }
    }

    fun updateKeyword(keyword: String) {
        model.addFriendByUuid(keyword)
    }

    fun updateRoomState(openMic: Boolean, keyword: String, eventJson: String) {
        model.reportMicAction(openMic, keyword, eventJson)
    }

    /**
     * Each getter queries the interactor anew, so two reads can differ and any may be null.
     */
    val messageList: List<MGSMessage>? get() = model.getMessageHistory()
    val memberList: List<Member>? get() = model.getMembers()
    val gameDetail: GameDetailInfo? get() = model.getGameDetail()
    val roomInfo: MgsRoomInfo? get() = model.getRoomInfo()

    /**
     * Registering first means changes after the snapshot arrive as events. The snapshot call runs
     * on the caller's thread, not through ui.
     */
    fun attachAndRefresh() {
        model.addListener(this)
        listener.onRoomInfoChanged(roomInfo)
    }

    /**
     * Call this from the page's teardown so events stop reaching a hidden listener.
     */
    fun detach() {
        model.removeListener(this)
    }

    fun sendGameInvite(eventInfo: MgsGameInviteEventInfo) {
        model.onGameInvite(eventInfo)
    }

    fun onRoomAction(uid: String) {
        model.showUserCardByOpenId(uid)
    }

    fun onRoomMessage(openId: String) {
        model.showUserCardByUid(openId)
    }
}
