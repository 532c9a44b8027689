/*
 * Loads paged game room lists and room status for a game. getGameRoomList first launches the game
 * through the repository to get a ts version, then fetches one page with it. It sorts the result
 * into a RoomListState and posts it to roomList with the next cursor and the rows. A cursor of "0"
 * marks the first page. The two load helpers fix the page size at 8, and fetchRoomStatus returns
 * the repository's status flow unchanged.
 */
package app.gameroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.Resource
import app.data.base.ResourceUtils
import com.talrotix.gpark.data.model.GameRoomDetail
import com.talrotix.gpark.data.model.GameRoomStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GameRoomViewModel(
    private val repository: GparkApi,
) : ViewModel() {

    companion object {
        // 游戏房间列表默认每页长度
        const val GAME_ROOM_LIST_DEFAULT_PAGE_SIZE: Int = 8
    }

    /**
     * Holds the state, the cursor for the next page and that page's rows. It is written with
     * postValue because updates come from the IO dispatcher.
     */
    private val mutableRoomList =
        MutableLiveData<Triple<RoomListState, String, List<GameRoomDetail>>>()

    val roomList: LiveData<Triple<RoomListState, String, List<GameRoomDetail>>> = mutableRoomList

    /**
     * 加载游戏房间列表
     */
    fun getGameRoomList(
        gameId: String,
        cursor: String,
        pageSize: Int,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Each value the launch flow emits triggers one page fetch. A null result or a null
        // version maps to "", which posts EMPTY without asking for rooms.
        repository.launchMwGame(gameId, emptyMap())
            .map { ResourceUtils.getData(it)?.getTsVersion() ?: "" }
            .collect { tsVersion ->
                if (tsVersion.isEmpty()) {
                    mutableRoomList.postValue(Triple(RoomListState.EMPTY, "", emptyList()))
                    return@collect
                }

                // 获取数据
                val page = repository.fetchGameRoomList(
                    gameId = gameId,
                    cursor = cursor,
                    pageSize = pageSize,
                    tsVersion = tsVersion,
                )
                val pageData = ResourceUtils.getData(page)
                val dataList = pageData?.dataList ?: emptyList()
                // Falls back to the request's own cursor, so a failed or empty response keeps the
                // caller's position.
                val maxId = pageData?.maxId ?: cursor
                // Example with pageSize 8 and cursor "12": 5 rows give END and 8 rows give MORE.
                // With cursor "0" and no rows, the result is EMPTY with an empty cursor.
                if (ResourceUtils.isSuccess(page)) {
                    mutableRoomList.postValue(when {
                        // 无房间显示默认
                        (dataList.isEmpty()) && (cursor == "0") -> Triple(
                            RoomListState.EMPTY,
                            "",
                            dataList
                        )

                        // 下拉刷新
                        cursor == "0" -> Triple(RoomListState.REFRESH, maxId, dataList)
                        // 非首页，数量没满，说明到底了
                        dataList.size < pageSize -> Triple(RoomListState.END, maxId, dataList)
                        // 有更多
                        else -> Triple(RoomListState.MORE, maxId, dataList)
                    })
                } else {
                    // 失败
                    mutableRoomList.postValue(Triple(RoomListState.FAILED, maxId, dataList))
                }
            }
    }

    /**
     * 查状态
     */
    suspend fun fetchRoomStatus(
        gameId: String,
        roomId: String
    ): Flow<Resource<GameRoomStatus?>> {
        return repository.fetchGameRoomStatus(
            gameId = gameId,
            roomId = roomId
        )
    }

    fun loadRoomPage(gameId: String, cursor: String) {
        getGameRoomList(
            gameId = gameId,
            cursor = cursor,
            pageSize = GAME_ROOM_LIST_DEFAULT_PAGE_SIZE
        )
    }
    /**
     * Uses cursor "0", which getGameRoomList treats as a refresh of the first page.
     */
    fun loadDefaultRoomPage(gameId: String) {
        getGameRoomList(
            gameId = gameId,
            cursor = "0",
            pageSize = GAME_ROOM_LIST_DEFAULT_PAGE_SIZE
        )
    }
}
