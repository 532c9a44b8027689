/*
 * Tracks daily play time per game and decides when to prompt for a positive comment. Session
 * lengths are added into date-plus-game keys by saveTodayGameTime, and finishGameSession then runs
 * checkPositiveComment. That check passes toggle, flag, server, day-interval and play-time gates
 * before writing a timestamp into shownTimeFlow; it never shows the dialog itself.
 * showPositiveCommentDialog stores the show time that later interval checks read. It also sets an
 * in-memory flag that stops every further check for the life of the process.
 */
package gametime

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.app.Application
import android.os.SystemClock
import androidx.fragment.app.FragmentManager
import app.api.GparkApi as AppApi
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.TTaiPositiveComment
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.comment.PositiveCommentDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.handler.AppLifecycleCallbacks
import app.logging.Logger2
import org.koin.core.context.GlobalContext
import app.data.base.ResourceUtils
import app.cache.local.AppDataStore
import app.util2.GsonUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AvatarGameTime {
    /**
     * Uptime at session start; 0 means no session is open, which finishGameSession uses to skip
     * saving.
     */
    private var sessionStartTime: Long = 0L

    /**
     * Set by each checkPositiveComment call, so addSourceParam reports the game of the most recent
     * check.
     */
    private var currentGameId = ""

    private val editorGameIds = setOf(
        "h6ZjaE8nZrQWaJ9RDNJy",
        "6KEKRY9qMe1Rf85Oa5wq",
        "zT93xRn2zf9ypVddqyIX"
    )

    private val application by lazy {
        GlobalContext.get().get<Application>()
    }

    private val repository by lazy {
        GlobalContext.get().get<AppDataStore>()
    }

    private val service by lazy {
        GlobalContext.get().get<AppApi>()
    }

    private val scope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    val shownTimeFlow = MutableStateFlow(0L)

    private fun addSourceParam(params: MutableMap<String, Any?>) {
        params["source"] = if (currentGameId == "6KEKRY9qMe1Rf85Oa5wq") "2" else "1"
    }

    /**
     * Adds time to the day's total, stored under the key "yyyy-MM-dd" plus the game id, so each
     * day and game get their own entry; removeYesterdayRecords relies on this date prefix.
     */
    fun saveTodayGameTime(gameId: String?, time: Long) {
        val date = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.ROOT
        ).format(Date(System.currentTimeMillis()))
        // Read-modify-write that adds time to the stored total; a null gameId is concatenated as
        // the text "null".
        repository.getAnalyticsHelper().putLong(date + gameId, repository.getAnalyticsHelper().getLong(date + gameId) + time)
    }

    private fun getTodayGameTime(gameId: String?): Long {
        val date = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.ROOT
        ).format(Date(System.currentTimeMillis()))
        // The avatar game's own sessions (saveTodayGameTime) or the day's play GameTimeLifecycle adds up for a game.
        return maxOf(repository.getAnalyticsHelper().getLong(date + gameId), repository.getAnalyticsHelper().getLastPlayDuration(date + gameId))
    }

    fun checkPositiveComment(gameId: String) {
        val positiveCommentConfig = PandoraToggle.positiveCommentConfig
        Logger2.log("check:" + gameId + "--" + positiveCommentConfig)
        // Stored before the early returns, so even rejected checks update the source later sent by
        // addSourceParam.
        currentGameId = gameId
        if (dialogShown) return
        // A config of exactly "1" skips the ids in editorGameIds and "2" skips all others; any
        // value containing "1" or "2" but equal to neither, such as "12", passes both tests.
        if (!positiveCommentConfig.contains("1") && !positiveCommentConfig.contains("2")) return
        if ((positiveCommentConfig == "1" && editorGameIds.contains(currentGameId)) ||
            (positiveCommentConfig == "2" && !editorGameIds.contains(currentGameId))
        ) {
            return
        }
        // A saved flag for this device uuid ends all further checks without a network call.
        if (repository.getAnalyticsHelper()
                .isPositiveCommentFlagged(repository.getIdStoreGroup().uuid)
        ) {
            return
        }
        Logger2.log("positiveComment_result:")
        scope.launch {
            val lastShownDay =
                repository.getAnalyticsHelper().getLastShownDay(repository.getIdStoreGroup().uuid)
            val now = System.currentTimeMillis()
            // With an interval of 0, this passes only when the start of the current calendar day
            // is later than that of the stored day.
            if (!hasDayIntervalPassed(lastShownDay, now, 0)) {
                return@launch
            }
            val result = queryPositiveComment()
            Logger2.log("positiveComment_result:" + result)
            if (result) {
                // The server already reports a score, so the flag is saved and the next check
                // returns before launching.
                repository.getAnalyticsHelper().setPositiveCommentFlag(repository.getIdStoreGroup().uuid, true)
                return@launch
            }

            val remoteConfig = service.getTTaiConfig(240816)().data
            val remoteParsed =
                remoteConfig?.value?.let { value ->
                    runCatching {
                        GsonUtil.sharedGson().fromJson<TTaiPositiveComment>(
                            value,
                            object : TypeToken<TTaiPositiveComment>() {}.type
                        )
                    }.getOrNull()
                }
            // A missing or unparsable remote value falls back to a default-constructed config.
            val currentConfig = remoteParsed ?: TTaiPositiveComment()

            val lastShownTime =
                repository.getAnalyticsHelper().getLastShownTime(repository.getIdStoreGroup().uuid)

            // Example: intervalTime 3, last shown Monday, now Friday gives 4 days, which is more
            // than 3, so it passes; on Thursday the gap is exactly 3 and it fails.
            if (!hasDayIntervalPassed(
                    lastShownTime,
                    System.currentTimeMillis(),
                    currentConfig.intervalTime
                )
            ) {
                return@launch
            }

            val curDayGameTime = getTodayGameTime(gameId)

            Logger2.log("curDayGameTime:" + curDayGameTime + "  gameId:" + gameId)

            // Example: editorTime 10 needs more than 600000 ms of today's recorded play for this
            // game.
            if (!hasCooldownPassed(
                    curDayGameTime,
                    if (gameId == "6KEKRY9qMe1Rf85Oa5wq") currentConfig.editorTime else currentConfig.gameTime
                )
            ) {
                return@launch
            }
            Logger2.log("showPositiveCommentDialogFlow")
            // A fresh timestamp is the only signal to collectors of shownTimeFlow.
            shownTimeFlow.value = System.currentTimeMillis()
        }
    }

    private suspend fun queryPositiveComment(): Boolean {
        val response = ResourceUtils.getData(service.fetchPositiveComments())
        return response?.hasScore == true
    }

    /**
     * Never reset in this object, so one dialog per process at most.
     */
    private var dialogShown = false

    fun showPositiveCommentDialog(manager: FragmentManager) {
        if (dialogShown) return
        val dialog = PositiveCommentDialog()
        dialog.show(manager, "PositiveCommentDialog")
        dialogShown = true
        EventTracker.dispatch(AnalyticsEvents.C_LOGINPAGE_SHOW) { addSourceParam(this) }
        // Saved after showing, so the intervalTime gate in checkPositiveComment counts from this
        // moment.
        repository.getAnalyticsHelper()
            .setLastShownTime(repository.getIdStoreGroup().uuid, System.currentTimeMillis())
    }

    /**
     * Uses the default time zone of Calendar.getInstance, so "day" means the device's local
     * calendar day.
     */
    fun startOfDay(time: Long): Long {
        val date = Date(time)
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.getTimeInMillis()
    }

    fun removeYesterdayRecords() {
        // 获取昨天的日期
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -1) // 减去一天
        val yesterdayYear = calendar.get(Calendar.YEAR)
        val yesterdayMonth = calendar.get(Calendar.MONTH) + 1
        val yesterdayDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Builds the same year-month-day text that saveTodayGameTime puts at the front of each
        // key.
        val yesterdayDate = String.format(
            "%d-%02d-%02d",
            yesterdayYear,
            yesterdayMonth,
            yesterdayDay
        )

        // 删除昨天的记录
        val allKeys = repository.getAnalyticsHelper().getAllKeys()
        if (allKeys != null) {
            for (key in allKeys) {
                // Only keys containing exactly yesterday's date are removed; entries from older
                // days are left in place.
                if (key.contains(yesterdayDate)) {
                    repository.getAnalyticsHelper().removeRecord(key)
                }
            }
        }
    }

    private fun hasCooldownPassed(lastShowTime: Long, cooldownMinutes: Int): Boolean {
        // True only when the play time in milliseconds is strictly more than cooldownMinutes
        // minutes; exactly equal fails.
        return lastShowTime - cooldownMinutes * 60000 > 0
    }

    private fun hasDayIntervalPassed(
        lastShowTime: Long,
        currentTime: Long,
        intervalDays: Int
    ): Boolean {
        // A stored time of 0 means never shown, so the interval passes at once.
        if (lastShowTime == 0L) return true
        val lastStartOfDay = startOfDay(lastShowTime)
        val currentStartOfDay = startOfDay(currentTime)
        return (currentStartOfDay - lastStartOfDay) > intervalDays.toLong() * 24 * 60 * 60 * 1000
    }

    fun startGameSession(withLifecycle: Boolean = false) {
        // The uptime clock is not affected by wall-clock changes, so changing the clock cannot
        // distort the measured length.
        sessionStartTime = SystemClock.uptimeMillis()
        if (withLifecycle) {
            // The callbacks end the session on background and open a new one on foreground, so
            // time spent in the background is not counted.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    fun finishGameSession(withLifecycle: Boolean = false) {
        if (withLifecycle) {
            // Unregistering comes before the zero check, so lifecycle tracking stops even when no
            // session is open.
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }
        if (sessionStartTime == 0L) {
            return
        }
        val sessionEndTime = SystemClock.uptimeMillis()
        // Every session is saved under this one fixed id, whatever game was played.
        saveTodayGameTime("6KEKRY9qMe1Rf85Oa5wq", sessionEndTime - sessionStartTime)
        checkPositiveComment("6KEKRY9qMe1Rf85Oa5wq")
        // Reset last, so a second finish call, such as a background event followed by an explicit
        // finish, adds nothing twice.
        sessionStartTime = 0L
    }

    private val lifecycleCallbacks: AppLifecycleCallbacks = object : AppLifecycleCallbacks() {
        // Calls without withLifecycle, so the callbacks stay registered across background and
        // foreground switches.
        override fun onEnterBackground() {
            finishGameSession()
        }

        override fun onEnterForeground() {
            startGameSession()
        }
    }

    fun submitPositiveComment() {
        scope.launch {
            // Each emitted result passes through ResourceUtils.getData, and the returned value is
            // not kept.
            service.checkVipStatus().collect { result ->
                ResourceUtils.getData(result)
            }
        }
    }
}
