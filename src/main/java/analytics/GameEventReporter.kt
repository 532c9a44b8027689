/*
 * Forwards an allow-listed subset of analytics events to a Reporter taken from the service locator
 * and drops every other kind. reportEvent looks the event kind up in a fixed set, and only on a
 * match is the Reporter resolved, once and lazily, then given the kind, an empty JSON object and
 * the params as JSON.
 */
package analytics

import com.meta.pandora.data.entity.Event
import app.di.ServiceLocator
import app.analytics3.AnalyticsEvents
import org.json.JSONObject
import analytics.reporter.Reporter

object GameEventReporter:Any() {
    // Event kinds that are also forwarded to the reporter
    private val eventKinds: Set<String> = setOf("c_app_time",
        "c_tab_click",
        "c_app_detail",
        "c_click_download",
        "c_event_launch_game_success",
        "c_event_play_game_status",
        "c_play_game",
        "c_event_show_page",
        "c_login_succeed",
        "c_mw_login_room_manager_ready",
        "c_mw_start_assign_room_over2",
        "c_mw_start_link_ds_over",
        "c_mw_start_game_open",
        "c_af_playtime15",
        "c_af_playtime20",
        "c_af_playtime25",
        "c_af_playtime30",
        "c_af_playtime40",
        "c_af_playtime50",
        "c_af_playtime1",
        "c_af_playtime2",
        "c_af_playtime3",
        "c_af_playtime7",
        "c_af_played_game_1",
        "c_af_played_game_2",
        "c_af_played_game_3",
        "c_af_played_game_4",
        "c_af_played_game_5",
        "c_af_played_game_more_than_5",
        "c_af_age_9_18",
        "c_se_api_request_time_le80",
        "c_se_api_request_time_le100",
        "c_se_api_request_time_le120",
        "c_se_api_request_time_le140",
        "c_se_api_request_time_le160",
        "c_se_api_request_time_le180",
        "nickname_page_next_click",
        AnalyticsEvents.mainProcessStartEvent.kind, AnalyticsEvents.mmyStartEvent.kind
    )

    /**
     * Kotlin's default lazy is synchronized, so the locator is queried at most once on success; if
     * the lookup throws, the next allowed event tries again.
     */
    private val reporterLazy: Lazy<Reporter> = lazy {
        provideReporter()
    }

    private fun provideReporter() = ServiceLocator.get().get<Reporter>()


    private val reporter: Reporter
        get() = reporterLazy.value

    /**
     * Events outside the set never resolve the Reporter; null params go out as an empty object, so
     * reportEvent(c_tab_click, null) sends c_tab_click, {}, {}.
     */
    fun reportEvent(event: Event, params: Map<String, Any?>?) {
        if (eventKinds.contains(event.kind)) {
            reporter.report(event.kind, JSONObject(), JSONObject(params ?: mutableMapOf()))
        }
    }
}
