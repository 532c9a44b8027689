package com.talrotix.gpark.ui.editor.home.datalist

import com.airbnb.mvrx.Async as BaseState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.data.model.editor.GroupedData
import app.model.text.LoadEnd

/**
 * Paging starts at pageNum 1 with tagId 0. The refresh, loadMore and list-data states stay
 * Uninitialized until their first request.
 */
data class EditorHomeDataViewModelState(
    val refresh: BaseState<List<GroupedData<*>>> = Uninitialized,
    val list: List<GroupedData<*>> = emptyList(),
    val flyWheelData: BaseState<List<UniJumpConfig>> = Uninitialized,
    val bannerListData: BaseState<List<UniJumpConfig>> = Uninitialized,
    val pageNum: Int = 1,
    val tagId: Int? = 0,
    val loadMore: BaseState<LoadEnd> = Uninitialized,
    val gender: Int? = null,
    val oldTagList: List<BotLabelInfo> = emptyList(),
    val mergedRefreshStatus: BaseState<List<*>> = Uninitialized
) : MavericksState
