/*
 * Turns two engine events into at most one launch verdict per stored day key. A start-tick event
 * that passes shouldReport is handed to PrepareParams.report when no key is stored or the stored
 * key is from another day. If a key for the same day is already stored, that earlier attempt is
 * reported as failed. A game-open event is checked against a stored key from the same day. It
 * reports success only when the game id and user uuid match and the result value is exactly true.
 * AppDataStore, AccountStore and the date formatter come lazily from the Koin global context on
 * first use.
 */
package app.mw

import app.analytics3.AnalyticsEvents
import app.cache.local.AppDataStore
import app.logging.Logger2
import com.meta.pandora.Pandora
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Locale

class MwEventReporter {
    private val mwEngine: AppDataStore by lazy {
        resolveMwEngine()
    }
    private val accountService: AccountStore by lazy {
        resolveAccountService()
    }
    private val dateFormat by lazy {
        createDateFormat()
    }

    /**
     * Reformatted on every read as a yyyy-MM-dd string in the default locale, so two events on the
     * same calendar day give the same string.
     */
    private val currentTime: String get() = dateFormat.format(System.currentTimeMillis())
    /**
     * This is an empty string when there is no user info or it has no uuid.
     */
    private val userUuid: String get() = accountService.userInfo.value?.uuid.orEmpty()

    fun onGameEvent(event: String, map: Map<String, Any?>) {
        when (event) {
            "mw_engine_start_tick", "mw_start_game_open" -> {
                // Null map values become empty strings, so PrepareParams never receives null
                // values.
                val keyInfo = PrepareParams(event, map.mapValues { it.value ?: "" }, currentTime, userUuid)
                Logger2.instance.log("PrepareParams = $keyInfo")
                // For both event types, handling stops here when shouldReport rejects the
                // parameters.
                if (!keyInfo.shouldReport(mwEngine)) {
                    return
                }
                if (event == "mw_engine_start_tick") {
                    val configKey = PrepareParams.fromJson(mwEngine)
                    // When there is no stored key, or the stored key is from another day, a fresh
                    // attempt starts for today.
                    if (configKey == null || configKey.day != keyInfo.day) {
                        Logger2.instance.log("START_EVENT save the key that started today")
                        keyInfo.report(mwEngine)
                    } else {
                        // 上一次上报后，再次收到了 START_EVENT 事件，说明该判定的最后 verdict 失败了
                        Logger2.instance.log("START_EVENT verdict failed ： ${mwEngine.metaHelper.firstLaunchKey}")
                        reportVerdict(keyInfo.day, false, configKey.gameId, configKey.gamePkg)
                    }
                }
                if (event == "mw_start_game_open") {
                    val launchKey = PrepareParams.fromJson(mwEngine)
                    // A game-open event with no stored key, or with a key from another day,
                    // produces no verdict.
                    if (launchKey != null && launchKey.day == keyInfo.day) {
                        Logger2.instance.log("END_EVENT launchKey = $launchKey")
                        val validGame = launchKey.gameId == keyInfo.gameId && launchKey.uuid == keyInfo.uuid
                        if (validGame) {
                            // A missing key, a null value, or text such as "TRUE" or "1" all give
                            // false, because toBooleanStrictOrNull accepts only the exact strings
                            // "true" and "false".
                            val success = runCatching {
                                map.containsKey("result") && map["result"].toString().toBooleanStrictOrNull() == true
                            }.getOrDefault(false)
                            Logger2.instance.log("END_EVENT verdict analytic result， success = $success")
                            reportVerdict(launchKey.day, success, launchKey.gameId, launchKey.gamePkg)
                        } else {
                            Logger2.instance.log("END_EVENT verdict failed")
                            reportVerdict(launchKey.day, false, launchKey.gameId, launchKey.gamePkg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the day in firstLaunchTime before sending mwLaunchVerdict, with results set to
     * success or fail, plus the game id and package name.
     */
    private fun reportVerdict(day: String, success: Boolean, gameId: String, gamePkg: String) {
        mwEngine.metaHelper.firstLaunchTime = day
        Pandora.recordEvent(AnalyticsEvents.mwLaunchVerdict) {
            it.put("results", if (success) "success" else "fail")
            it.put("gameid", gameId)
            it.put("packagename", gamePkg)
        }
    }

    companion object {
        private fun resolveMwEngine(): AppDataStore {
            return GlobalContext.get().get<AppDataStore>()
        }

        private fun resolveAccountService(): AccountStore {
            return GlobalContext.get().get<AccountStore>()
        }

        private fun createDateFormat(): SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }
}
