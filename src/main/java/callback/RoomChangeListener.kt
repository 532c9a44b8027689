package callback

import app.friend.model.FriendInfo
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsRoomInfo

/**
 * Hears what happens in one MGS room (RoomController and its audio and chat parts tell it); every
 * event has an empty default, so a listener overrides the ones it shows.
 */
interface RoomChangeListener {
    fun onJoinRoomSuccess() {}
    fun onRoomOperationSuccess() {}
    fun onError(type: Int, errMsg: String) {}
    fun onLeaveRoom(reason: Int) {}
    fun onRoomInfoChanged(roomInfo: MgsRoomInfo?) {}
    fun onRoomStatusChanged(groupId: String, status: FriendInfo) {}
    fun onChatRoomIdReady(chatRoomId: String) {}
    fun onChatEnabledChanged(enabled: Boolean) {}
    fun onMemberAdded(member: Member) {}
    fun onMemberRemoved(member: Member) {}
    fun onMemberUpdated(member: Member) {}
    fun onMemberChanged(member: Member) {}
    fun onMemberListChanged(members: ArrayList<Member>?) {}
    fun onAudioStateChanged(open: Boolean, openId: String?) {}
    fun onAllAudioOpenChanged(open: Boolean) {}
    fun onMessageReceived(message: MGSMessage) {}
    fun onMessagesPrepended(messages: ArrayList<MGSMessage>) {}
    fun onMessagesCleared() {}
}
