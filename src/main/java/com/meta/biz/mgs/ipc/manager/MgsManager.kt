/*
 * Handles requests that a game sends as JSON strings, one public method per request, and answers
 * each through a callback that takes a JSON string built by MetaApi or the send helpers. Most
 * methods first parse the string with Gson into a request model and reply INVALID_PARAMETER if
 * that fails. Some then forward an event to MgsCallbacksKeeper.send as an MgsResult tagged with
 * the package name and reply success at once. The others launch a coroutine that resolves the game
 * id, calls the repository and relays what it returns. Repository flows run upstream on
 * Dispatchers.IO through flowOn, while their results are collected on the main dispatcher.
 * initConfig is the method that hands package name, game id and api key to
 * MgsCallbacksKeeper.init.
 */
package com.meta.biz.mgs.ipc.manager

import androidx.annotation.Keep
import api.MetaApi
import api.sendError
import api.sendMessage
import api.sendResult
import api.sendSuccess
import callbacks.MgsCallbacksKeeper
import com.meta.biz.mgs.data.IMgsRepository
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.MGSMessageExtra
import com.meta.biz.mgs.data.model.MgsAnalyticsBean
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.createCpRoomInfo
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest
import com.meta.biz.mgs.data.model.request.MgsFloatBallStatusInfo
import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import com.meta.biz.mgs.data.model.request.MgsMuteAudioRequest
import com.meta.biz.mgs.data.model.request.MgsPanelSetInfo
import com.meta.biz.mgs.data.model.request.MgsSearchRoomRequest
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import com.meta.biz.mgs.data.model.request.MgsShortCutRequest
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import com.meta.biz.mgs.data.model.request.MgsUpdateSelPosition
import com.meta.biz.mgs.data.model.request.MgsUserRequest
import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import app.util2.GsonUtil as GsonProvider
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

@Keep
class MgsManager : CoroutineScope {

    /**
     * Parent job shared by every coroutine this manager launches.
     */
    private var job = Job()
    /**
     * Rebuilt on each access. Launched work starts on the main thread under the shared job, and
     * the handler receives any uncaught coroutine exception and discards it without logging.
     */
    override val coroutineContext
        get(): CoroutineContext =
            Dispatchers.Main + job + CoroutineExceptionHandler { _, throwable -> }

    /**
     * Resolved from MgsInteractor on first use and reused after that. Only the code paths that
     * reach the repository touch it: the launched coroutines and joinRoom's retry loop.
     */
    private val repository: IMgsRepository by lazy { MgsInteractor.mgsRepository }

    // Uses the request's game id, falling back to the one stored for its package.
    private fun getGameId(request: MgsCommonRequest): String {
        val gameId = request.gameId
        // A null gameId and an empty one both count as absent. Example: gameId "" with packageName
        // "p" makes the method look up the id stored for "p".
        if (!gameId.isNullOrEmpty()) {
            return gameId
        }
        val mgsGameId = MgsInteractor.mgsKv.getMgsGameId(request.packageName)
        Timber.tag(TAG).d("gameId: $mgsGameId")
        // Returns "" when nothing is stored. Every caller treats "" as a signal to stop, and none
        // of them invokes its callback in that case.
        return mgsGameId ?: ""
    }

    fun addFriend(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("addFriend --> json: $param")
        // Two-level parse used by most methods here. A parse Exception, or the null Gson returns
        // for empty input, is logged and answered with INVALID_PARAMETER before the `?: return`
        // exits. Only a non-Exception Throwable reaches the outer catch, which also answers with
        // INVALID_PARAMETER.
        val info: MgsFriendRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsFriendRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        // Runs on the main dispatcher. The repository call runs on IO through flowOn, and each
        // emitted result goes to sendResult together with the callback.
        launch {
            val gameId = getGameId(info)
            if (gameId.isEmpty()) return@launch
            // Writes the resolved id back so the request object carries it from here on.
            info.gameId = gameId
            // A missing reason becomes an empty string and a missing tagType becomes "game_pack"
            // before the repository is called.
            val reason = info.reason ?: ""
            val tagType = info.tagType ?: "game_pack"
            repository.applyAddFriendByOpenId(info.friendOpenId, gameId, reason, tagType, info.packageName)
                .flowOn(Dispatchers.IO)
                .collect { sendResult(this@MgsManager, it, callback) }
        }
    }

    fun changeAudioOpen(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("changeAudioOpen --> json: $param")
        val bean: MgsMuteAudioRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsMuteAudioRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return
        // No repository call here. The whole parsed request becomes the data of an MgsResult
        // tagged with its packageName, which is serialized with the same Gson instance and sent as
        // the "changeAudioOpen" event.
        val mgsResult = MgsResult<Any>()
        mgsResult.data = bean
        mgsResult.packageName = bean.packageName
        MgsCallbacksKeeper.send("changeAudioOpen", GsonProvider.gson().toJson(mgsResult))
        // The reply is sent synchronously on the caller's thread, because nothing in this method
        // is launched.
        callback.invoke(
            MetaApi.success()
        )
    }

    fun closeFloatingLayer(param: String, callback: (String) -> Unit) {
        val bean: MgsCommonRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsCommonRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return
        // MgsResult<Unit> carries no data, only the package name, so the "closeFloatViewFromCP"
        // event tells listeners which package asked for the layer to close.
        val mgsResult = MgsResult<Unit>()
        mgsResult.packageName = bean.packageName
        MgsCallbacksKeeper.send("closeFloatViewFromCP", GsonProvider.gson().toJson(mgsResult))
        callback.invoke(
            MetaApi.success()
        )
    }

    fun editProfile(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("updateProfile --> json: $param")
        val request: MgsEditProfileRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsEditProfileRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        launch {
            val gameId = getGameId(request)
            if (gameId.isEmpty()) return@launch
            request.gameId = gameId
            // The same request object, now carrying the resolved gameId, is both given to the
            // repository and passed to sendResult along with each emitted result.
            repository.editProfile(request)
                .flowOn(Dispatchers.IO)
                .collect { sendResult(this@MgsManager, it, callback, request) }
        }
    }

    fun getCpRoomIdByRoomShowNum(param: String, callback: (String) -> Unit) {
        Timber.d("$TAG getCpRoomIdByRoomShowNum --> json: $param")
        val request: MgsSearchRoomRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsSearchRoomRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        launch {
            val gameId = getGameId(request)
            if (gameId.isEmpty()) return@launch
            // The resolved gameId is stored on the request, but only roomShowNum reaches the
            // repository. The gameId check still decides whether the search runs at all.
            request.gameId = gameId
            repository.mgsSearchRoom(request.roomShowNum)
                .flowOn(Dispatchers.IO)
                .collect { sendResult(this@MgsManager, it, callback) }
        }
    }

    fun getMgsVersionCode(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("getMgsVersion --> json: $param")
        // param is only logged. The reply is always the fixed value 20300, sent through
        // sendSuccess.
        sendSuccess(this, 20300, callback)
    }

    /**
     * Follows the same flow as editProfile, with the reply sink named ifc.
     */
    fun imageModify(param: String, ifc: (String) -> Unit) {
        Timber.tag(TAG).d("imageModify --> json: $param")
        val request: MgsImageModifyRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsImageModifyRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                ifc.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            ifc.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        launch {
            val gameId = getGameId(request)
            if (gameId.isEmpty()) return@launch
            request.gameId = gameId
            repository.imageModify(request)
                .flowOn(Dispatchers.IO)
                .collect { sendResult(this@MgsManager, it, ifc, request) }
        }
    }

    /**
     * JSONObject(param) throws JSONException for text that is not a JSON object. This method does
     * not catch it, so the exception reaches the caller and callback is not invoked.
     */
    @Throws(JSONException::class)
    fun initConfig(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("initConfig --> json")
        val jsonObject = JSONObject(param)
        // optString returns "" for a missing key, so a value that is absent and one that is empty
        // both fail the check below.
        val gameId = jsonObject.optString("initGameId")
        val packageName = jsonObject.optString("initPackageName")
        val apiKey = jsonObject.optString("initApiKey")
        // If any of the three values is empty, the call ends. The reply is still sendSuccess,
        // carrying the text "initConfig fail", so the caller has to read the message to tell
        // failure from success.
        if (gameId.isNullOrEmpty() || packageName.isNullOrEmpty() || apiKey.isNullOrEmpty()) {
            sendSuccess(this@MgsManager, "initConfig fail", callback)
            return
        }
        Timber.tag(TAG).d("sendNoticeEvent initConfig --- gameId: $gameId, packageName: $packageName")
        // The success reply goes out before MgsCallbacksKeeper.init runs, so the caller is
        // answered even if init then throws.
        sendSuccess(this@MgsManager, "initConfig success", callback)
        MgsCallbacksKeeper.init(packageName, gameId, apiKey)
    }

    fun isFriendShip(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("isFriendShip --> json: $param")
        val request: MgsFriendRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsFriendRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        launch {
            val gameId = getGameId(request)
            if (gameId.isEmpty()) return@launch
            request.gameId = gameId
            // The whole request, with the resolved gameId, goes to isBothFriend. Each emitted
            // result is relayed through sendResult.
            repository.isBothFriend(request)
                .flowOn(Dispatchers.IO)
                .collect { sendResult(this@MgsManager, it, callback) }
        }
    }

    fun isSupportSettingPanel(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("isSupportSettingPanel --> json: $param")
        val request: MgsPanelSetInfo = try {
            try {
                GsonProvider.gson().fromJson(param, MgsPanelSetInfo::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return
        val mgsResult = MgsResult<Any>()
        // Only request.isSupport is forwarded as the event data, not the whole request.
        mgsResult.data = request.isSupport
        mgsResult.packageName = request.packageName
        MgsCallbacksKeeper.send("isSupportSettingPanel", GsonProvider.gson().toJson(mgsResult))
        callback.invoke(
            MetaApi.success()
        )
    }

    fun joinRoom(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("joinRoom --> json: $param")
        val request: MgsJoinRoomRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsJoinRoomRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        // Unlike the other repository-backed methods, this one resolves the game id on the calling
        // thread before launching. A missing id returns here, with no reply and no coroutine
        // started.
        val gameId = getGameId(request)
        if (gameId.isEmpty()) return
        request.gameId = gameId

        launch {
            val maxRetryCount = 3
            var attempts = 0
            // Tries up to maxRetryCount times, waiting longer after each failure
            while (attempts++ < maxRetryCount) {
                // Called directly, with no flow and no flowOn, so it is invoked from the
                // main-dispatcher coroutine. It returns one result per attempt.
                val result = repository.joinMgsRoom(request)
                if (result.succeeded) {
                    // On success the caller gets the room info that createCpRoomInfo builds from
                    // result.data (null if the data is null). Listeners get the "joinRoom" event
                    // holding the converted result, and the coroutine then ends.
                    sendSuccess(this@MgsManager, result.data?.createCpRoomInfo(), callback)
                    val mgsResult = result.toMgsResult()
                    mgsResult.packageName = request.packageName
                    MgsCallbacksKeeper.send("joinRoom", GsonProvider.gson().toJson(mgsResult))
                    return@launch
                }
                // The wait grows with the attempt number: 1000 ms after the first failure, 2000 ms
                // after the second.
                val retryDelay = attempts * 1000L
                // Only the last failure is reported. The caller gets the failed result through
                // sendResult, and listeners get the same "joinRoom" event as on success, built
                // from the failed result. A 3000 ms delay still follows before the loop condition
                // (3 < 3) ends the loop.
                if (attempts == maxRetryCount) {
                    sendResult(this@MgsManager, result.toMgsResult(), callback)
                    val mgsResult = result.toMgsResult()
                    mgsResult.packageName = request.packageName
                    MgsCallbacksKeeper.send("joinRoom", GsonProvider.gson().toJson(mgsResult))
                }
                delay(retryDelay)
            }
        }
    }


    fun joinTeam(param: String, callback: (String) -> Unit) {
        Timber.d("$TAG: joinTeam -->json: $param")
        val request: MgsJoinTeamRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsJoinTeamRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        launch {
            val gameId = getGameId(request)
            if (gameId.isEmpty()) return@launch
            request.gameId = gameId
            // Each emission of the joinTeam flow is passed to a JoinTeamResultCollector built from
            // this manager, the callback and the request.
            repository.joinTeam(request)
                .flowOn(Dispatchers.IO)
                .collect(JoinTeamResultCollector(this@MgsManager, callback, request))
        }
    }

    fun leaveRoom(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("leaveRoom --> json: $param")
        val request: MgsLeaveRoomRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsLeaveRoomRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        launch {
            val gameId = getGameId(request)
            if (gameId.isEmpty()) return@launch
            request.gameId = gameId
            // leaveMgsRoom returns a single result, not a flow. Its outcome decides both the reply
            // and the event name.
            val result = repository.leaveMgsRoom(request)
            // On failure the caller gets the failed result and listeners get "leaveRoomKeepLink".
            // On success the caller gets result.data and listeners get "leaveRoom". Both events
            // carry only the package name.
            if (!result.succeeded) {
                sendResult(this@MgsManager, result.toMgsResult(), callback)
                val mgsResult = MgsResult<Unit>()
                mgsResult.packageName = request.packageName
                MgsCallbacksKeeper.send("leaveRoomKeepLink", GsonProvider.gson().toJson(mgsResult))
            } else {
                sendSuccess(this@MgsManager, result.data, callback)
                val mgsResult = MgsResult<Unit>()
                mgsResult.packageName = request.packageName
                MgsCallbacksKeeper.send("leaveRoom", GsonProvider.gson().toJson(mgsResult))
            }
        }
    }

    fun leaveTeam(param: String, callback: (String) -> Unit) {
        Timber.d("$TAG: leaveTeam -->json: $param")
        val request: MgsTeamRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsTeamRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return


        launch {
            val gameId = getGameId(request)
            if (gameId.isEmpty()) return@launch
            request.gameId = gameId
            // Mirrors joinTeam: each emission goes to a LeaveTeamResultCollector holding this
            // manager, the callback and the request.
            repository.leaveTeam(request)
                .flowOn(Dispatchers.IO)
                .collect(LeaveTeamResultCollector(this@MgsManager, callback, request))
        }
    }

    fun login(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("login --> json: $param")
        val request: MgsCommonRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsCommonRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        // Resolves the game id inside the coroutine, then hands each login result to
        // UserInfoResultCollector along with the callback and the request.
        launch {
            val gameId = getGameId(request)
            if (gameId.isEmpty()) return@launch
            request.gameId = gameId
            // The player's openId goes to the room too ("cpLoginResult"): its voice joins as that player.
            repository.mgsLogin(request)
                .flowOn(Dispatchers.IO)
                .collect(UserInfoResultCollector(this@MgsManager, callback, request))
        }
    }

    fun pay(param: String, callback: (String) -> Unit) {
        // param is forwarded unparsed as the "pay" event data, not wrapped in an MgsResult, and
        // the callback is never invoked here.
        MgsCallbacksKeeper.send("pay", param)
    }

    fun queryPlayerAction(value: String, callback: (String) -> Unit) {
        // Starts on Dispatchers.IO instead of the default main dispatcher, still under the shared
        // job. The work is done by the package-level queryPlayerAction, which receives this
        // manager, the raw value and the callback.
        launch(Dispatchers.IO) {
            com.meta.biz.mgs.ipc.manager.queryPlayerAction(this@MgsManager, value, callback)
        }
    }

    fun quickJoinRoom(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("quickJoinRoom --> json: $param")
        // Delegates entirely, so a quick join goes through joinRoom's parsing, its game-id check
        // and its three attempts with growing waits.
        joinRoom(param, callback)
    }

    fun reportLogInfo(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("reportLogInfo --> json: $param")
        val report: MgsAnalyticsBean = try {
            try {
                GsonProvider.gson().fromJson(param, MgsAnalyticsBean::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        // When report.log is null, nothing is sent and the reply is INVALID_PARAMETER. An exception
        // thrown by the send lands in onFailure and is answered with INVALID_PARAMETER. The success
        // reply is sent only after runCatching, so callback is invoked once.
        runCatching {
            // The event data is report.log alone; the package name travels beside it in the
            // MgsResult.
            report.log?.let {
                val mgsResult = MgsResult<Any>()
                mgsResult.data = it
                mgsResult.packageName = report.packageName
                MgsCallbacksKeeper.send("reportLogInfo", GsonProvider.gson().toJson(mgsResult))
            }
        }.onFailure {
            Timber.tag(TAG).e(it)
            sendError(this, MgsError.INVALID_PARAMETER, callback)
            return
        }
        if (report.log == null) {
            sendError(this, MgsError.INVALID_PARAMETER, callback)
        } else {
            callback.invoke(
                MetaApi.success()
            )
        }
    }

    fun sendShortcut(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("sendShortcut --> json: $param")
        val request: MgsShortCutRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsShortCutRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        // A request without mgsMessageExtra gets a default one of type "text_room" before it is
        // forwarded, so the "sendShortcut" event data always holds an extra.
        if (request.mgsMessageExtra == null) {
            request.mgsMessageExtra = MGSMessageExtra(type = "text_room")
        }
        val mgsResult = MgsResult<Any>()
        mgsResult.data = request
        mgsResult.packageName = request.packageName
        MgsCallbacksKeeper.send("sendShortcut", GsonProvider.gson().toJson(mgsResult))
        callback.invoke(
            MetaApi.success()
        )
    }

    fun setChatWindowEnable(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("setChatWindowEnable --> json: $param")
        val bean: MgsCommonRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsCommonRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return
        // param is parsed a second time as a JSONObject because the flag is read from the raw
        // text, while packageName comes from the Gson model parsed above.
        runCatching {
            val jsonObject = JSONObject(param)
            // getBoolean throws for a missing or unreadable isOpen, which lands in onFailure and
            // is answered with INVALID_PARAMETER. The event data is the flag's string form, so
            // true is sent as "true".
            val chatWindow = jsonObject.getBoolean("isOpen").toString()
            val mgsResult = MgsResult<Any>()
            mgsResult.data = chatWindow
            mgsResult.packageName = bean.packageName
            MgsCallbacksKeeper.send("setChatWindowEnable", GsonProvider.gson().toJson(mgsResult))
            callback.invoke(
                MetaApi.success()
            )
            jsonObject
        }.onFailure {
            sendError(this, MgsError.INVALID_PARAMETER, callback)
            return
        }
    }

    fun setFloatBallVisible(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("setFloatBallVisible --> json: $param")
        val bean: MgsFloatBallStatusInfo = try {
            try {
                GsonProvider.gson().fromJson(param, MgsFloatBallStatusInfo::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return
        val mgsResult = MgsResult<Any>()
        // Only isVisible is forwarded as the event data.
        mgsResult.data = bean.isVisible
        mgsResult.packageName = bean.packageName
        MgsCallbacksKeeper.send("setFloatBallVisible", GsonProvider.gson().toJson(mgsResult))
        callback.invoke(
            MetaApi.success()
        )
    }

    fun shareScreenshot(param: String, ifc: (String) -> Unit) {
        Timber.tag(TAG).d("shareScreenshot --> json: $param")
        val request: MgsShareScreenshot = try {
            try {
                GsonProvider.gson().fromJson(param, MgsShareScreenshot::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                ifc.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            ifc.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        launch {
            val gameId = getGameId(request)
            if (gameId.isEmpty()) return@launch
            request.gameId = gameId
            // This check comes after the game-id check, so a request with an empty imagePath and
            // no resolvable game id gets no reply at all. Otherwise sendMessage answers with the
            // text "imagePath is Null" and no event is sent.
            if (request.imagePath.isEmpty()) {
                sendMessage(this@MgsManager, "imagePath is Null", ifc)
                return@launch
            }
            val mgsResult = MgsResult<Any>()
            mgsResult.data = request
            mgsResult.packageName = request.packageName
            MgsCallbacksKeeper.send("shareScreenshot", GsonProvider.gson().toJson(mgsResult))
            // The reply is true once the "shareScreenshot" event, carrying the whole request, has
            // been handed to MgsCallbacksKeeper.
            sendSuccess(this@MgsManager, true, ifc)
        }
    }

    fun shieldAllUser(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("sendShortcut --> json: $param")
        // param is only logged. The reply is success, with no other effect.
        callback.invoke(
            MetaApi.success()
        )
    }

    fun shieldUser(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("sendShortcut --> json: $param")
        // Same as shieldAllUser: it logs param and replies success, with no other effect.
        callback.invoke(
            MetaApi.success()
        )
    }

    fun showExitGameDialog(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("showExitGameDialog --> jsonParam: $param")
        val bean: MgsCommonRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsCommonRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return
        val mgsResult = MgsResult<Unit>()
        mgsResult.packageName = bean.packageName
        // The "quitGame" event carries only the package name. This method invokes callback only
        // when parsing fails, never after a successful send.
        MgsCallbacksKeeper.send("quitGame", GsonProvider.gson().toJson(mgsResult))
    }

    fun showFloatingLayer(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("showFloatingLayer --> json: $param")
        val bean: MgsCommonRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsCommonRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return
        runCatching {
            val jsonObject = JSONObject(param)
            // getInt fails for a missing or non-numeric tab, and onFailure answers that with
            // INVALID_PARAMETER. A tab of 2 is sent as the string "2" in the
            // "expandFloatViewFromCP" event.
            val tab = jsonObject.getInt("tab").toString()
            val mgsResult = MgsResult<Any>()
            mgsResult.data = tab
            mgsResult.packageName = bean.packageName
            MgsCallbacksKeeper.send("expandFloatViewFromCP", GsonProvider.gson().toJson(mgsResult))
            callback.invoke(
                MetaApi.success()
            )
            jsonObject
        }.onFailure {
            sendError(this, MgsError.INVALID_PARAMETER, callback)
            return
        }
    }

    fun showUserProfile(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("showUserProfile --> json: $param")
        val bean: MgsUserRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsUserRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return
        // Wrapped in launch on the main dispatcher, so the event and the reply happen on the main
        // thread after this method returns. No game id is resolved here.
        launch {
            val mgsResult = MgsResult<Any>()
            mgsResult.data = bean
            mgsResult.packageName = bean.packageName
            MgsCallbacksKeeper.send("showUserProfile", GsonProvider.gson().toJson(mgsResult))
            callback.invoke(MetaApi.success())
        }
    }

    fun shrinkMessageLayer(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("updateFloatingLayer --> json: $param")
        val bean: MgsCommonRequest = try {
            try {
                GsonProvider.gson().fromJson(param, MgsCommonRequest::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return

        // Uses the same two-parse approach as setChatWindowEnable, sending isOpen as "true" or
        // "false" in the "shrinkMessageLayer" event.
        runCatching {
            val jsonObject = JSONObject(param)
            val isOpen = jsonObject.getBoolean("isOpen").toString()
            val mgsResult = MgsResult<Any>()
            mgsResult.data = isOpen
            mgsResult.packageName = bean.packageName
            MgsCallbacksKeeper.send("shrinkMessageLayer", GsonProvider.gson().toJson(mgsResult))
            callback.invoke(
                MetaApi.success()
            )
            jsonObject
        }.onFailure {
            sendError(this, MgsError.INVALID_PARAMETER, callback)
            return
        }
    }

    fun updateSelfPosition(param: String, callback: (String) -> Unit) {
        Timber.tag(TAG).d("updateSelfPosition --> json: $param")
        val bean: MgsUpdateSelPosition = try {
            try {
                GsonProvider.gson().fromJson(param, MgsUpdateSelPosition::class.java)
                    ?: throw IllegalArgumentException("empty param")
            } catch (e: Exception) {
                Timber.e(e)
                val error = MgsError.INVALID_PARAMETER
                callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
                null
            }
        } catch (e: Throwable) {
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            val error = MgsError.INVALID_PARAMETER
            callback.invoke(MetaApi.error(error.errorMsg, error.errorCode))
            null
        } ?: return
        val mgsResult = MgsResult<Any>()
        mgsResult.data = bean
        mgsResult.packageName = bean.packageName
        // The event name differs from the method name: listeners receive the whole parsed position
        // request as the "updateUserPosition" event.
        MgsCallbacksKeeper.send("updateUserPosition", GsonProvider.gson().toJson(mgsResult))
        callback.invoke(
            MetaApi.success()
        )
    }

    companion object {
        /**
         * Log tag used by most methods here. The outer catch of each parse logs under
         * "Dev_MgsResultUtil" instead.
         */
        const val TAG = "Dev_MgsManager"
    }

}
