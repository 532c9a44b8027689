/*
 * Page-side callbacks that MgsRoomController posts to the main thread. onRoomInfoChanged is also
 * called straight from attachAndRefresh and from the page itself.
 */
package app.mgs.room2

import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsRoomInfo

interface MgsRoomListener {
    fun onMemberAdded(member: Member)
    fun onRoomInfoChanged(roomInfo: MgsRoomInfo?)
    fun onRoomClosed()
    fun onMessagesLoaded(messages: List<MGSMessage>?)
    fun onMemberUpdated(member: Member)
    fun onMembersLoaded(members: List<Member>?)
    fun onMemberRemoved(member: Member)
    fun onMessageAdded(message: MGSMessage)
    fun onMemberChanged(member: Member)
}
