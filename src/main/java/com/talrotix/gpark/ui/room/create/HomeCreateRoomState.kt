package com.talrotix.gpark.ui.room.create

import app.model.text.LoadEnd
import kotlin.Pair as Pair2
import com.airbnb.mvrx.Async as BaseState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.biz.ugc.model.UgcDraftInfo
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.data.model.room.RoomStyle
import app.data.base.PagingApiResult as ChoiceCardTitleModel

/**
 * Every property has a default, so Mavericks can build the initial state with no arguments; as a
 * Mavericks state this data class is treated as immutable, and changes produce new instances via
 * copy().
 */
data class HomeCreateRoomState(

    val styles: BaseState<List<RoomStyle>> = Uninitialized,
    val curStyle: RoomStyle? = null,

    val rooms: BaseState<ChoiceCardTitleModel<EditorCreationShowInfo>> = Uninitialized,
    val roomsLoadMore: BaseState<LoadEnd> = Uninitialized,
    val curRoom: EditorCreationShowInfo? = null,
    val lastRoomId: String? = null,

    val draftPair: Pair2<UgcDraftInfo?, Long> = Pair2(null, 0L),

    val templateId: String? = null,
    val template: BaseState<EditorTemplate> = Uninitialized,
    val scrollToFirst: Long = -1L

) : MavericksState
