/*
 * Holds the gates for rewarded ads: the PandoraToggle master switch and blacklist, a minimum
 * interval since the last show and a daily show count, with the last two read from the player
 * store's metaAppHelper. It also parses the ad config JSON cached in the player store and starts a
 * background fetch when that cache is empty. Dependencies come lazily from Koin.
 */
package app.ad

import app.api.GparkApi
import app.cache.local.AppDataStore
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.ad.AdTTaiConfig
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.remoteconfig.RemoteConfigStore
import timber.log.Timber

object AdToggleCtrl {
    private val configStoreLazy = lazy {
        configStore()
    }

    private val playerStoreLazy = lazy {
        playerStore()
    }

    private val appSettingsLazy = lazy {
        appSettings()
    }

    private val scope = MainScope()

    /**
     * With an empty cache, this call starts a fetch, discards its result, and returns null without
     * waiting.
     */
    fun getAdTtaiConfig(): AdTTaiConfig? {
        val adTtaiJson = getPlayerStore().playerCacheHelper.adConfig
        if (adTtaiJson.isEmpty()) {
            scope.launch {
                getAppSettings().fetchTTaiConfig(227).first()
            }
            return null
        }

        return try {
            // Non-empty but whitespace-only text also yields null, and so does a parse failure.
            if (adTtaiJson.isBlank()) {
                null
            } else {
                GsonUtil.gson.fromJson(adTtaiJson, AdTTaiConfig::class.java)
            }

        } catch (error: Exception) {
            Timber.e(error)
            null
        }
    }

    fun getPlayerStore(): AppDataStore {
        return playerStoreLazy.value
    }

    fun getAppSettings(): GparkApi {
        return appSettingsLazy.value
    }

    fun isRewardedAdActive(gameId: String, gamePkg: String): Boolean {
        // 黑名单包含
        val pandora = PandoraToggle
        // Both arguments are checked against the blacklist, so listing either one disables ads.
        val isActiveResult =
            pandora.rewardedAdIsActivated &&
                    !pandora.isInBlacklist(gamePkg) &&
                    !pandora.isInBlacklist(gameId)
        Timber.d(
            "isActiveResult:$isActiveResult, " +
                    "isActivatedRewardedAd:${pandora.rewardedAdIsActivated}, " +
                    "gameId:${gameId}, gamePkg: $gamePkg, blackList: ${pandora.gameAdBlackList}"
        )
        return isActiveResult
    }

    fun isAdShowIntervalPassed(): Boolean {
        val adShowTimestamp = getPlayerStore().metaAppHelper.adShowTimestamp
        val adShowInterval = PandoraToggle.adShowInterval
        Timber.d("adShowTimestamp: $adShowTimestamp ,adShowInterval: $adShowInterval")
        // The interval is in seconds and the timestamp in milliseconds, and the comparison is
        // strict. For example, with a 60 s interval and a last show 50,000 ms ago, 50000 > 60000
        // is false.
        return (System.currentTimeMillis() - getPlayerStore().metaAppHelper.adShowTimestamp) > PandoraToggle.adShowInterval * 1000
    }

    fun isAdShowAmountAvailable(): Boolean {
        val adPreDayShowCount = getPlayerStore().metaAppHelper.adPreDayShowCount
        val adShowAmount = PandoraToggle.adShowAmount
        Timber.d("adPreDayShowCount: $adPreDayShowCount ,adShowAmount: $adShowAmount")
        // The comparison is strict. For example, with an amount of 3, a count of 2 passes and a
        // count of 3 fails, and an amount of 0 always fails.
        return getPlayerStore().metaAppHelper.adPreDayShowCount < PandoraToggle.adShowAmount
    }

    private fun configStore() =
        GlobalContext.get().get<RemoteConfigStore>()

    private fun playerStore() =
        GlobalContext.get().get<AppDataStore>()

    private fun appSettings() =
        GlobalContext.get().get<GparkApi>()
}
