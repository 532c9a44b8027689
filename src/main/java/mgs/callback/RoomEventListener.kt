/*
 * Room callbacks for updates, text, renames, player info, leaving and switching; findMember
 * returns null when no member matches.
 */
package mgs.callback

import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsPlayerInfo

interface RoomEventListener {
    fun onRoomUpdated(isReset: Boolean, flag: String, value: String)
    fun onTextReceived(text: String)
    fun onNameChanged(selfName: String, otherName: String)
    fun onPlayerInfo(member: MgsPlayerInfo)
    fun onRoomLeft()
    fun onRoomSwitched()
    fun findMember(userId: String): Member?
}
