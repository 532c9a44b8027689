/*
 * Immutable Mavericks screen state that tracks async loads for room styles, paged rooms with
 * load-more, and an editor template, alongside the selected style, room, draft and template id.
 */
package com.talrotix.gpark.ui.room.create

import app.model.text.LoadEnd
import kotlin.Pair
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.biz.ugc.model.UgcDraftInfo
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.data.model.room.RoomStyle
import app.data.base.PagingApiResult
/**
 * Every field has a default, so an empty constructor yields a state where nothing has loaded yet:
 * the async fields are Uninitialized, the selections are null, draftPair is (null, 0L) and
 * scrollToFirst is -1L.
 */
data class HomeCreateRoomState(

    val styles: Async<List<RoomStyle>> = Uninitialized,
    val curStyle: RoomStyle? = null,

    val rooms: Async<PagingApiResult<EditorCreationShowInfo>> = Uninitialized,
    val roomsLoadMore: Async<LoadEnd> = Uninitialized,
    val curRoom: EditorCreationShowInfo? = null,
    val lastRoomId: String? = null,

    val draftPair: Pair<UgcDraftInfo?, Long> = Pair(null, 0L),

    val templateId: String? = null,
    val template: Async<EditorTemplate> = Uninitialized,
    val scrollToFirst: Long = -1L

) : MavericksState
