/*
 * Measures how long a game stays in the foreground and reports that time to a backend and to
 * analytics, only in the process that hosts the game. After the application is created, a
 * main-looper Handler posts itself a message every 5 seconds; each tick adds 5 seconds to two
 * in-memory counters and to several persisted totals while the game is in front, then calls
 * checkWhenPoll. checkWhenPoll reports to the backend and sends analytics once the counters pass
 * their thresholds, and right away once the game has left the foreground. Activity resume and
 * pause also tell the backend the current state. Host callbacks for switching or leaving a game
 * reset or flush the counters.
 */
package gametime

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GameApi
import app.cache.local.AppDataStore
import app.mw.GameHost
import app.util2.ForegroundChecker
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import analytics.resid.ResIdMapBuilder
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import org.json.JSONObject

class GameTimeLifecycle(
    private val application: Application,
    private val gameHost: GameHost?
) : LifecycleCallbacks(), KoinComponent {


    /**
     * The activity most recently resumed, cleared on its own pause; isGameForeground passes it to
     * the foreground check.
     */
    private var currentActivity: Activity? = null

    /**
     * Milliseconds of foreground play since the last backend report; read and written on the main
     * thread only.
     */
    private var playedTimeMs = 0L

    /**
     * Milliseconds of foreground play since the last play-time analytics event; like playedTimeMs,
     * changed only on the main thread.
     */
    private var remoteTimeMs = 0L

    /**
     * Stays false until onAfterApplicationCreated runs, so resume and pause events before that do
     * not reach the backend.
     */
    private var isMainProcess = false
     
    private val dataStore: AppDataStore by lazy {
        GlobalContext.get().get()
    }

    private val api: GameApi by lazy {
        getKoin().get()
    }

    /**
     * Each message with what == 1 posts the next one before its coroutine finishes, so the loop
     * runs every POLL_INTERVAL_MS until its messages are removed. Returning true marks the message
     * as handled.
     */
    private val handler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper()) { message ->
            var handled = false
            if (message.what == 1) {
                GlobalScope.launch(Dispatchers.Main) {
                    val gameId = getGameId()
                    val gamePkg = getPackageName(application)
                    val isForeground = isGameForeground()
                    if (isForeground) {
                        // Time counts only while the game is in front; a background tick adds
                        // nothing but still lets checkWhenPoll flush what is pending.
                        updatePlayedTimeCache(gameId, gamePkg, POLL_INTERVAL_MS)
                    }
                    // In the background both flags are true, so any nonzero counter is flushed on
                    // the first background tick.
                    checkWhenPoll(
                        gameId = gameId,
                        gamePkg = gamePkg,
                        noNeedNotify = isForeground.not(),
                        noNeedSend = isForeground.not()
                    )
                }
                handler.sendEmptyMessageDelayed(1, POLL_INTERVAL_MS)
                handled = true
            }
            handled
        }
    }

   

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // The paused screen is no longer the one in front.
        if (currentActivity === activity) currentActivity = null
        if(isMainProcess){
            notifyBackendResumePause()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        currentActivity = activity
        if(isMainProcess){
            notifyBackendResumePause()
        }
    }

    override fun onAfterApplicationCreated(application: Application) {
        super.onAfterApplicationCreated(application)
        // This must be set before startPoll and before any resume or pause, because both paths
        // depend on it.
        isMainProcess = isGameProcess(application, Process.myPid())
        if (isMainProcess){
            GlobalScope.launch {
                initGameTime(getGameId())
            }
            startPoll()
        } else {
            // Other processes drop any pending poll messages; reading the handler here also
            // creates it.
            handler.removeCallbacksAndMessages(null)
        }
    }

      
    private suspend fun checkWhenPoll(
        gameId: String,
        gamePkg: String,
        noNeedNotify: Boolean,
        noNeedSend: Boolean,
        needReset: Boolean = false,
    ) {
        withContext(Dispatchers.Main){
            // && binds tighter than ||. In the foreground, 12 ticks of 5 s reach 60000 ms and
            // trigger a report. In the background, 15000 ms is enough because noNeedNotify is
            // true.
            if(playedTimeMs > 0 && noNeedNotify || playedTimeMs >= reportIntervalMs){
                // 运行中达到了1分钟进一次
                playedTimeMs = 0
                reportRemoteGameTime(gameId)
            }
            // With the default 10 s interval, two foreground ticks send the event. A partial count
            // is sent only when noNeedSend is true.
            if(remoteTimeMs > 0 && noNeedSend || remoteTimeMs >= analyticsIntervalMs){
                // 已经进后台了还没有上传埋点
                remoteTimeMs = 0
                sendGameTimeAnalytics(gameId, gamePkg)
            }
            // The reset runs after both checks, so counters that were just flushed and counters
            // still below their thresholds are both cleared.
            if(needReset){
                playedTimeMs = 0
                remoteTimeMs = 0
            }
            // The daily checks run on every call, whether or not anything was reported.
            dealDayPlayedGameTime()
            dealDayPlayedGameCount(gamePkg)
        }
     
    }

    /**
     * 当天打开过的游戏数量
     */
    suspend fun dealDayPlayedGameCount(gamePkg: String) {
        withContext(Dispatchers.IO) {
            // The key is the calendar date in the default time zone, so each day has its own list
            // of packages. Locale.ROOT keeps the digits the same in every locale.
            val nowDateString = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(System.currentTimeMillis())) // 获取当前时间
            val analyticsHelper = dataStore.getAnalyticsHelper()
            val set = analyticsHelper.getDayPlayGameList(nowDateString)
            // Events fire only when a package is added for the first time that day. A sixth or
            // later package tracks one shared event.
            if (!set.contains(gamePkg)){
                val newSet = set + gamePkg
                analyticsHelper.setDayPlayGameList(nowDateString, newSet)
                when(newSet.size) {
                    1 -> EventTracker.track(AnalyticsEvents.SECURITY_CHANGEPASSWORD_RESULT)
                    2 -> EventTracker.track(AnalyticsEvents.SECURITY_CONNECTED_RESULT)
                    3 -> EventTracker.track(AnalyticsEvents.C_SE_CONVERSION_DATA_RECEIVED)
                    4 -> EventTracker.track(AnalyticsEvents.SE_START_FINISH)
                    5 -> EventTracker.track(AnalyticsEvents.C_SE_CONVERSION_DATA_EXCEPTION)
                    else -> EventTracker.track(AnalyticsEvents.C_INVESTIGATION_NOTICE_SHOW)
                }
            }
        }
    }


    /**
     * 当前游戏在当天玩了多久
     */
    suspend fun dealDayPlayedGameTime() {
        withContext(Dispatchers.IO) {
            val nowDateString = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(System.currentTimeMillis())) // 获取当前时间
            val analyticsHelper = dataStore.getAnalyticsHelper()
            val lastGameTimeLocal = analyticsHelper.getRecentPlayDuration(nowDateString) // 已经统计的游戏时间
            // Each threshold fires at most once per day, because the tracked flag is stored under
            // the date. For example, 32 minutes gives the 15, 20, 25 and 30 minute events on the
            // first check, and later checks skip them.
            listOf(
                Pair(TimeUnit.MINUTES.toMillis(15), AnalyticsEvents.C_INVESTIGATION_CLICK_SUBMIT),
                Pair(TimeUnit.MINUTES.toMillis(20),AnalyticsEvents.C_INVESTIGATION_CLICK_FEMALE),
                Pair(TimeUnit.MINUTES.toMillis(25),AnalyticsEvents.C_INVESTIGATION_CLICK_MALE),
                Pair(TimeUnit.MINUTES.toMillis(30),AnalyticsEvents.C_INVESTIGATION_CLICK_OTHER),
                Pair(TimeUnit.MINUTES.toMillis(40),AnalyticsEvents.C_INVESTIGATION_CLICK_CHOOSE_BIRTHDAY),
                Pair(TimeUnit.MINUTES.toMillis(50),AnalyticsEvents.C_INVESTIGATION_CLICK_CLOSE),
            ).forEach { (timeThreshold, event) ->
                if (lastGameTimeLocal >= timeThreshold && !analyticsHelper.isPlayDurationTracked(nowDateString, timeThreshold)) {
                    EventTracker.track(event)
                    analyticsHelper.setPlayDurationTracked(nowDateString, timeThreshold)
                }
            }
        }
    }

    /**
     * This resets the counters for the new id without flushing the old game's counts.
     */
    suspend fun dealJumpGame(newGameId: String) {
        if(gameHost!=null){
            Logger2.tag(TAG).log("dealJumpGame newGameId：$newGameId")
            initGameTime(newGameId)
        }
    }

    /**
     * 离开了游戏
     */
    suspend fun dealLeaveGame(oldGameId: String, gamePkg: String) {
        if (gameHost!=null){
            Logger2.tag(TAG).log("dealLeaveGame oldGameId：$oldGameId, $gamePkg")
            // The backend is reported only if 60 s or more has built up, but any pending analytics
            // time is sent. The counters are not cleared afterwards.
            checkWhenPoll(
                gameId = oldGameId,
                gamePkg = gamePkg,
                noNeedNotify = false,
                noNeedSend = true,
                needReset = false
            )
        }
    }

    private fun getGameParams(): Map<String, String> {
        return gameHost?.getParams() ?: emptyMap()
    }

    /**
     * "ts" when a game host is present, "apk" when the app runs on its own.
     */
    private fun getPackageType(): String {
        return if (gameHost != null) {
            "ts"
        } else {
            "apk"
        }
    }


    /**
     * 根据 attribute 字段返回 "ls"、"ds" 或 "unknown"
     */
    private fun getMwServerType(
        gameId: String,
    ): String {
        // Reads the game's stored expand JSON. A parse failure or a missing "attribute" key gives
        // 0, which maps to "unknown". For example, {"attribute":2} gives "ds".
        val address = dataStore.getMetaHelper().getTsGameExpand(gameId)
        val channelNumber = runCatching {
            JSONObject(address).optInt(KEY_CHANNEL_NUMBER, 0)
        }.getOrDefault(0)
        return when (channelNumber) {
            1 -> "ls"
            2 -> "ds"
            else -> "unknown"
        }
    }

    private fun getPackageName(context: Context): String {
        // Prefers the host's game package and falls back to the app's own package.
        return gameHost?.getPackageName()
            ?: context.packageName
    }

    /**
     * 初始化游戏时长计时
     */
    private suspend fun initGameTime(gameId: String) {
        withContext(Dispatchers.Main){ 
            Logger2.tag(TAG).log("init gameId: $gameId")
            playedTimeMs = 0
            remoteTimeMs = 0 
            // The round play time is cleared on IO before the first report for this id.
            withContext(Dispatchers.IO){ dataStore.getQuitStoreHolder().setRoundPlayTime(gameId, 0L) }
            reportRemoteGameTime(gameId)
        }

    }

    /**
     * 当前游戏在前台
     */
    private fun isGameForeground(): Boolean {
        if (getPackageName(application).isEmpty()) {
            return false
        }
        return ForegroundChecker.isForeground(application, currentActivity)
    }

    /**
     * 通过pid判断当前是否在主进程
     */
    private fun isGameProcess(context: Context, pid: Int): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If the system returns no process list, or no entry matches the pid, the process counts
        // as not the game process.
        val processInfoList = activityManager.runningAppProcesses ?: return false
        for (processInfo in processInfoList) {
            if (processInfo.pid == pid) {
                // With a host, the host decides from the process name. Without one, only the
                // process named after the application package matches.
                return if (gameHost!=null){
                    gameHost.isLocal(processInfo.processName)
                }
                else{
                    application.packageName == processInfo.processName
                }
            }
        }
        return false
    }

 
    /**
     * 判断当前是否是模板ugc
     */
    private suspend fun isTemplateGame(gamePkg: String): Boolean {
        return withContext(Dispatchers.IO) {
            // A null set counts as not a template game.
            return@withContext dataStore.getMetaHelper().ugcGameSet?.contains(gamePkg) == true
        }
    }

    /**
     * 后台切换游戏状态
     */
    private fun notifyBackendResumePause() {
        // Runs on both resume and pause. The call made depends on the foreground state at this
        // moment, not on which callback fired.
        val isResume = isGameForeground()
        val gameId = getGameId()
        Logger2.tag(TAG).log("notifyBackendResumePause isResume: $isResume")
        // The app's own screens while no game runs: there is no play record to begin or stop.
        if (gameId.isEmpty()) return
        GlobalScope.launch {
            if (isResume){
                api.clearUserData(gameId)
            }
            else {
            api.clearGameCache(gameId)               
            }
        }
    }


    /**
     * 通知服务端时间
     */
    private suspend fun reportRemoteGameTime(gameId: String ){
        // No game runs (the lifecycle starts with the engine, before any game): nothing to report.
        if(gameId.isEmpty() || isTemplateGame(gameId)){ return }
        // collect() runs the flow to completion and ignores its values, so the log line follows
        // the finished request.
        api.fetchTokenForAccount(gameId).collect()
        Logger2.tag(TAG).log("notify backend, gameId: $gameId")
    }

    /**
     * 发送游戏时间埋点
     */
    private suspend fun sendGameTimeAnalytics(gameId: String, gamePkg: String) {
        withContext(Dispatchers.IO) {
            val analyticsHelper = dataStore.getAnalyticsHelper()
            // With no stored bean, the parameters come from a default ResIdBean.
            val resIdBean = analyticsHelper.getResIdBean(gamePkg) ?: ResIdBean()
            val gameLocalDayTime = analyticsHelper.getPlayDurationOfGame(gamePkg)
            val ugcType = resIdBean.duration
            EventTracker.dispatch(AnalyticsEvents.C_FRIENDS_HOME_TOAST_CLOSE) {
                putAll(ResIdMapBuilder.buildParams(resIdBean))
                put("packagename", gamePkg)
                put("playtime", gameLocalDayTime)
                put("game_type", getPackageType())
                put("gameid", gameId)
                put("mw_server_type", getMwServerType(gameId))
                put("mwc_scene_id", getGameParams()["mwGameId"] ?: "")
                put("game_version_name", getGameParams()["gameVersion"] ?: "")
            }
            Logger2.tag(TAG).log("send play game, gameId: $gameId, gamePkg: $gamePkg, playtime: $gameLocalDayTime")
            // This resets the stored last-play duration after the event, so the next event does
            // not count the same time again.
            analyticsHelper.resetLastPlayDuration(gamePkg)
            // The second event is sent only when the bean's duration equals the "none" type.
            if (ugcType == ResIdBean.getTypeNone()) {
                EventTracker.trackPairs(
                    AnalyticsEvents.C_YOUR_REVIEW_SHOW,
                    "gameid" to gameId,
                    "packagename" to gamePkg,
                    "playtime" to gameLocalDayTime,
                    "ugc_type" to ugcType,
                    "fileid" to resIdBean.pageName.toString()
                )
            } 
        }
    }

    private fun startPoll() {
        Logger2.tag(TAG).log("startPoll")
        // Removing a pending tick first keeps a repeated start from running two loops at once.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, POLL_INTERVAL_MS)
    }


    private suspend fun updatePlayedTimeCache(gameId: String, packageName: String, duration: Long) {
        // The in-memory counters always grow by POLL_INTERVAL_MS, while the stores grow by
        // duration. The only caller passes the same value for both.
        playedTimeMs += POLL_INTERVAL_MS
        remoteTimeMs += POLL_INTERVAL_MS
        Logger2.tag(TAG).log("updatePlayedTimeCache start gameId：$gameId packageName: $packageName")
        withContext(Dispatchers.IO){
            val analyticsHelper = dataStore.getAnalyticsHelper()
            analyticsHelper.addPlayDurationOfGame(packageName, duration)
            analyticsHelper.addSingleGamePlayTime(packageName, duration)
            analyticsHelper.addTotalPlayDuration(duration)
            dataStore.getQuitStoreHolder().addPlayTime(gameId, duration)
            val nowDateString = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(System.currentTimeMillis())) // 获取当前时间
            analyticsHelper.addRecentPlayDuration(nowDateString, duration)
            // The key is the date string followed directly by the game id, so it is kept per game
            // and per day.
            analyticsHelper.addLastPlayDuration(nowDateString + gameId, duration)
            Logger2.tag(TAG).log("updatePlayedTimeCache end gameId：$gameId packageName: $packageName")
        }
    }

    private fun getGameId(): String {
        // Without a game host, or while no game runs, the id is empty: the local store keys built
        // from it use it, the backend's play requests are not sent.
        return gameHost?.getGameId() ?: ""
    }

    companion object {

        private const val TAG = "checkcheck_gameTime"
        private const val POLL_INTERVAL_MS = 5 * 1000L // 轮询间隔 ms
        /**
         * 60 s, which is 12 poll ticks.
         */
        private var reportIntervalMs: Long = 60 * 1000L // 运行中达到该时长通知一次服务端
        /**
         * 10 s, which is 2 poll ticks.
         */
        private var analyticsIntervalMs: Long = 10 * 1000L // 运行中达到该时长发送一次时长埋点
        /**
         * Key of the integer in the game's expand JSON that getMwServerType maps to a server type.
         */
        private const val KEY_CHANNEL_NUMBER = "attribute"
    }

}
