/*
 * Immutable Mavericks state for the editor home data list. It pairs async refresh, load-more,
 * flywheel and banner requests with the accumulated list, paging and filter values.
 */
package com.talrotix.gpark.ui.editor.home.datalist

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.data.model.editor.GroupedData
import app.model.text.LoadEnd

/**
 * The defaults describe an untouched screen: every Async starts Uninitialized, the lists are
 * empty, paging starts at page 1, tagId is 0 rather than null, and gender is null.
 */
data class EditorHomeDataViewModelState(
    val refresh: Async<List<GroupedData<*>>> = Uninitialized,
    val list: List<GroupedData<*>> = emptyList(),
    val flyWheelData: Async<List<UniJumpConfig>> = Uninitialized,
    val bannerListData: Async<List<UniJumpConfig>> = Uninitialized,
    val pageNum: Int = 1,
    val tagId: Int? = 0,
    val loadMore: Async<LoadEnd> = Uninitialized,
    val gender: Int? = null,
    val oldTagList: List<BotLabelInfo> = emptyList(),
    val mergedRefreshStatus: Async<List<*>> = Uninitialized
) : MavericksState
