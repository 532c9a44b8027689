/*
 * Sends UGC analytics events through EventTracker, one method per fixed event constant. Each
 * method adds gameId under the "gameid" key only when it is non-null; otherwise the event is
 * dispatched without that parameter. gameId lives on a singleton, so the last assigned value
 * applies to every later call from anywhere.
 */
package app.exposure2

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker

object GameIdReporter {
    /**
     * Set this before calling a track method for the id to be attached; null sends events without
     * it.
     */
    var gameId: String? = null

    /**
     * The block fills the event's parameters; the same pattern repeats in every method below.
     */
    fun trackTemplateItemClick() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_TEMPLATE_ITEM_CLICK
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackTemplateItemNewBuildClick() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_TEMPLATE_ITEM_NEWBULID_CLICK
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackMyPageShow() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_MY_PAGE_SHOW
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackLikeProjectShow() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_LIKE_PROJECT_SHOW
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackLikeProject() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_LIKE_PROJECT_CLICK
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackNoticeClick() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_NOTICE_CLICK
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackTemplatePageShow() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_TEMPLATE_PAGE_SHOW
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackMyEstablishItemClick() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_MY_ESTABLISH_ITEM_CLICK
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackMyEstablishItemShow() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_MY_ESTABLISH_ITEM_SHOW
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackMyEstablishItemRoomClick() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_MY_ESTABLISH_ITEM_ROOM_CLICK
        ) { gameId?.let { this["gameid"] = it } }
    }

    fun trackMyEstablishItemDeleteClick() {
        EventTracker.dispatch(
            AnalyticsEvents.C_UGC_MY_ESTABLISH_ITEM_DELETE_CLICK
        ) { gameId?.let { this["gameid"] = it } }
    }
}
