/*
 * Declares 28 callbacks for room session events. They cover connection and errors, room info and
 * lifecycle, member joins, leaves, updates and positions, chat and system messages, voice, mic,
 * ready and lock state, permissions, screenshots and invites. Implementers must supply every
 * method, while MgsEventAdapter supplies empty bodies for all but five.
 */
package mgs.callback

import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot

interface MgsEventListener {
    fun onConnected()
    fun onDisconnected()
    fun onReconnecting()
    fun onError(message: String)
    fun onKicked(reason: String)
    fun onRoomInfoUpdated(roomInfo: MgsRoomInfo)
    fun onRoomIdChanged(newRoomId: String)
    fun onRoomStateSynced()
    fun onRoomReset()
    fun onRoomClosed()
    fun onMemberJoined(member: Member)
    fun onMemberLeft(member: Member)
    fun onMemberUpdated(member: Member)
    fun onMemberKicked(member: Member)
    fun onMembersSynced(members: List<Member>)
    fun onSystemMessage(message: MGSMessage)
    fun onPlayerCountChanged(count: Int)
    fun onScreenshotShared(screenshot: MgsShareScreenshot, roomId: String)
    fun onPlayerInfoChanged(userInfo: MgsPlayerInfo, isSelf: Boolean)
    fun onGameStarted()
    fun onChatMessage(text: String)
    fun onMicStateChanged(isOpen: Boolean)
    fun onReadyStateChanged(isReady: Boolean)
    fun onVoiceChanged(isVoiceOn: Boolean)
    fun onLockStateChanged(isLocked: Boolean)
    /**
     * All three permission flags arrive in one call, so a handler always sees the full set
     * together.
     */
    fun onPermissionsChanged(canLock: Boolean, canKick: Boolean, canChangePosition: Boolean)
    fun onMemberPositionChanged(member: Member, oldPosition: Int)
    fun onInviteReceived(roomId: String, isAccepted: Boolean, type: String)
}
