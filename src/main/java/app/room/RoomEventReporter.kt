/*
 * Turns room-list and room-session actions into analytics events. Each method sends one fixed
 * event key from AnalyticsEvents to EventTracker, either bare or with key-value properties taken
 * from its arguments or a ChatRoomInfo. The object holds no state, so callers may use these
 * methods in any order.
 */
package app.room

import com.talrotix.gpark.data.model.room.ChatRoomInfo
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker

object RoomEventReporter {
    /**
     * Takes plain strings rather than a ChatRoomInfo, so the caller supplies name, theme and style
     * itself; type is sent under the "style" key.
     */
    fun reportRoomResult(roomName: String, theme: String, result: String, type: String) {
        EventTracker.trackPairs(
            AnalyticsEvents.C_EVENT_CLICK_GAME_LOGIN,
            "result" to result,
            "roomname" to roomName,
            "theme" to theme,
            "style" to type
        )
    }

    /**
     * A null tag is sent as an empty theme, so the property is always present; page goes out as
     * show_categoryid.
     */
    fun reportRoomShow(roomInfo: ChatRoomInfo, page: Int){
        EventTracker.trackPairs(
            AnalyticsEvents.C_EVENT_CLICK_CLOSE_MGS_USER,
            "show_categoryid" to page,
            "roomname" to roomInfo.roomName,
            "gameId" to roomInfo.platformGameId,
            "theme" to (roomInfo.tag ?: ""),
            "roomid" to roomInfo.roomId,
            "alivetime" to roomInfo.aliveTime,
            "online" to roomInfo.number,
            "style" to roomInfo.roomStyle,
        )
    }
    /**
     * Same room fields as reportRoomShow without alivetime and online, under a different event
     * key.
     */
    fun reportRoomClick(roomInfo: ChatRoomInfo, page: Int){
        EventTracker.trackPairs(
            AnalyticsEvents.C_UGC_TEMPLATE_TAB_PAGE_CLICK,
            "roomname" to roomInfo.roomName,
            "gameId" to roomInfo.platformGameId,
            "theme" to (roomInfo.tag ?: ""),
            "roomid" to roomInfo.roomId,
            "show_categoryid" to page,
            "style" to roomInfo.roomStyle,
        )
    }

    /**
     * The room fields of reportRoomClick plus the caller's result string.
     */
    fun reportRoomFinish(roomInfo: ChatRoomInfo, result:String, page: Int){
        EventTracker.trackPairs(
            AnalyticsEvents.C_EVENT_CLICK_MGS_GAME_QUIT,
            "roomname" to roomInfo.roomName,
            "gameId" to roomInfo.platformGameId,
            "theme" to (roomInfo.tag ?: ""),
            "roomid" to roomInfo.roomId,
            "show_categoryid" to page,
            "result" to result,
            "style" to roomInfo.roomStyle,
        )
    }

    /**
     * Carries the same properties as reportRoomShow but under a different event key.
     */
    fun reportRoomExpose(roomInfo: ChatRoomInfo, page: Int){
        EventTracker.trackPairs(
            AnalyticsEvents.C_UGC_DETAIL_PAGE_DRAFT_CANCEL_CLICK,
            "show_categoryid" to page,
            "roomname" to roomInfo.roomName,
            "gameId" to roomInfo.platformGameId,
            "theme" to (roomInfo.tag ?: ""),
            "roomid" to roomInfo.roomId,
            "online" to roomInfo.number,
            "alivetime" to roomInfo.aliveTime,
            "style" to roomInfo.roomStyle,
        )
    }

    /**
     * number is sent as given, with no range check.
     */
    fun reportRoomNumber(number:Int){
        EventTracker.trackPairs(
            AnalyticsEvents.C_UGC_DETAIL_PAGE_DRAFT_CONFIRM_CLICK,
            "roomnumber" to number
        )
    }

    /**
     * This and the three reporters below send their event key with no properties.
     */
    fun reportRoomListExpose(){
        EventTracker.track(AnalyticsEvents.C_UGC_DETAIL_PAGE_DRAFT)
    }

    fun reportRoomEnter(){
        EventTracker.track(AnalyticsEvents.C_EVENT_CLICK_MGS_USER)
    }
    fun reportRoomOpen(){
        EventTracker.track(AnalyticsEvents.C_EVENT_SHOW_MGS_ROOM_TIME)
    }

    fun reportRoomCreate(){
        EventTracker.track(AnalyticsEvents.C_UGC_TEMPLATE_PAGE_LIST_SHOW)
    }

}
