package com.talrotix.gpark.ui.editor.home.datalist

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import app.data.repository.PlotRepository
import app.data.base.Resource
import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.choice.ChoiceCardListApiResult
import com.talrotix.gpark.data.model.editor.GroupedData
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The home feed under the avatar: the flywheel row and the banners, the groups of moments,
 * popular games and player-made games, and the AI bots (filtered by label and gender, paged).
 */
class EditorHomeDataViewModel(
    private val repository: GparkApi,
    private val plotRepository: PlotRepository,
    initialState: EditorHomeDataViewModelState,
) : BaseViewModel<EditorHomeDataViewModelState>(initialState) {

    val currentState: EditorHomeDataViewModelState get() = snapshotState()

    init {
        loadData(true)
    }

    /**
     * [refresh] reloads everything; otherwise only the bots reload, with the label [tagId] and
     * [gender] as filters.
     */
    fun loadData(refresh: Boolean, tagId: Int? = currentState.tagId, gender: Int? = currentState.gender) {
        setState { copy(tagId = tagId, gender = gender, pageNum = 1) }
        if (refresh) {
            loadJumpConfigs()
            repository.fetchGroupedData().execute { result ->
                val groups = result()
                val bots = list.filter { it.type == GroupedData.CHOICE_CARD_TYPE_AI_BOT }
                copy(
                    refresh = result,
                    list = if (groups != null) groups + bots else list,
                    mergedRefreshStatus = result
                )
            }
        }
        loadBots(tagId, gender, 1)
    }

    fun loadMore() = withState { state ->
        if (state.loadMore is Loading) return@withState
        loadBots(state.tagId, state.gender, state.pageNum + 1)
    }

    fun setGender(gender: Int) = loadData(false, currentState.tagId, gender)

    /**
     * The flywheel shows the daily task's tip; it is read again when the user comes back from the
     * task.
     */
    fun refreshDailyTaskTipsStatus() = loadJumpConfigs()

    /**
     * Counts one use of a story template the user opened.
     */
    fun requestAction(templateId: String) = viewModelScope.launch {
        runCatching { plotRepository.plotTemplateLoveDo(templateId).first() }
    }

    private fun loadJumpConfigs() {
        jumpConfigs(UniJumpConfig.POSITION_ROLE_FLY_WHEEL).execute { copy(flyWheelData = it) }
        jumpConfigs(UniJumpConfig.POSITION_UGC_BANNER_NEW).execute { copy(bannerListData = it) }
    }

    private fun jumpConfigs(position: String): Flow<List<UniJumpConfig>> =
        repository.getUniJumpConfig(position, "").map { resource ->
            if (resource is Resource.Failure<*>) throw resource.throwable ?: IllegalStateException(resource.message)
            resource.data.orEmpty()
        }

    private fun loadBots(tagId: Int?, gender: Int?, page: Int) {
        if (!PandoraToggle.isOpenAiBot) return
        repository.getChoiceAiBotCardList(tagId, gender, page, PAGE_SIZE).map { resource ->
            if (resource is Resource.Failure<*>) throw resource.throwable ?: IllegalStateException(resource.message)
            resource.data.toBotGroup()
        }.execute { result -> if (tagId != this.tagId || gender != this.gender) this else reduceBots(result, page) }
    }

    private fun ChoiceCardListApiResult?.toBotGroup(): GroupedData<Any>? {
        val card = this?.dataList?.firstOrNull { it?.cardType == GroupedData.CHOICE_CARD_TYPE_AI_BOT } ?: return null
        val bots = card.aiBotList
        return GroupedData(
            id = card.cardId.toString(),
            title = card.cardName,
            items = bots?.dataList.orEmpty(),
            type = GroupedData.CHOICE_CARD_TYPE_AI_BOT,
            tag = bots?.title?.label.orEmpty()
        )
    }

    /**
     * The first page replaces the bot group, a later one adds its bots to it.
     */
    private fun EditorHomeDataViewModelState.reduceBots(result: Async<GroupedData<Any>?>, page: Int): EditorHomeDataViewModelState {
        return when (result) {
            is Success -> {
                val group = result()
                val others = list.filter { it.type != GroupedData.CHOICE_CARD_TYPE_AI_BOT }
                val old = list.firstOrNull { it.type == GroupedData.CHOICE_CARD_TYPE_AI_BOT }
                val newItems = group?.items.orEmpty()
                val merged = when {
                    group == null -> old
                    page == 1 || old == null -> group
                    else -> group.copy(items = old.items.orEmpty().filterNotNull() + newItems)
                }
                copy(
                    list = if (merged != null) others + merged else others,
                    pageNum = page,
                    oldTagList = group?.tag?.filterIsInstance<com.talrotix.gpark.data.model.aibot.BotLabelInfo>() ?: oldTagList,
                    loadMore = Success(LoadEnd(newItems.size < PAGE_SIZE))
                )
            }
            is Fail -> copy(loadMore = Fail(result.error))
            is Loading -> copy(loadMore = Loading())
            Uninitialized -> this
        }
    }

    companion object : KoinViewModelFactory<EditorHomeDataViewModel, EditorHomeDataViewModelState>() {
        private const val PAGE_SIZE = 20

        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: EditorHomeDataViewModelState
        ): EditorHomeDataViewModel {
            return EditorHomeDataViewModel(androidContext.get(), androidContext.get(), state)
        }
    }
}
