package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.util2.SingleLiveEvent
import com.talrotix.gpark.data.model.LoadStatus
import com.talrotix.gpark.data.model.LoadType
import com.talrotix.gpark.data.model.creator.CreatorFrameResult
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.data.model.creator.CreatorUgcGame
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.talrotix.gpark.data.model.creator.LabelCreatorUgcGame
import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel
import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * The creators tab (KolCreatorFragment): the featured creators and their labels from the creator
 * home frame, the UGC labels, and below them the UGC games of the selected UGC label, page by page.
 */
class KolLabelViewModel(private val repository: GparkApi) : ViewModel() {

    private val _creatorMultiInfos = MutableLiveData<Pair<LoadStatus, List<CreatorMultiInfo>?>>()
    val creatorMultiInfos: LiveData<Pair<LoadStatus, List<CreatorMultiInfo>?>> = _creatorMultiInfos
    private val _ugcLabels = MutableLiveData<List<UgcPublishLabel>?>()
    val ugcLabels: LiveData<List<UgcPublishLabel>?> = _ugcLabels
    private val _creatorLabels = MutableLiveData<List<KolCreatorLabel>?>()
    val creatorLabels: LiveData<List<KolCreatorLabel>?> = _creatorLabels
    private val _creators = MutableLiveData<List<KolCreatorInfo>?>()
    val creators: LiveData<List<KolCreatorInfo>?> = _creators
    val searchEvent = SingleLiveEvent<String>()

    var selectedTag: Int = 0
        private set
    private var selectedUgcTag: Int? = null
    private var headItems: List<CreatorMultiInfo> = emptyList()
    private var games: List<CreatorMultiInfo> = emptyList()
    private var nextPage = 1
    /** The list load in flight (refresh, UGC label change or next page); a refresh or label change replaces it. */
    private var listJob: Job? = null

    fun refresh() {
        listJob?.cancel()
        _creatorMultiInfos.value = LoadStatus(status = LoadType.Loading) to current()
        listJob = viewModelScope.launch {
            val result = runCatching {
                val frame = repository.fetchCreatorFrame()()
                val labels = runCatching { repository.fetchUgcPublishLabels()() }.getOrNull().orEmpty()
                applyFrame(frame)
                _ugcLabels.value = markUgc(listOf(UgcPublishLabel.buildAllLabel()) + labels, selectedUgcTag)
                // Only the rows that KolCreatorMultiAdapter has a cell for: the followed creators and
                // followed UGC rows have none in this list (their item providers are of another version).
                headItems = listOfNotNull(
                    frame.starUserInfo?.let { CreatorMultiInfo.buildRecommendUserInfo(it) },
                    CreatorMultiInfo.buildUgcLabelSelectorInfo(_ugcLabels.value),
                )
                repository.fetchRecommendKolUgcFlow(1, selectedUgcTag?.toString())()
            }
            // A load replaced by a newer one shows nothing.
            ensureActive()
            result.onSuccess {
                games = toGameItems(it.dataList.orEmpty(), null)
                nextPage = 2
                _creatorMultiInfos.value = LoadStatus(status = LoadType.Refresh) to current()
                if (it.end) _creatorMultiInfos.value = LoadStatus(status = LoadType.End) to current()
            }.onFailure {
                _creatorMultiInfos.value = LoadStatus(it.message.orEmpty(), status = LoadType.Fail) to current()
            }
        }
    }

    fun loadMore() {
        if (listJob?.isActive == true) return
        listJob = viewModelScope.launch {
            val result = runCatching { repository.fetchRecommendKolUgcFlow(nextPage, selectedUgcTag?.toString())() }
            // A load replaced by a newer one shows nothing.
            ensureActive()
            result.onSuccess {
                games = games + toGameItems(it.dataList.orEmpty(), games.lastOrNull()?.game)
                nextPage++
                _creatorMultiInfos.value = LoadStatus(status = if (it.end) LoadType.End else LoadType.LoadMore) to current()
            }.onFailure {
                _creatorMultiInfos.value = LoadStatus(it.message.orEmpty(), status = LoadType.Fail) to current()
            }
        }
    }

    /** Selects a featured-creator label and loads the creators under it. */
    fun selectTag(tagId: Int) {
        selectedTag = tagId
        _creatorLabels.value = _creatorLabels.value?.map { it.copy(localSelected = it.tagId == tagId) }
        viewModelScope.launch {
            runCatching { repository.fetchLabelCreators(tagId, null)() }
                .onSuccess { if (selectedTag == tagId) _creators.value = it.userList.orEmpty() }
                .onFailure { searchEvent.value = it.message }
        }
    }

    /** Selects a UGC label (null: all) and reloads the games below it. */
    fun selectUgcTag(tagId: Int?) {
        selectedUgcTag = tagId
        _ugcLabels.value = markUgc(_ugcLabels.value.orEmpty(), tagId)
        games = emptyList()
        listJob?.cancel()
        listJob = viewModelScope.launch {
            val result = runCatching { repository.fetchRecommendKolUgcFlow(1, tagId?.toString())() }
            // A load replaced by a newer one shows nothing.
            ensureActive()
            result.onSuccess {
                games = toGameItems(it.dataList.orEmpty(), null)
                nextPage = 2
                _creatorMultiInfos.value = LoadStatus(status = if (it.end) LoadType.End else LoadType.Update) to current()
            }.onFailure {
                _creatorMultiInfos.value = LoadStatus(it.message.orEmpty(), status = LoadType.Fail) to current()
            }
        }
    }

    fun setFilter(labelId: String?, isFromUgc: Boolean) {
        if (isFromUgc) selectUgcTag(labelId?.toIntOrNull()) else labelId?.toIntOrNull()?.let { selectTag(it) }
    }

    /** Reloads the featured-creator labels and creators from the creator home frame. */
    fun refreshTags() {
        viewModelScope.launch {
            runCatching { repository.fetchCreatorFrame()() }.onSuccess { applyFrame(it) }
        }
    }

    private fun applyFrame(frame: CreatorFrameResult) {
        val selected = frame.starUserInfo?.configItem?.tagId ?: frame.starCreatorTypeList?.firstOrNull()?.tagId ?: 0
        selectedTag = selected
        _creatorLabels.value = frame.starCreatorTypeList?.map { it.copy(localSelected = it.tagId == selected) }
        _creators.value = frame.starUserInfo?.userInfoList.orEmpty()
    }

    private fun current(): List<CreatorMultiInfo> = headItems + games

    private fun markUgc(labels: List<UgcPublishLabel>, tagId: Int?) = labels.map { it.copy(localSelected = it.tagId == tagId) }

    /** Games fill the two columns in turn, going on from the column of [last]. */
    private fun toGameItems(list: List<CreatorUgcGame>, last: LabelCreatorUgcGame?): List<CreatorMultiInfo> {
        var column = last?.localColumnType ?: LabelCreatorUgcGame.COLUMN_TYPE_END
        return list.map {
            column = LabelCreatorUgcGame.newColumnType(column)
            CreatorMultiInfo.buildLabelUgcInfo(
                LabelCreatorUgcGame(it.id, it.packageName, it.ugcGameName, it.gameCode, it.banner, it.userName, it.userIcon,
                    it.pvCount, null, column, it.realGameCode)
            )
        }
    }
}
