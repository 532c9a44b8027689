/*
 * Declares callbacks for a see-all click and for clicking or joining a chat room.
 */
package app.community.feed

import com.talrotix.gpark.data.model.room.ChatRoomInfo

interface CommunityTitleListener {

    fun onSeeAllClick()

    fun onRoomClick(room: ChatRoomInfo)

    fun onRoomJoin(room: ChatRoomInfo)
}
