/*
 * Callback interface for room events covering chat messages, players, votes, permissions, speaker,
 * mic and camera state, and the room's lifecycle. Implementers must override every method except
 * onSessionReset, onInviteCancelled and onCameraStateChanged, which have empty defaults.
 */
package mgs.room

import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot

interface MgsRoomCallback {

    /**
     * The list may be null, so implementers must handle that case.
     */
    fun onMessagesUpdated(messages : List<MGSMessage>?)

    fun onNotifyChanged(unread: Boolean, tag: String?)

    fun onSessionReset() {}

    fun onScreenshotShared(data: MgsShareScreenshot, path: String?, preview: String?)

    fun onVoteChanged(isVoting: Boolean, activeRate: Int, acceptRate: Int)

    fun onRoomStatusChanged(status: Int)

    /**
     * player may be null, so implementers must check it before use.
     */
    fun onPlayerStateChanged(player: MgsPlayerInfo?, isPreparing: Boolean)

    fun onGameStarted()

    fun onPlayerCountChanged(size: Int)

    fun onLockStateChanged(isLocked: Boolean)

    fun onInviteCancelled() {}

    fun onInviteReceived(key: String)

    fun onReconnecting()

    fun onKickedOut(roomId: String)

    fun onMessageReceived(message: MGSMessage)

    fun onPermissionsChanged(canSetCamera: Boolean, canSetMic: Boolean, canSetMute: Boolean)

    fun onRoomClosed()

    fun onRoomNameChanged(name: String)

    fun onSpeakerStateChanged(enable: Boolean)

    fun onCameraStateChanged(enable: Boolean) {}

    fun onMicStateChanged(enable: Boolean)

    fun onRoomLeft()

    fun onErrorMessage(message: String?)
}
