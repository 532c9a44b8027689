package analytics

import app.analytics3.AnalyticsEvents
import com.meta.pandora.data.entity.Event

/** The events page and avatar trackers report, as defined in [AnalyticsEvents]. */
object EventDefs {
    fun pageExposureEvent(): Event = AnalyticsEvents.C_EVENT_SHOW_PAGE
    fun pageStayEvent(): Event = AnalyticsEvents.APP_PAGE_TIME
    fun reward2Event(): Event = AnalyticsEvents.C_AF_PLAYTIME2
    fun reward3Event(): Event = AnalyticsEvents.C_AF_PLAYTIME3
    fun reward7Event(): Event = AnalyticsEvents.C_AF_PLAYTIME7
    fun avatarShowEvent(): Event = AnalyticsEvents.C_NBLAND_AVATAR_SHOW
}
