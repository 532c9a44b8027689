/*
 * Loads a game's like state and like details for display and handles like clicks. onClickLike
 * sends the request through requestLike, then reloads both values through getLikeInfo and
 * fetchLikeInfo. A failed request, or a false result with a non-blank message, first passes that
 * message to the callbacks in likeInfoResult. Each load runs in viewModelScope, so it stops when
 * the ViewModel is cleared.
 */
package postlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.lifecycle2.LifecycleCallback
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.game.UpdateGameLikeEvent
import elvotec.CpEventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.data.base.Resource
import app.data.base.ResourceUtils

class GameOpinionViewModel : ViewModel {
   val repository: GparkApi
   val likeInfoResult: LifecycleCallback<(String?) -> Unit>
   val likeState: MutableLiveData<Int>
   val likeStateLive: LiveData<Int>
   val snsInfo: MutableLiveData<SnsInfo?>
   val snsInfoLive: LiveData<SnsInfo?>
  
  constructor(repository: GparkApi) : super() {
    this.repository = repository
    this.likeInfoResult = LifecycleCallback<(String?) -> Unit>()
    this.snsInfo = MutableLiveData()
    this.snsInfoLive = snsInfo
    // Holds -1 until getLikeInfo first delivers a value; after that, a result with no data stores
    // 0.
    this.likeState = MutableLiveData(-1)
    this.likeStateLive = likeState
  }

 fun fetchLikeInfo(gameId: String): Job {
    return viewModelScope.launch(block = {
      val fetchSnsInfo = repository.fetchSnsInfo(gameId)
      fetchSnsInfo.collect(object : FlowCollector<Resource<SnsInfo?>> {
         override suspend fun emit(value: Resource<SnsInfo?>) {
          // Sets snsInfo even when the data is null, which clears it; the like-count event is
          // posted only for non-null data.
          snsInfo.value = ResourceUtils.getData(value)
                  ResourceUtils.getData(value)?.let { data ->
                      CpEventBus.post(UpdateGameLikeEvent(gameId, data.likeCount))
                  } }
      })
    })
  }

 fun getLikeInfo(gameId: String): Job {
    return viewModelScope.launch(block = {
      val playerCounts = repository.getPlayerCount(gameId, 2)
      playerCounts.collect(object : FlowCollector<Resource<Int>> {
         override suspend fun emit(value: Resource<Int>) {
          // A Resource that carries no data stores 0 here.
          likeState.value = ResourceUtils.getData(value) ?: 0
      } })
    })
  }

 fun onClickLike(gameId: String, likeState: Int) {
    viewModelScope.launch(block = {
      requestLike(gameId, likeState, 2).collectLatest({ result -> 
          if (ResourceUtils.isSuccess(result)) {
              if (ResourceUtils.getData(result) == true) {
                  getLikeInfo(gameId)
                  fetchLikeInfo(gameId)
                  return@collectLatest
              }
              val msg = ResourceUtils.getMessage(result)
              if (msg == null || msg.isBlank()) {
                  getLikeInfo(gameId)
                  fetchLikeInfo(gameId)
                  return@collectLatest
              }
          }
          likeInfoResult.forEachCallbackOnMainThread({
              // The message given to the callbacks may be null.
              this(ResourceUtils.getMessage(result))
          })
          getLikeInfo(gameId)
          fetchLikeInfo(gameId)
      })
    })
  }

  fun requestLike(gameId: String, likeState: Int, status: Int): Flow<Resource<Boolean>> {
    return repository.setReadStatus(gameId, likeState, status)
  }
}
