/*
 * Wraps ApiService calls for home rooms, cottage rooms, room templates and join checks into cold
 * flows or direct suspend results, mostly through DataSource.request or apiCall. Nothing runs
 * until a flow is collected, and each collection sends a fresh request. The cottage methods share
 * TTaiConfigStore as state: they load a config into it only while the needed image is missing,
 * then read it again to set room images. canJoinRoom builds its Resource by hand, timing the call
 * and turning exceptions into messages.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.api2.ApiService
import app.cache.local.TTaiConfigStore
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.data.model.room.CanJoinRoom
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.room.CottageRoomInfo
import com.talrotix.gpark.data.model.room.CottageRoomList
import com.talrotix.gpark.data.model.room.CottageVisitor
import com.talrotix.gpark.data.model.room.CreateRoomBody
import com.talrotix.gpark.data.model.room.GetRoomListBody
import com.talrotix.gpark.data.model.room.GetRoomListResult
import com.talrotix.gpark.data.model.room.House
import com.talrotix.gpark.data.model.room.RoomStyle
import com.talrotix.gpark.data.model.room.RoomTemplate
import kotlinx.coroutines.flow.flow
import app.errors.ApiException
import app.logging.Logger2 as Logger
import network.DataSource
import app.data.base.Resource
import app.data.base.dataOrNull
import org.koin.core.context.GlobalContext

/**
 * Keeps no mutable state of its own, so the config store is the only thing shared between calls.
 */
class HomeRoomRepository(
    private val apiService: ApiService,
    private val configStore: TTaiConfigStore
) {
    /**
     * 创建用户小屋
     */
    suspend fun createHomeRoom(style: RoomStyle, name: String, description: String) = flow {
        val result = DataSource.request<ChatRoomInfo, ChatRoomInfo> {
            apiService.createHomePageRoom(
                CreateRoomBody(
                    gameId = style.gameId,
                    name = name,
                    description = description,
                    roomType = style.style,
                    coverUrl = style.image
                )
            )
        }
        // The Resource returned by DataSource is emitted as the single value, and then the flow
        // completes.
        emit(result)
    }

    /**
     * 获取用户小屋详情
     */
    suspend fun getHomeRoomDetail(roomId: String) = flow {
        emit(DataSource.request<ChatRoomInfo, ChatRoomInfo> {
            apiService.getHomePageRoom(roomId)
        })
    }

    /**
     * 根据Id列表获取用户小屋列表
     */
    fun getHomeRoomListV2(roomIds: List<String>, page: Int, pageSize: Int) = apiCall {
        // The given roomIds list is sent in the userIds field of the request body.
        apiService.getHomePageRooms(GetRoomListBody(userIds = roomIds, page = page, size = pageSize))
    }.map<GetRoomListResult, GetRoomListResult> {
        return@map it
    }

    /**
     * Unlike getHomeRoomListV2, this runs the request directly in the caller's coroutine and
     * returns the Resource without a flow.
     */
    suspend fun getHomeRoomList(roomIds: List<String>, page: Int, pageSize: Int) =
        DataSource.request<GetRoomListResult, GetRoomListResult> {
            apiService.getHomePageRooms(
                GetRoomListBody(
                    userIds = roomIds,
                    page = page,
                    size = pageSize
                )
            )
        }

    suspend fun getUserHouse(userId: String) = flow {
        emit(DataSource.request<House, House> {
            apiService.getUserHouseInfo(userId)
        })
    }

    fun fetchChatRoomTemplateList() = apiCall {
        apiService.getRoomTemplateList()
    }.map<RoomTemplate, RoomTemplate> {
        return@map it
    }

    fun getHomeVisitorCount(userId: String) = flow {
        val resource = DataSource.request<List<CottageVisitor>, List<CottageVisitor>> {
            apiService.getRecentVisitors(userId)
        }
        // Emits the raw list or null rather than a Resource, so collectors cannot tell a failed
        // request from one that returned no body.
        val result = resource.dataOrNull()
        emit(result)
    }

    fun canJoinRoom(roomId: String, version: String) = flow<Resource<CanJoinRoom>> {
        val resource: Resource<CanJoinRoom> = try {
            val start = SystemClock.elapsedRealtime()
            // Version is added only when it is non-empty: roomId "r1" with version "" gives
            // {roomId=r1}, and with version "2" gives {roomId=r1, version=2}.
            val map = hashMapOf<String, Any>("roomId" to roomId).apply {
                if (version.isNotEmpty()) {
                    put("version", version)
                }
            }
            val response = apiService.getRoomStatus(map)
            // costTime covers only the getRoomStatus call and uses the monotonic elapsedRealtime
            // clock, so wall-clock changes do not skew it.
            val costTime = SystemClock.elapsedRealtime() - start

            val message = response.message
            // A 200 response with null data still counts as a failure and keeps errorCode 200. The
            // non-200 branch keeps any returned data but records no costTime.
            if (response.code == 200) {
                if (response.data != null) {
                    Resource.Success(response.data!!, isCache = false, costTime = costTime, message = message)
                } else {
                    Logger.tag("--okhttp--").w("code=200 but data is null")
                    Resource.Failure(errorCode = response.code, errorMsg = message, costTime = costTime)
                }
            } else {
                Logger.tag("--okhttp--").w(message)
                Resource.Failure(errorCode = response.code, errorMsg = message, data = response.data)
            }
        } catch (e: Exception) {
            Logger.tag("--okhttp--").e(e)
            // Any exception becomes errorCode 0, with a message from ApiException that uses the
            // Context taken from the Koin global container. Koin must therefore be started before
            // this flow is collected.
            val errorMsg = ApiException.getErrorMessage(GlobalContext.get().get<Context>(), e)
            Resource.Failure(errorCode = 0, errorMsg = errorMsg, throwable = e)
        }
        emit(resource)
    }

    fun fetchMyChatRoomPublishedList(lastId: String) = apiCall {
        apiService.querySelfVoiceRoom(mapOf("lastId" to lastId))
    }.map<UgcGameInfo, UgcGameInfo>{
        return@map it
    }

    fun getCottageRoomInfo(roomId: String) = flow {
        val response = DataSource.request<CottageRoomInfo, CottageRoomInfo> {
            apiService.getCottageRoomDetail(roomId)
        }

        // Fetch and cache the cover image config when none is stored yet
        val cacheImg = configStore.getCottageRoomInfoImage()
        // The room request has already finished at this point. The config request runs only while
        // the store returns no cover image.
        if (cacheImg.isNullOrEmpty()) {
            DataSource.request<TTaiConfig, TTaiConfig> {
                apiService.getTtaiResource(800003)
            }.dataOrNull()?.let { configStore.saveConfig(it) }
        }

        // The image is read again so that a freshly saved config is used. If the config fetch
        // failed, the value is still null or empty.
        val img = configStore.getCottageRoomInfoImage()
        // img.ifNullOrEmpty receives the room's current image as its alternative value. A failed
        // room request emits null instead.
        response.dataOrNull()?.apply { image = img.ifNullOrEmpty { image } }?.let {
            emit(it)
        } ?: emit(null)
    }

    fun getCottageRoomList(page: Int) = flow {
        val response = DataSource.request<CottageRoomList, CottageRoomList> {
            apiService.getCottageRoomList(
                page = page
            )
        }

        // Fetch and cache the list image config when none is stored yet
        val cacheImg = configStore.getCottageRoomListImage()
        if (cacheImg.isNullOrEmpty()) {
            DataSource.request<TTaiConfig, TTaiConfig> {
                apiService.getTtaiResource(800004)
            }.dataOrNull()?.let { configStore.saveConfig(it) }
        }

        val img = configStore.getCottageRoomListImage()
        response.dataOrNull()?.apply {
            // Each house in the list is changed in place. A null houses list leaves the result
            // unchanged.
            houses?.map { it.image = img.ifNullOrEmpty { it.image } }
        }?.let {
            emit(it)
        } ?: emit(null)
    }
}
