/*
 * Sends two analytics events for the game detail screen: a download click and a detail-page entry.
 * Each tracking method calls EventTracker.dispatch with an event name and a lambda, passes the
 * lambda's receiver map to the matching companion function, and that function fills it. Callers
 * holding their own parameter map can reuse the same fill functions.
 */
package app.gamedetail

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import analytics.resid.ResIdMapBuilder

class GameDetailAnalytics {

    fun trackGameDetailClick(
        info: GameDetailInfo,
        clickType: Int,
        bean: ResIdBean
    ) {
        EventTracker.dispatch(AnalyticsEvents.C_CLICK_DOWNLOAD) {
            fillGameDetailParams(bean, info, clickType, this)
        }
    }

    fun trackGameEnter(
        gameId: String,
        packageName: String,
        enteredTimes: Long,
        gameType: String,
        bean: ResIdBean,
        creatorType: Int? = null
    ) {
        EventTracker.dispatch(AnalyticsEvents.C_APP_DETAIL) {
            fillGameEnterParams(bean, gameId, packageName, enteredTimes, gameType, creatorType, this)
        }
    }

    companion object {
        fun fillGameDetailParams(
            bean: ResIdBean,
            info: GameDetailInfo,
            clickType: Int,
            map: MutableMap<String, Any?>
        ) {
            // The bean's parameters go in first, so the explicit keys below overwrite any
            // same-named key they contain; if the bean produced a gameid, info.id replaces it.
            map.putAll(ResIdMapBuilder.buildParams(bean))
            map["gameid"] = info.id
            map["clickType"] = clickType
            map["packagename"] = info.getPackageName()
            map["game_type"] = info.typeToString()
        }

        fun fillGameEnterParams(
            bean: ResIdBean,
            gameId: String,
            packageName: String,
            enteredTimes: Long,
            gameType: String,
            creatorType: Int?,
            map: MutableMap<String, Any?>
        ) {
            map.putAll(ResIdMapBuilder.buildParams(bean))
            map["gameid"] = gameId
            map["packagename"] = packageName
            map["enteredTimes"] = enteredTimes
            map["game_type"] = gameType
            // A null creatorType leaves the key out entirely rather than storing a null value.
            creatorType?.let { map["creatortype"] = it }
        }
    }
}
