/*
 * Builds the state for a room-creation screen: a list of room styles, an optional editor template,
 * and one list that merges local creation drafts with the user's server-side rooms. Construction
 * loads the styles and, when a toggle is on, the template id and the drafts. getDrafts writes the
 * drafts into state and then, unless forced, chains into getRooms. getRooms pages the server rooms
 * in and attaches each one to the draft with a matching ugid. Two private id sets persist across
 * calls and shape later draft queries, and deleteRoom prunes both of them.
 */
package com.talrotix.gpark.ui.room.create

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.ComponentCallbacks
import android.os.SystemClock
import app.api.GparkApi
import app.core.BaseViewModel
import app.cache.local.AppDataStore as ServiceProvider
import collection.CollectionUtils
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.data.model.room.RoomStyle
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import extension.AsyncUtils
import mgs.interactor.EditorInteractor
import app.lifecycle2.ListUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2 as Logger3
import org.koin.android.ext.android.get
import paging.LoadMoreState
import result.Resource2
import app.result.util.ResultUtils
import java.io.File

class HomeCreateRoomViewModelV2(
    initialState: HomeCreateRoomState,
    private val roomRepository: GparkApi,
    private val draftStore: ServiceProvider,
    private val draftSource: EditorInteractor,
) : BaseViewModel<HomeCreateRoomState>(initialState) {

    /**
     * Passed to the draft query on every getDrafts call and pruned in deleteRoom; nothing in this
     * class ever adds to it.
     */
    private val ugcIds = HashSet<String>()

    /**
     * File ids of drafts already merged into the list. getDrafts adds to it, and the draft filter
     * skips these ids, so a repeat load brings only unseen drafts unless filterId names one.
     */
    private val fileIds = HashSet<String>()

    init {
        // getDrafts calls getRooms itself when not forced, so with the toggle on, the server rooms
        // load right after the first draft page.
        getStyles()
        if (PandoraToggle.enableUgcLiveRoom) {
            getTemplateId()
            getDrafts()
        }
    }

    override fun onCleared() {
        super.onCleared()
        this.ugcIds.clear()
        this.fileIds.clear()
    }

    /**
     * Returns an empty list for null, blank or unparsable JSON, and when Gson yields null. Parse
     * errors are logged rather than thrown, so callers can always store the result as a Success.
     */
    fun parseStyles(jsonStyles: String?): List<RoomStyle> {
        if (jsonStyles != null) {
            try {
                if (jsonStyles.isNotBlank()) {
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // RoomStyle objects instead of maps.
                    val type = object : TypeToken<List<RoomStyle?>?>() {}.type
                    val fromJson = ListUtils.getGson().fromJson<List<RoomStyle>>(jsonStyles, type)
                    return fromJson ?: emptyList()
                }
            } catch (e: Exception) {
                Logger3.logError(e)
            }
        }
        return emptyList()
    }

    /**
     * Pairing the draft with the current elapsedRealtime makes two calls with an equal draft still
     * produce different state values.
     */
    fun setDraftInfo(showInfo: EditorCreationShowInfo) {
        val now = SystemClock.elapsedRealtime()
        setState { copy(newDraft = showInfo.draftInfo to now) }
    }

    /**
     * A style picked explicitly wins; otherwise the style comes from the selected item's ugc info;
     * the result is null if neither is set.
     */
    fun getRoomStyle(): RoomStyle? {
        return withState(this) { state ->
            state.selectedStyle ?: state.selectedShowInfo?.ugcInfo?.toRoomStyle()
        }
    }

    /**
     * Returns the launched Job. With force true, the follow-up getRooms call is skipped. A
     * non-blank filterId reloads that one draft and replaces it in place in the existing list.
     */
    fun getDrafts(force: Boolean = false, filterId: String? = null): Job {
        return viewModelScope.launch {
            // Stays -1 when there is no previous page, so the first load stores refreshTime as -1.
            var refreshTime = -1L
            val shouldFilter = !filterId.isNullOrBlank()

            // Skips drafts already listed, except the one asked for by filterId
            val itemsFlow = draftSource.getCreationDrafts(ugcIds, 1, { draft ->
                val fileId = draft.jsonConfig.fileId
                // Because && binds tighter than ||, a draft passes if its file id is unseen, or if
                // filtering is on and it is the requested draft.
                !fileIds.contains(fileId) || shouldFilter && fileId == filterId
            })
            // Only the first emission is used; a flow that emits nothing leaves items null.
            val firstResult = itemsFlow.firstOrNull()
            val items = firstResult?.let { ResultUtils.unwrap(it) }?.list
            items?.forEach { jsonResult ->
                val fileId = jsonResult.draftInfo?.jsonConfig?.fileId
                if (!fileId.isNullOrBlank()) {
                    fileIds.add(fileId)
                }
            }

            val rooms = getRoomsState()
            val prev = rooms()
            val newRooms: Async<Resource2<EditorCreationShowInfo>> = if (prev != null) {
                // Example: previous list [A, B], filterId B, items [B', C]. B' becomes the target,
                // others is [C], and B' replaces B at index 1 to give [A, B']. That list is then
                // merged with [C] through mergeList.
                val newPage = if (shouldFilter && !items.isNullOrEmpty()) {
                    var target: EditorCreationShowInfo? = null
                    val others = items.filter { info ->
                        val keep = info.draftInfo?.jsonConfig?.fileId != filterId
                        if (!keep) {
                            // If several items share the filtered id, the last one seen becomes
                            // the target.
                            target = info
                        }
                        keep
                    }
                    val dataList = if (target != null) {
                        val index = prev.dataList?.indexOfFirst {
                            it.draftInfo?.jsonConfig?.fileId == filterId
                        } ?: -1
                        // If the filtered draft is absent from the previous list, it is dropped,
                        // because it was also taken out of others.
                        if (index != -1) {
                            CollectionUtils.replaceItems(prev.dataList, index, target!!)
                        } else {
                            prev.dataList
                        }
                    } else {
                        prev.dataList
                    }
                    prev.copy(dataList = CollectionUtils.mergeList(others, -1, dataList))
                } else {
                    prev.copy(dataList = CollectionUtils.mergeList(items, -1, prev.dataList))
                }
                refreshTime = SystemClock.elapsedRealtime()
                AsyncUtils.copyWith(rooms, newPage)
            } else {
                // On the first load, rooms stays Loading and holds the drafts as a provisional
                // page with end false, until getRooms sets it to Success.
                Loading(Resource2(items, 0L, false))
            }
            setState { copy(rooms = newRooms, refreshTime = refreshTime) }
            if (!force) {
                getRooms()
            }
        }
    }

    fun deleteRoom(item: EditorCreationShowInfo, position: Int) {
        suspend {
            val filePath = item.draftInfo?.path
            if (!filePath.isNullOrBlank()) {
                // Runs on the IO dispatcher. The boolean result is ignored, so the file id is
                // removed from fileIds even if deletion was partial.
                withContext(Dispatchers.IO) { File(filePath).deleteRecursively() }
                item.draftInfo?.jsonConfig?.fileId?.takeIf { it.isNotBlank() }?.let { fileId ->
                    fileIds.remove(fileId)
                }
            }
            // The server ugc id is preferred over the draft's own ugid.
            val ugcId = item.ugcInfo?.id ?: item.draftInfo?.ugid
            if (ugcId.isNullOrBlank()) {
                EventTracker.track(AnalyticsEvents.getSuspensionFoldEvent(), "ugcid" to (ugcId ?: ""))
            } else {
                val result = roomRepository.checkRoomJoinable(ugcId).firstOrNull()
                result?.let { ResultUtils.unwrap(it) == true }
                // Removing the id drops it from the set handed to later draft queries.
                ugcIds.remove(ugcId)
                EventTracker.track(AnalyticsEvents.getSuspensionFoldEvent(), "ugcid" to ugcId)
            }
        }.map {
            // Assumes a page already exists. Only a Success result replaces rooms; Loading and
            // Fail leave the state as it was.
            val page = getRoomPage()!!
            val removed = CollectionUtils.removeItem(page.dataList, position, item)
            val changed = removed.first
            val newList = removed.third
            // removeItem returns a triple whose first value flags a change and whose third value
            // is the new list; without a change, the page is returned untouched.
            if (changed) page.copy(dataList = newList) else page
        }.execute { result ->
            if (result is Success) copy(rooms = result) else this
        }
    }

    fun getRoomPage(): Resource2<EditorCreationShowInfo>? = getRoomsState().invoke()

    fun getRoomsState(): Async<Resource2<EditorCreationShowInfo>> = withState(this) { it.rooms }

    /**
     * Returns without doing anything while a template load is in flight or before getTemplateId
     * has stored an id.
     */
    fun getGameTemplate() {
        withState { state ->
            if (state.template is Loading) return@withState
            val templateId = state.templateId ?: return@withState
            roomRepository.getEditorTemplate(templateId, 6L).map { result ->
                ResultUtils.checkResult(result)
                val template = ResultUtils.unwrap(result)!!
                template.type = 1
                template
            }.execute { copy(template = it) }
        }
    }

    /**
     * Pages through the server rooms, using state.lastId as the cursor; a second call is ignored
     * while loadMore is Loading.
     */
    fun getRooms() {
        withState { state ->
            if (state.loadMore is Loading) return@withState
            roomRepository.getUgcRooms(state.lastId).map { info ->
                val lastId = info.games?.lastOrNull()?.id
                val page = getRoomPage()
                val newPage = if (page == null) {
                    val list = info.games?.map { EditorCreationShowInfo(null, it) }
                    Resource2(list, 0L, info.end)
                } else {
                    // Works on a copy so the current page is never mutated. Example: the list
                    // holds a draft with ugid g1 and the games are [g1, g2]. The draft gets g1 as
                    // its ugcInfo, and g2 is appended as a new server-only item.
                    val list = ArrayList(page.dataList ?: emptyList())
                    val added = info.games?.filter { game ->
                        val index = list.indexOfFirst { it.draftInfo?.ugid == game.id }
                        if (index != -1) {
                            list[index] = list[index].copy(ugcInfo = game)
                            false
                        } else {
                            true
                        }
                    }?.map { EditorCreationShowInfo(null, it) }
                    if (!added.isNullOrEmpty()) {
                        list.addAll(added)
                    }
                    page.copy(dataList = list, end = info.end)
                }
                newPage to lastId
            }.execute { result ->
                when (result) {
                    is Success -> {
                        val page = result().first
                        val lastId = result().second
                        copy(
                            rooms = Success(page),
                            loadMore = Success(LoadMoreState(page.end)),
                            lastId = lastId
                        )
                    }
                    is Fail -> copy(loadMore = Fail(result.error))
                    else -> copy(loadMore = Loading())
                }
            }
        }
    }

    /**
     * Cache first: non-blank cached JSON is parsed synchronously. Otherwise the remote config is
     * fetched, saved to the cache and parsed. A successful load preselects the first style.
     */
    fun getStyles() {
        withState { state ->
            if (state.styles is Loading) return@withState
            val cachedStyles = draftStore.ttaiKv.roomStyles
            if (!cachedStyles.isBlank()) {
                val list = parseStyles(cachedStyles)
                setState { copy(styles = Success(list), selectedStyle = list.firstOrNull()) }
            } else {
                roomRepository.getTTaiConfig(187818).map { result ->
                    val config = ResultUtils.unwrap(result)
                    if (config != null) {
                        draftStore.ttaiKv.saveConfig(config)
                        parseStyles(config.value)
                    } else {
                        emptyList()
                    }
                }.execute { result ->
                    if (result is Success) {
                        copy(styles = result, selectedStyle = result().firstOrNull())
                    } else {
                        // Loading or Fail is stored as the styles value, and the current selection
                        // is kept.
                        copy(styles = result)
                    }
                }
            }
        }
    }

    /**
     * Stores the first template id. On failure, templateId keeps its old value, so getGameTemplate
     * stays a no-op.
     */
    fun getTemplateId() {
        roomRepository.fetchEditorTemplates().map { template ->
            template.firstTemplateId
        }.execute { result ->
            if (result is Success) copy(templateId = result()) else this
        }
    }

    fun getUuid(): String {
        return draftStore.accountKv.uuid
    }

    /**
     * Picking an item clears the selected style, so getRoomStyle falls back to that item's ugc
     * info; re-selecting the same item emits no state.
     */
    fun selectShowInfo(info: EditorCreationShowInfo) {
        withState { state ->
            if (state.selectedShowInfo == info) return@withState
            setState { copy(selectedStyle = null, selectedShowInfo = info) }
        }
    }

    /**
     * The reverse of selectShowInfo: picking a style clears the selected item, and an equal style
     * changes nothing.
     */
    fun selectStyle(style: RoomStyle) {
        withState { state ->
            if (state.selectedStyle == style) return@withState
            setState { copy(selectedStyle = style, selectedShowInfo = null) }
        }
    }

    /**
     * Koin resolves the three dependencies by type from the Android component that is passed in.
     */
    companion object : KoinViewModelFactory<HomeCreateRoomViewModelV2, HomeCreateRoomState>() {

        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: HomeCreateRoomState,
        ): HomeCreateRoomViewModelV2 {
            return HomeCreateRoomViewModelV2(
                initialState = state,
                roomRepository = androidContext.get(),
                draftStore = androidContext.get(),
                draftSource = androidContext.get()
            )
        }
    }
}
