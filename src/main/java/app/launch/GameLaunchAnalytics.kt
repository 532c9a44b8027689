/*
 * Reports game launch analytics, keeping per-package launch state (start time, launch type,
 * resource bean, click time) in the analyticsHelper of a ServiceProvider fetched lazily from Koin.
 * recordLaunchStart stores that state and sends the start event. reportLaunchStart sends an event
 * built from the stored type and marks the package as not first launch. reportLaunchEnd computes
 * elapsed times from the stored start and then clears it, so it fires once per recorded start.
 * Three extension helpers fill the event maps with shared resource params, package, launch type,
 * game type and server type.
 */
package app.launch

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore as ServiceProvider
import app.di.ServiceLocator
import analytics.resid.ResIdMapBuilder
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import org.json.JSONObject

object GameLaunchAnalytics {
    /**
     * Resolved on first use, so the Koin container must be started before any method here is
     * called.
     */
    private val service by lazy(::resolveService)

    private fun resolveService(): ServiceProvider {
        return ServiceLocator.instance.get().koin.get()
    }

    /**
     * Returns analyticsHelper.isFirstLaunch as is; reportLaunchStart calls markNotFirstLaunch for
     * the package.
     */
    fun isInstalled(pkgName: String): Boolean = service.analyticsHelper.isFirstLaunch(pkgName)

    fun reportLaunchStart(
        pkgName: String,
        fromSource: String,
        gameId: String,
        isTs: Boolean
    ) {
        val launchType = service.analyticsHelper.getLaunchRecordType(pkgName)
        // A missing stored bean is replaced by a default ResIdBean, so the event params are still
        // built.
        val resIdBean = service.analyticsHelper.getResIdBean(pkgName) ?: ResIdBean()
        
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_RECORD_FINISH_DIALOG_CLOSE) {
            fillBasicLaunch(
                resIdBean = resIdBean,
                pkgName = pkgName,
                launchType = launchType,
                isTs = isTs,
                gameId = gameId,
            )
        }
        service.analyticsHelper.markNotFirstLaunch(pkgName)
    }

    fun reportLaunchEnd(
        pkgName: String,
        fromSource: String,
        gameId: String,
        isTs: Boolean
    ): Boolean {
        val launchStartTime = service.analyticsHelper.getLaunchRecordTime(pkgName)
        val resIdBean = service.analyticsHelper.getResIdBean(pkgName) ?: ResIdBean()
        // A recorded start of 0 or less means there is nothing to report, so it returns false
        // without sending.
        if (launchStartTime <= 0) return false

        // Both durations end at the current time, e.g. a start stored at 5000 and read at 9000
        // gives launchtime 4000.
        val launchTime = System.currentTimeMillis() - launchStartTime
        val loadingTime = System.currentTimeMillis() - resIdBean.getTimestamp()
        
        // Reset so the same launch is reported only once
        service.analyticsHelper.setLaunchRecordTime(pkgName, 0L)
        val launchType = service.analyticsHelper.getLaunchRecordType(pkgName)
        val taskStartTime = service.analyticsHelper.getLaunchGameClickTime(pkgName)
        val launchEndTime = System.currentTimeMillis()

        EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_RECORD_START_RECORD_FAILED) {
            fillLaunchDetails(
                resIdBean = resIdBean,
                pkgName = pkgName,
                launchTime = launchTime,
                launchType = launchType,
                isTs = isTs,
                gameId = gameId,
                loadingTime = loadingTime,
                taskStartTime = taskStartTime,
                launchEndTime = launchEndTime
            )
        }
        return true
    }

    fun recordLaunchStart(
        gameId: String,
        pkgName: String,
        isAlive: Boolean,
        isTs: Boolean,
        resIdBean: ResIdBean?
    ) {
        // isAlive picks hotLaunch, otherwise coldLaunch; this is the value that reportLaunchStart
        // and reportLaunchEnd later read back.
        val launchType = if (isAlive) "hotLaunch" else "coldLaunch"
        val startTime = System.currentTimeMillis()
        service.analyticsHelper.setLaunchRecordTime(pkgName, startTime)
        service.analyticsHelper.setLaunchRecordType(pkgName, launchType)
        // A null bean leaves any bean already stored for the package in place.
        resIdBean?.let { service.analyticsHelper.setResIdBean(pkgName, it) }
        
        val loadingTime = System.currentTimeMillis() - (resIdBean?.getTimestamp() ?: 0L)
        val launchTime = service.analyticsHelper.getLaunchGameClickTime(pkgName)

        EventTracker.dispatch(AnalyticsEvents.C_EVENT_START_LAUNCH_GAME) {
            fillAliveLaunch(
                resIdBean = resIdBean,
                gameId = gameId,
                pkgName = pkgName,
                isAlive = isAlive,
                launchType = launchType,
                isTs = isTs,
                loadingTime = loadingTime,
                launchTime = launchTime,
                launchEndTime = startTime,
            )
        }
    }

    private fun MutableMap<String, Any?>.fillBasicLaunch(
        resIdBean: ResIdBean,
        pkgName: String,
        launchType: String,
        isTs: Boolean,
        gameId: String,
    ) {
        putAll(ResIdMapBuilder.buildParams(resIdBean))
        put("packageName", pkgName)
        put("launchtype", launchType)
        put("game_type", getGameTypeName(isTs))
        put("gameid", gameId)
        put("mw_server_type", getServerTypeName(gameId))
    }

    private fun MutableMap<String, Any?>.fillAliveLaunch(
        resIdBean: ResIdBean?,
        gameId: String,
        pkgName: String,
        isAlive: Boolean,
        launchType: String,
        isTs: Boolean,
        loadingTime: Long,
        launchTime: Long,
        launchEndTime: Long,
    ) {
        putAll(ResIdMapBuilder.buildParams(resIdBean))
        put("gameid", gameId)
        put("packageName", pkgName)
        put("isalive", isAlive)
        put("launchtype", launchType)
        put("game_type", getGameTypeName(isTs))
        put("mw_server_type", getServerTypeName(gameId))
        put("loading_time", loadingTime)
        // launchTime is sent only when a click time was stored, e.g. a click at 2000 and a start
        // at 2600 give 600.
        if (launchTime > 0) {
            put("launchTime", launchEndTime - launchTime)
        }
    }

    private fun MutableMap<String, Any?>.fillLaunchDetails(
        resIdBean: ResIdBean,
        pkgName: String,
        launchTime: Long,
        launchType: String,
        isTs: Boolean,
        gameId: String,
        loadingTime: Long,
        taskStartTime: Long,
        launchEndTime: Long,
    ) {
        putAll(ResIdMapBuilder.buildParams(resIdBean))
        put("packageName", pkgName)
        put("launchtime", launchTime)
        put("launchtype", launchType)
        put("game_type", getGameTypeName(isTs))
        put("gameid", gameId)
        put("mw_server_type", getServerTypeName(gameId))
        // Reads the stored bean again rather than using the resIdBean argument, giving an empty
        // string when none is stored.
        put("game_version_name", service.analyticsHelper.getResIdBean(pkgName)?.sourceName.orEmpty())
        put("loading_time", loadingTime)
        // totalTime spans from the stored click time to the end stamp and is omitted when no click
        // time exists.
        if (taskStartTime > 0) {
            put("totalTime", launchEndTime - taskStartTime)
        }
    }

    // Maps the game's "attribute" value to its server type
    private fun getServerTypeName(gameId: String): String {
        val metaData = service.metaHelper.getTsGameExpand(gameId)
        // Unparseable metadata or a missing attribute yields 0 and so "unknown"; e.g.
        // {"attribute":2} gives "ds".
        return when (runCatching { JSONObject(metaData).optInt("attribute", 0) }.getOrDefault(0)) {
            1 -> "ls"
            2 -> "ds"
            else -> "unknown"
        }
    }

    private fun getGameTypeName(isTs: Boolean): String {
        return if (isTs) "ts" else "apk"
    }
}
