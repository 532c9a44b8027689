/*
 * Holds the state of a game detail screen: the loaded detail with the time it was stored, the
 * author follow flag, a share count and a share-updated flag. loadGameDetail fills the detail
 * state and derives the follow flag and share count from it. follow, onUserFollowEvent and
 * markShared later change those values. The object registers with the event bus when created and
 * unregisters in onCleared, so follow changes posted from elsewhere for the same author reach it.
 * authorId reads from the stored detail, so follow does nothing until a detail with an author has
 * loaded.
 */
package app.gamedetail

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import util.CollectionUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import mapper.UgcKeyMapper
import util.EventBusHelper
import app.lifecycle2.LifecycleCallback
import app.data.base.Resource
import app.data.base.ResourceUtils
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.UpdateInfo
import com.talrotix.gpark.data.model.account.UserFollowEvent
import com.talrotix.gpark.data.model.user.RelationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mgs.interactor.AccountStore

class GameDetailViewModel(
    val repository: GparkApi,
    private val accountRepository: AccountStore
) : ViewModel() {
    /**
     * The elapsed realtime is read once at construction, so separate instances usually get
     * different tags.
     */
    val TAG: String = "GameDetailViewModel_" + SystemClock.elapsedRealtime()

    private val mutableShareCount = MutableLiveData<Long>()
    val shareCount: LiveData<Long> = mutableShareCount

    /**
     * Pairs the last accepted resource with the wall-clock millis when it was stored; stays null
     * until loadGameDetail accepts its first emission.
     */
    private val gameDetailState =
        MutableStateFlow<Pair<Resource<GameDetailInfo>, Long>?>(null)

    /**
     * Starts as a success with an empty list, and nothing in this class replaces it.
     */
    private val _uniJumpConfigs: MutableStateFlow<Resource<List<UniJumpConfig>>> =
        MutableStateFlow(Resource.Success(CollectionUtils.emptyList(), true))
    val uniJumpConfigs: StateFlow<Resource<List<UniJumpConfig>>> = _uniJumpConfigs

    private val mutableFollowed = MutableLiveData<Boolean>()
    val followed: LiveData<Boolean> = mutableFollowed
    val toastEvents: LifecycleCallback<(String) -> Unit> = LifecycleCallback()

    /**
     * Starts false and is only ever set to true, by markShared or by a liked result in
     * loadGameDetail.
     */
    private val mutableShareCountUpdated = MutableLiveData<Boolean>(false)
    val shareCountUpdated: LiveData<Boolean> = mutableShareCountUpdated

    init {
        EventBusHelper.register(this)
    }

    @Subscribe
    fun onUserFollowEvent(event: UserFollowEvent) {
        // Ignores events about the current user, about another author, or carrying the status
        // already held; for example, held true and event true does nothing.
        if (!isCurrentUser(event.uuid) && authorId == event.uuid && mutableFollowed.value != event.followStatus) {
            setFollowed(event.followStatus)
        }
    }

    override fun onCleared() {
        EventBusHelper.unregister(this)
        super.onCleared()
    }

    /**
     * Returns early if there is no author id or the follow flag has no value yet, which is the
     * case before the first detail is stored.
     */
    fun follow(): Job = viewModelScope.launch {
        val uuid = authorId ?: return@launch
        val followValue = mutableFollowed.value ?: return@launch
        val newFollowStatus = !followValue
        EventTracker.trackPairs(
            AnalyticsEvents.GAME_REVIEW_SHOW,
            Pair("userid", uuid),
            Pair("location", "3"),
            Pair("type", if (newFollowStatus) "1" else "2"),
            Pair("creation_type", "1")
        )
        // A new status of true calls setTopPin and false calls setPrivateFlag, both with the
        // Follow relation value.
        val flow = if (newFollowStatus) repository.setTopPin(
            uuid,
            RelationType.Follow.value
        ) else repository.setPrivateFlag(
            uuid,
            RelationType.Follow.value
        )
        flow.collect { result ->
            if (ResourceUtils.isSuccess(result)) {
                // The event is posted before the local value is set, and it carries the source
                // "game_detail".
                EventBus.getDefault()
                    .post(UserFollowEvent(uuid, newFollowStatus, "game_detail"))
                mutableFollowed.setValue(newFollowStatus)
                return@collect
            }
            // A failed result with no error message is dropped without a toast.
            val errorMessage = ResourceUtils.getErrorMessage(result)
            if (errorMessage != null) {
                toastEvents.forEachCallbackOnMainThread {
                    invoke(
                        errorMessage
                    )
                }
            }
        }
    }

    /**
     * Writes only on change, so observers are not notified again with the same value.
     */
    fun setFollowed(followed: Boolean) {
        if (mutableFollowed.getValue() != followed) {
            mutableFollowed.setValue(followed)
        }
    }

    val accountRepositoryValue: AccountStore
        get() = accountRepository

    val authorId: String?
        get() = this.gameDetail?.author?.id

    fun getAuthorName(): String? {
        val gameDetail = this.gameDetail ?: return null
        // Falls back to the game name when the author or the author's name is null.
        return gameDetail.author?.name ?: gameDetail.name
    }

    /**
     * Null both before any load and when the stored resource carries no data.
     */
    val gameDetail: GameDetailInfo?
        get() = if (gameDetailState.value == null) null else ResourceUtils.getData(
            gameDetailState.value!!
                .first
        )

    val currentGameDetail: GameDetailInfo?
        get() = if (gameDetailState.value == null) null else ResourceUtils.getData(
            gameDetailState.value!!
                .first
        )

    /**
     * Each read builds a new LiveData over the same state flow.
     */
    val gameDetailLive: LiveData<Pair<Resource<GameDetailInfo>, Long>?>
        get() = gameDetailState.asLiveData(viewModelScope.coroutineContext)

    fun loadGameDetail(gameId: String): Job = viewModelScope.launch {
        repository.fetchGameDetailSync(gameId)
            // a failure does not replace an already successful result
            .filterNot { resource ->
                resource is Resource.Failure && gameDetailState.value != null && (gameDetailState.value!!
                    .first) is Resource.Success
            }
            .collect { result ->
                val gameDetailData =
                    if (gameDetailState.value == null) null else ResourceUtils.getData(
                        gameDetailState.value!!
                            .first
                    )
                val data = ResourceUtils.getData(result)
                // An emission whose data equals the stored data is skipped, so the timestamp,
                // follow flag and share count stay as they were.
                if (gameDetailData != null && gameDetailData == data) {
                    return@collect
                }
                gameDetailState.value = Pair(result, System.currentTimeMillis())
                // The follow flag falls back to false when there is no data or no author, and the
                // share count falls back to 0 when there is no data.
                mutableFollowed.setValue(if (data != null && data.author != null) data.author!!.follow else false)
                mutableShareCount.setValue(if (data == null) 0L else data.shareCount)
            }
        // Starts only after the detail flow completes, because collect suspends until then.
        withContext(Dispatchers.IO) {
            repository.isGameLiked(UgcKeyMapper.toGameKey(gameId))
                .collect { liked ->
                    if (liked && mutableShareCountUpdated.getValue() != true) {
                        // postValue is used because this runs on the IO dispatcher.
                        mutableShareCountUpdated.postValue(true)
                    }
                }
        }
    }

    fun getPlayedTime(gameId: String?): Long {
        return repository.getLastPlayTime(gameId)
    }

    /**
     * Each read starts a new fetch.
     */
    val updateInfo: LiveData<Resource<UpdateInfo>>
        get() = repository.fetchUpdateInfo().asLiveData(viewModelScope.coroutineContext)

    fun isCurrentUser(authorId: String?): Boolean {
        return accountRepository.isCurrentUser(authorId)
    }

    fun markShared() {
        if (mutableShareCountUpdated.getValue() != true) {
            mutableShareCountUpdated.setValue(true)
        }
        // An unset count counts as 0, so a share before any load gives 1.
        mutableShareCount.setValue((mutableShareCount.getValue() ?: 0L) + 1)
    }
}
