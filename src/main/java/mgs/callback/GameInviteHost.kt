/*
 * Host side of game invites: supplies a nullable activity, game detail and room info, and receives
 * invite events and accepted room ids.
 */
package mgs.callback

import android.app.Activity
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.im.MgsGameInviteEventInfo

interface GameInviteHost {
    fun getActivity(): Activity?
    fun getGameDetail(): GameDetailInfo?
    fun getRoomInfo(): MgsRoomInfo?
    fun onInviteEvent(inviteInfo: MgsGameInviteEventInfo)
    fun onInviteAccepted(roomId: String)
}
