/*
 * Loads a paged chat-room list for the games named in a config block and publishes each result
 * through roomList. refresh and loadMore both call requestData. requestData resolves game ids from
 * the cache or the network, fetches one 30-item page and merges it into the current list through
 * LoadResultBuilder. The page counter is the only state kept between calls.
 */
package ui.room.all

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.exposure.LoadResultBuilder
import app.util2.GsonUtil
import util.StringUtils
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.LoadStatus
import com.talrotix.gpark.data.model.LoadType
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.room.GetRoomListResult
import com.talrotix.gpark.data.model.room.RoomStyle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.data.base.ResourceUtils

class HomeAllRoomViewModel(private val repository: GparkApi, private val appDataStore: AppDataStore) : ViewModel() {

    private val roomDataLazy =
        lazy(::newLiveData)
    private val roomData get() = roomDataLazy.value
    val roomList: LiveData<Pair<LoadStatus, List<ChatRoomInfo>>> = roomData

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful
     * fetch, so a failed loadMore retries the same page.
     */
    private var page = 1
    private fun newLiveData() = MutableLiveData<Pair<LoadStatus, List<ChatRoomInfo>>>()

    fun refresh(){
        requestData(true)
    }

    fun loadMore(){
        requestData(false)
    }

    private suspend fun getTTaiConfigGames(): List<String>? = kotlin.run {
        var datastring: String? = appDataStore.playerCacheHelper.homeRoomGame
        // A cached non-empty string skips the network. A fetched block is saved so that later
        // calls read it from the cache.
        if (datastring.isNullOrEmpty()) {
            // Not cached yet: fetch the home room game config remotely
            val block: TTaiConfig? = repository.fetchTTaiConfig(
                187818
            ).first()?.let { ResourceUtils.getData<TTaiConfig>(it) }
            if (block != null) {
                appDataStore.playerCacheHelper.saveConfig(block)
            }
            datastring = block?.value
        }
        val configs: List<RoomStyle>? = if (datastring != null)
            // Malformed JSON is logged and treated as no config, the same as a missing or empty
            // string.
            try {
                if (!StringUtils.isEmpty(datastring))
                    GsonUtil.getGson().fromJson<List<RoomStyle>>(
                        datastring,
                        object : TypeToken<List<RoomStyle>>() {
                        }.type
                    ) else null
            } catch (e: Exception) {
                Logger2.e(e)
                null
            }
        else null

        configs?.map { it.gameId }
    }

    fun requestData(isRefresh: Boolean) = viewModelScope.launch {
        val ids = getTTaiConfigGames()
        // With no game ids, no room request is made. An empty list is posted with a Refresh
        // status, and page is left unchanged.
        if (ids.isNullOrEmpty()) {
            Logger2.w("homeRoomGameConfig is null or empty")
            roomData.value = (LoadStatus(status = LoadType.Refresh) to ArrayList<ChatRoomInfo>())
            return@launch
        }
        if (isRefresh) page = 1
        var resource = repository.fetchRoomList(ids, page, 30)
        val loadSuccess = ResourceUtils.isSuccess(resource)
        // Example: refresh fetches page 1 and, on success, moves page to 2, so the next loadMore
        // asks for page 2.
        if (loadSuccess) page++
        val body = ResourceUtils.getData<GetRoomListResult>(resource)
        // A missing body counts as 0 items, so a failed request also reports that there is no
        // more.
        val count = body?.dataList?.size ?: 0
        // Fewer items than a full page means there is nothing more to load
        val noMore = count < 30
        // The list already posted is passed as the merge base, together with isRefresh and the raw
        // resource.
        roomData.value = LoadResultBuilder.buildLoadResult(roomData.value?.second as MutableList<ChatRoomInfo>?, body?.dataList,
            isRefresh, resource, noMore)
    }

    companion object {

    }
}
