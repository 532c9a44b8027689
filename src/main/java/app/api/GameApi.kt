package app.api

import app.api2.ApiService
import app.data.base.Resource
import com.talrotix.gpark.function.mw.bean.MWLaunchGameExpand
import com.talrotix.gpark.function.mw.bean.MWLaunchMgsInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The game requests a launch and a running game make: the game's launch details and its MGS
 * account (through [GparkApi]), and the play records (begin, heartbeat, stop).
 */
class GameApi(private val gparkApi: GparkApi, private val api: ApiService) {

    /** The launch details of the game with this code; the values go as query parameters. */
    fun launchMwGame(gameCode: String, params: Map<String, Any>): Flow<Resource<MWLaunchGameExpand>> =
        gparkApi.launchMwGame(gameCode, params.mapValues { it.value.toString() })

    fun launchMwGameWithParams(gameCode: String, params: Map<String, Any>): Flow<Resource<MWLaunchGameExpand>> =
        launchMwGame(gameCode, params)

    /** The player's MGS account for the game. */
    fun fetchMwLaunchInfo(gameCode: String): Flow<Resource<MWLaunchMgsInfo>> =
        gparkApi.fetchMwLaunchInfoByPair(gameCode, "")

    /** The MGS account of this player ([openId]) for the game. */
    fun fetchMwLaunchInfoByPair(openId: String, gameCode: String): Flow<Resource<MWLaunchMgsInfo>> =
        gparkApi.fetchMwLaunchInfoByPair(gameCode, openId)

    /** The game's auth code (the open code of the player's MGS account for it). */
    suspend fun getAuthCode(gameId: String): Resource<String> {
        var code: Resource<String> = Resource.Failure()
        fetchMwLaunchInfo(gameId).collect { r ->
            code = r.data?.openCode?.let { Resource.Success(it) } ?: Resource.Failure(r.code, r.message, r.throwable)
        }
        return code
    }

    /** The game comes to the front: its play record begins. */
    suspend fun clearUserData(gameId: String): Resource<String> = call { api.beginGame(mapOf("gameId" to gameId)) }

    /** The game goes to the back: its play record stops. */
    suspend fun clearGameCache(gameId: String): Resource<String> = call { api.stopGame(mapOf("gameId" to gameId)) }

    /** A heartbeat of the running game: the server adds the time played since the last one. */
    fun fetchTokenForAccount(gameId: String): Flow<Resource<String>> =
        flow { emit(call { api.submitGameBeat(mapOf("gameId" to gameId)) }) }

    private suspend fun <T : Any> call(block: suspend () -> com.meta.lib.api.resolve.data.model.ApiResult<out T?>): Resource<T> =
        try {
            val response = block()
            val data = response.data
            if (response.code == 200 && data != null) Resource.Success(data, message = response.message)
            else Resource.Failure(response.code, response.message)
        } catch (e: Exception) {
            Resource.Failure(0, e.message, e)
        }
}
