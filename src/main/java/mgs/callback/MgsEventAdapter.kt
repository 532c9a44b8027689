/*
 * Supplies empty bodies for 23 of MgsEventListener's callbacks, so a subclass overrides only the
 * events it needs. Being abstract, it leaves onConnected, onReconnecting, onMemberUpdated,
 * onSystemMessage and onInviteReceived for every concrete subclass to implement.
 */
package mgs.callback

import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot

abstract class MgsEventAdapter : MgsEventListener {
    /**
     * Each default discards its event, so an event a subclass does not override is dropped without
     * any error.
     */
    override fun onDisconnected() {}
    override fun onError(message: String) {}
    override fun onKicked(reason: String) {}
    override fun onRoomInfoUpdated(roomInfo: MgsRoomInfo) {}
    override fun onRoomIdChanged(newRoomId: String) {}
    override fun onRoomStateSynced() {}
    override fun onRoomReset() {}
    override fun onRoomClosed() {}
    override fun onMemberJoined(member: Member) {}
    override fun onMemberLeft(member: Member) {}
    override fun onMemberKicked(member: Member) {}
    override fun onMembersSynced(members: List<Member>) {}
    override fun onPlayerCountChanged(count: Int) {}
    override fun onScreenshotShared(screenshot: MgsShareScreenshot, roomId: String) {}
    override fun onPlayerInfoChanged(userInfo: MgsPlayerInfo, isSelf: Boolean) {}
    override fun onGameStarted() {}
    override fun onChatMessage(text: String) {}
    override fun onMicStateChanged(isOpen: Boolean) {}
    override fun onReadyStateChanged(isReady: Boolean) {}
    override fun onVoiceChanged(isVoiceOn: Boolean) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
    override fun onPermissionsChanged(canLock: Boolean, canKick: Boolean, canChangePosition: Boolean) {}
    override fun onMemberPositionChanged(member: Member, oldPosition: Int) {}
}
