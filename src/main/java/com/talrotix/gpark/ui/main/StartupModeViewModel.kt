package com.talrotix.gpark.ui.main

import androidx.lifecycle.ViewModel
import com.talrotix.gpark.data.model.TabPendingConsumeData
import com.talrotix.gpark.data.model.TabReSelectedData
import com.talrotix.gpark.function.deeplink.TabSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The home screen's state, shared by MainActivity and the fragments it hosts: which bottom tab is
 * selected, the data a deep link left for a tab until that tab consumes it, reselections of the
 * current tab, and the unread badge of the bar.
 */
class StartupModeViewModel : ViewModel(), TabSelector {

    private val _selectedTab = MutableStateFlow(MainTab.defaultTab())
    val selectedTab: StateFlow<MainTab> = _selectedTab.asStateFlow()

    private val _tabEvents = MutableStateFlow<TabPendingConsumeData?>(null)

    /** Data a deep link handed to a tab; it stays until the tab calls onConsumed. */
    val tabEvents: Flow<TabPendingConsumeData> = _tabEvents.filterNotNull()

    private val _tabReSelected = MutableSharedFlow<TabReSelectedData>(extraBufferCapacity = 1)
    val tabReSelectedFlow: Flow<TabReSelectedData> = _tabReSelected.asSharedFlow()

    private val _badgeCount = MutableStateFlow(0)
    val badgeCountFlow: StateFlow<Int> = _badgeCount.asStateFlow()

    /**
     * Selects the tab with this id; selecting the current tab again counts as a reselection.
     * Returns false for an id no tab has.
     */
    override fun setSelectedItem(itemId: Int, pendingConsumeData: TabPendingConsumeData?): Boolean {
        val tab = MainTab.byId(itemId) ?: return false
        if (pendingConsumeData != null) {
            _tabEvents.value = pendingConsumeData
        }
        if (tab == _selectedTab.value) {
            _tabReSelected.tryEmit(TabReSelectedData(tab, System.currentTimeMillis()))
        } else {
            _selectedTab.value = tab
        }
        return true
    }

    fun onConsumed() {
        _tabEvents.value = null
    }
}
