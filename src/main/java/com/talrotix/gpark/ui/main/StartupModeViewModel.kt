package com.talrotix.gpark.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.util2.GsonUtil
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.TabPendingConsumeData
import com.talrotix.gpark.data.model.TabReSelectedData
import com.talrotix.gpark.data.model.startup.SelectModeGameInfo
import com.talrotix.gpark.function.deeplink.TabSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The main screen's view model, shared by the activity and its tab fragments: the selected bottom
 * tab and the data relayed to it, the startup mode picked at first launch (1 plays the starter
 * game at once, 2 opens home) and the starter game's detail, and the signals the tabs send one
 * another (avatar changed, badge count).
 */
class StartupModeViewModel(
    private val api: GparkApi,
    private val appDataStore: AppDataStore,
) : ViewModel(), TabSelector {

    private val _selectedTab = MutableStateFlow(MainTab.defaultTab())
    val selectedTab: StateFlow<MainTab> = _selectedTab

    // Replays the last relay, so a tab created by the selection still receives its data.
    private val _tabEvents = MutableSharedFlow<TabPendingConsumeData>(replay = 1, extraBufferCapacity = 8)
    val tabEvents: Flow<TabPendingConsumeData> = _tabEvents

    private val _tabReSelected = MutableSharedFlow<TabReSelectedData>(extraBufferCapacity = 1)
    val tabReSelectedFlow: Flow<TabReSelectedData> = _tabReSelected

    private val _badgeCount = MutableStateFlow(0)
    val badgeCountFlow: StateFlow<Int> = _badgeCount

    private val _avatarChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val avatarChangedFlow: Flow<Unit> = _avatarChanged

    private val _selectModeGameInfo = MutableLiveData<SelectModeGameInfo>()
    val selectModeGameInfo: LiveData<SelectModeGameInfo> = _selectModeGameInfo

    private val _startupMode = MutableLiveData(MODE_NONE)
    val startupMode: LiveData<Int> = _startupMode

    private val _gameDetail = MutableLiveData<GameDetailInfo?>()
    val gameDetail: LiveData<GameDetailInfo?> = _gameDetail

    /**
     * Selecting the tab already shown counts as a reselect (its list scrolls back to the top).
     * The pending data goes to the tab's relay either way. Returns false for an id no tab has.
     */
    override fun setSelectedItem(itemId: Int, pendingConsumeData: TabPendingConsumeData?): Boolean {
        val tab = MainTab.byId(itemId) ?: return false
        if (_selectedTab.value == tab) {
            _tabReSelected.tryEmit(TabReSelectedData(tab, System.currentTimeMillis()))
        } else {
            _selectedTab.value = tab
        }
        pendingConsumeData?.let { _tabEvents.tryEmit(it) }
        return true
    }

    /**
     * The tab took the relayed data, so a tab created later does not receive it again.
     */
    fun onConsumed() {
        _tabEvents.resetReplayCache()
    }

    fun setBadgeCount(count: Int) {
        _badgeCount.value = count.coerceAtLeast(0)
    }

    fun refreshAvatar() {
        _avatarChanged.tryEmit(Unit)
    }

    fun onOutfitChanged() {
        _avatarChanged.tryEmit(Unit)
    }

    /**
     * The starter game's card: the cached config 1001, else the one fetched now (and cached), else
     * the default card for the built-in starter game.
     */
    fun loadStartupMode() = viewModelScope.launch {
        val store = appDataStore.getPlayerCacheHelper()
        var json: String? = store.selectModeGameInfo
        if (json.isNullOrBlank()) {
            val config = runCatching { api.fetchTTaiConfig(CONFIG_SELECT_MODE_GAME).first().data }
                .onFailure { Timber.e(it) }.getOrNull()
            if (config != null) {
                store.saveConfig(config)
            }
            json = config?.value
        }
        val info = json?.takeIf { it.isNotBlank() }?.let {
            runCatching { GsonUtil.getGson().fromJson(it, SelectModeGameInfo::class.java) }
                .onFailure { e -> Timber.e(e) }.getOrNull()
        }
        _selectModeGameInfo.value = info ?: SelectModeGameInfo(
            id = BuildConfig.SELECT_MODE_GAME_ID,
            icon = null,
            title = null,
            description = null,
            type = SelectModeGameInfo.TYPE_DEFAULT
        )
    }

    /**
     * Keeps the mode the user confirmed. The starter game mode fetches the game's detail at once,
     * so the launch page finds it ready.
     */
    fun confirmMode(mode: Int) {
        _startupMode.value = mode
        if (mode == MODE_GAME) {
            requireLaunchParams()
        }
    }

    /**
     * Fetches the starter game's detail into [gameDetail]; null when the fetch fails.
     */
    fun requireLaunchParams() = viewModelScope.launch {
        val gameId = _selectModeGameInfo.value?.id?.takeIf { it.isNotBlank() } ?: BuildConfig.SELECT_MODE_GAME_ID
        val detail = runCatching { api.fetchGameDetailCached(gameId).data }
            .onFailure { Timber.e(it) }.getOrNull()
        _gameDetail.value = detail
    }

    /**
     * The starter game has been taken for launch: the mode is consumed, the detail stays.
     */
    fun clear() {
        _startupMode.value = MODE_NONE
    }

    /**
     * Drops a pending startup mode, e.g. when the user leaves for the avatar editor instead.
     */
    fun resetStartupMode() {
        _startupMode.value = MODE_NONE
        _gameDetail.value = null
    }

    companion object {
        const val MODE_NONE = 0
        const val MODE_GAME = 1
        const val MODE_HOME = 2
        private const val CONFIG_SELECT_MODE_GAME = 1001
    }
}
