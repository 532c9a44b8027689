/*
 * Holds the state for the AI bot detail screen and fills it from the API through MvRx-style state
 * updates. Creating the view model triggers loadDetail, which fetches the bot info, consumes a
 * one-time first-show flag and starts the review-count query. Later user actions change the follow
 * state through toggleFollow and derive a theme color from an image. hasRemainingQuota reads and
 * resets a daily usage counter kept in the account store, which it shares with other code.
 */
package com.talrotix.gpark.ui.aibot.detail

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.GparkApi
import app.core.BaseViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.aibot.AIBotCount
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import interactor.AiBotConfigInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.hotfix.Logger2
import org.koin.android.ext.android.get
import app.cache.local.AppDataStore
import app.util2.DateUtils
import app.util2.GsonUtil
import app.util2.PaletteUtil

class AiBotDetailViewModel(
    private val postRepository: GparkApi,
    private val accountStore: AppDataStore,
    private val configInteractor: AiBotConfigInteractor,
    state: AiBotDetailState
) : BaseViewModel<AiBotDetailState>(state) {

    /**
     * Kept apart from the MvRx state and set only by updateFollowNotify; the screen observes it
     * through followNotify.
     */
    private val _followNotify = MutableLiveData<Boolean>()

    val followNotify: LiveData<Boolean> = _followNotify

    init {
        // Loading starts when the view model is built, so the screen never has to request the
        // first load.
        loadDetail()
    }

    fun loadDetail() = withState {
        // The reducer runs for every async stage, so while loading or after a failure the result
        // is null and the state falls back to 0 followers, not following and an empty label list.
        postRepository.fetchBotInfo(it.id).execute { async ->
            val taiInfoList = async.invoke()?.tagInfoList.orEmpty()
            val isFollow = async.invoke()?.followBot ?: false
            copy(
                bothInfo = async.invoke(),
                followCount = async.invoke()?.followerCount ?: 0L,
                isFollow = isFollow,
                labelList = taiInfoList
            )
        }
        // The flag is cleared before isFirst is set, so isFirst becomes true only in the first
        // view model that sees the flag.
        accountStore.getIdStoreGroup().apply {
            if (this.isAiBotDetailFirstShow()) {
                this.dismissAiBotDetailFirstShow()
                setState {
                    copy(isFirst = true)
                }
            }
        }
        // This uses botId from the same state snapshot, while the bot info request above uses id.
        queryGameScoreData(it.botId)
    }

    fun queryGameScoreData(botId: String): Job = viewModelScope.launch {
        // Each value the flow emits replaces reviewCount, and a missing payload gives 0.
        postRepository.fetchGameScore(gameId = "2", id = botId).collect {
            val data = it.data
            setState {
                copy(reviewCount = data?.commentCount ?: 0L)
            }
        }
    }


    fun generateThemeColor(context: Context, bitmap: Bitmap): Job = viewModelScope.launch {
        try {
            // Sample the color from the upper half of the image only
            val bitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height / 2)
            val themeColor =
                PaletteUtil.getCommonColorSampling(bitmap, Color.BLACK)
            // Only the cropped copy is recycled, after sampling and before the state update.
            bitmap.recycle()
            setState {
                copy(themeColor = themeColor)
            }
        } catch (e: Exception) {
            setState {
                copy(themeColor = Color.BLACK)
            }
        }
    }

    fun toggleFollow() = withState { state ->
        val params = mutableMapOf(
            "botid" to state.botId,
            "source" to (state.args.source ?: "1"),
            "reqid" to state.args.id.toString(),
        )
        // Both branches build the analytics number from the snapshot before the request finishes,
        // so following at 10 followers sends type "2" and number "9" even if the request then
        // fails.
        if (state.isFollow) {
            params["type"] = "2"
            params["number"] = (state.followCount - 1).toString()
            postRepository.setFollowNotify(state.botId, false).execute {
                // Only a successful response changes the count; loading and failure stages return
                // the state unchanged.
                if (it is Success) copy(
                    followCount = state.followCount - 1,
                    isFollow = false
                ) else this
            }
        } else {
            params["type"] = "1"
            params["number"] = (state.followCount + 1).toString()
            postRepository.setFollowNotify(state.botId, true).execute {
                if (it is Success) copy(
                    followCount = state.followCount + 1,
                    isFollow = true
                ) else this
            }
        }
        // The event is tracked as soon as the request starts, whatever its outcome.
        EventTracker.track(AnalyticsEvents.EVENT_APPBOT_FOLLOW, params)
    }

    fun updateFollowNotify(isNotify: Boolean) {
        _followNotify.value = isNotify
    }

    fun hasRemainingQuota(): Boolean {
        val cacheTimeDay = accountStore.getIdStoreGroup().lastResetTime
        val conversationCount = accountStore.getIdStoreGroup().usedCount
        val nowTime = DateUtils.getTodayMillis()
        // A new day has started: reset the used count
        if (nowTime > cacheTimeDay) {
            accountStore.getIdStoreGroup().setUsedCount(0)
            return true
        } else {
            val value = configInteractor.configs.value
            val totalCount = try {
                // Config entry holding the allowed count as JSON
                val jsonData = value?.get(AiBotConfigInteractor.DAILY_LIMIT)?.value
                if (!jsonData.isNullOrBlank()) {
                    GsonUtil.getGson()
                        .fromJson(
                            jsonData,
                            AIBotCount::class.java
                        )
                } else {
                    null
                }

            } catch (e: Exception) {
                Logger2.logError(e)
                null
            }
            // A missing, blank or unparseable limit counts as 1, so with no config a used count of
            // 1 gives false, while a used count of 2 under a limit of 3 gives true.
            return conversationCount < (totalCount?.count ?: 1)
        }
    }

    companion object :
        KoinViewModelFactory<AiBotDetailViewModel, AiBotDetailState>() {
        override fun create(
            componentCallbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: AiBotDetailState
        ): AiBotDetailViewModel {
            // Each dependency is resolved from Koin through the component callbacks, so it must be
            // registered there.
            return AiBotDetailViewModel(
                postRepository = componentCallbacks.get(),
                accountStore = componentCallbacks.get(),
                state = state,
                configInteractor = componentCallbacks.get(),
            )
        }
    }
}
