/*
 * Wraps the account API and local token storage for login, registration, account binding, profile,
 * payment polling, relation queries and share records. Most methods call ApiService through
 * getDataResult, which times the call and turns an ApiResult or any exception into a Resource,
 * then emit that once inside a cold Flow, so those calls run only when the flow is collected.
 * Login paths feed handleLoginResult, which saves tokens through saveToken and saveAccessToken and
 * user info through saveUserInfo in the AppDataStore account store. refreshAccessToken,
 * markTokenExpired, visitorLogin and saveAccessToken all share the stored expire time, where -1
 * stops any further refresh.
 */
package repository

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.app.Application
import android.content.Context
import android.os.SystemClock
import app.api2.ApiService
import app.api2.RemoteCallHelper
import cache.AuthInfoCache
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.UpdateInfo
import com.talrotix.gpark.data.model.account.DeviceParamsRequest
import com.talrotix.gpark.data.model.account.PrivacySwitch
import com.talrotix.gpark.data.model.account.UserCreateInfo
import com.talrotix.gpark.data.model.community.UserMuteStatus
import com.talrotix.gpark.data.model.entity.ShareRecordEntity
import com.talrotix.gpark.data.model.notRetryTokenList
import com.talrotix.gpark.data.model.profile.RelationCountResult
import com.talrotix.gpark.data.model.profile.RelationListResult
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.data.model.profile.request.RelationCountRequest
import com.talrotix.gpark.data.model.profile.request.RelationListRequest
import com.talrotix.gpark.data.model.user.AccessTokenRefreshResult
import com.talrotix.gpark.data.model.user.AuthInfoApiResult
import com.talrotix.gpark.data.model.user.ContinueAccountInfo
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.OAuthResponse
import com.talrotix.gpark.data.model.user.ThirdLoginRequest
import com.talrotix.gpark.data.model.user.VisitorInfoApiResult
import app.data.local.ShareRecordDao
import datastore.AppDataStore
import app.di2.DeviceInfo
import interactor.AccountInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ApiErrorMessage
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import net.LoginResult
import app.data.base.Resource
import app.data.base.getData
import app.data.base.isSuccess
import app.data.base.nonNull
import app.data.repository.suspendApi
import org.koin.core.context.GlobalContext
import timber.log.Timber
import update.Updater
import app.util2.GsonUtil
import app.util2.Md5KeyHasher

/**
 * Constructor dependencies are passed in, but Application, AccountInteractor and DeviceInfo come
 * from Koin's global container, so Koin must be started before an instance is built.
 */
class UserRepository(
    val apiService: ApiService,
    val remoteCallHelper: RemoteCallHelper,
    val tokenStore: AppDataStore,
    val authRepository: AuthRepository,
    val shareRecordDao: ShareRecordDao
) {

    /**
     * Resolved eagerly at construction, unlike the two Lazy fields below, which resolve on first
     * use through their getters.
     */
    val application: Application = GlobalContext.get().get<Application>()
    val accountInteractorLazy: Lazy<AccountInteractor> = GlobalContext.get().inject<AccountInteractor>()
    val deviceParamsLazy: Lazy<DeviceInfo> = GlobalContext.get().inject<DeviceInfo>()
    /**
     * Each getter forces its Lazy on first call; the DeviceInfo user id is sent as accountId in
     * the login and signup requests and in userAgentUpload.
     */
    fun getAccountInteractor(): AccountInteractor = accountInteractorLazy.value
    fun getDeviceInfoProvider(): DeviceInfo = deviceParamsLazy.value

    // ── 账户登录（共用 signDtokenUser 接口，type="account"）────────────
    suspend fun accountLogin(
        username: String,
        password: String,
        type: LoginType
    ): Flow<LoginResult<MetaUserInfo>> {
        // The server receives the MD5 hex of the password, not the plain text; accountSignup
        // hashes the same way, so a password registered there is sent in the same form here.
        val md5Password = Md5KeyHasher.md5Hex(password)
        val req = ThirdLoginRequest(
            mode = "onlyLogin",
            type = "account",
            userid = username,
            token = md5Password,
            accountId = getDeviceInfoProvider().getUserId()
        )
        // The network call runs now, before the flow is returned; only the token and user info
        // saving in handleLoginResult waits for collection. An empty token is passed because the
        // Account way starts no third-party sign-in.
        val resource = getDataResult { apiService.signDtokenUser(req) }
        return handleLoginResult(resource, type, LoginWay.Account, "")
    }

    // ── 账户注册（共用 signDtokenUser 接口，type="account"，mode="onlyRegister"）─
    suspend fun accountSignup(
        username: String,
        password: String,
        type: LoginType
    ): Flow<LoginResult<MetaUserInfo>> {
        val md5Password = Md5KeyHasher.md5Hex(password)
        // Same request shape as accountLogin except mode onlyRegister, and a successful
        // registration goes through the same token and user info saving.
        val req = ThirdLoginRequest(
            mode = "onlyRegister",
            type = "account",
            userid = username,
            token = md5Password,
            accountId = getDeviceInfoProvider().getUserId()
        )
        val resource = getDataResult { apiService.signDtokenUser(req) }
        return handleLoginResult(resource, type, LoginWay.Account, "")
    }

    /**
     * The bind, password and existence-check methods share one pattern: a single API call wrapped
     * by getDataResult, emitted once when the flow is collected.
     */
    suspend fun bindAccount(account: String, password: String): Flow<Resource<Boolean>> = flow {
        emit(getDataResult { apiService.bindAccount(account, password) })
    }

    suspend fun bindEmail(email: String, code: String): Flow<Resource<Boolean>> = flow {
        emit(getDataResult { apiService.bindEmail(email, code) })
    }

    suspend fun bindByFacebook(response: OAuthResponse): Flow<Resource<Boolean>> = flow {
        emit(getDataResult { apiService.bindByFacebook(response.userid, response.token) })
    }

    suspend fun bindByGoogle(response: OAuthResponse): Flow<Resource<Boolean>> = flow {
        emit(getDataResult { apiService.bindByGoogle(response.userid, response.token) })
    }

    suspend fun changePassword(oldPassword: String, newPassword: String): Flow<Resource<Boolean>> = flow {
        emit(getDataResult { apiService.changePassword(oldPassword, newPassword) })
    }

    suspend fun bindEmailAndPassword(email: String, code: String, password: String): Flow<Resource<Boolean>> = flow {
        emit(getDataResult { apiService.bindEmailAndPassword(email, code, password) })
    }

    suspend fun resetPassword(email: String, code: String, password: String): Flow<Resource<Boolean>> = flow {
        emit(getDataResult { apiService.resetPassword(email, code, password) })
    }

    /** 标记 Token 过期：将本地记录的过期时间置为 -1 */
    fun markTokenExpired() {
        // This sentinel makes refreshAccessToken return null without calling the server;
        // saveAccessToken writes 0 for short lifetimes instead, which does not block refreshing.
        tokenStore.accountStore().setAccessTokenExpireTime(-1L)
    }

    suspend fun checkAccountExists(account: String): Flow<Resource<Boolean>> = flow {
        emit(getDataResult { apiService.checkAccountExists(account) })
    }

    fun existsShareRecord(gameID: String): Flow<Boolean> {
        // Any exception from the DAO is reported as false, so a read failure looks the same as a
        // missing record.
        return flow { emit(shareRecordDao.getById(gameID) != null) }
            .catch { emit(false) }
    }


    fun getContinueAccount(): suspend () -> ContinueAccountInfo? {
        // Nothing is requested here; the returned suspend function performs the call each time it
        // is invoked.
        return suspendApi(200) { apiService.getContinueAccount() }
    }

    fun getFriendCount(request: RelationCountRequest): Flow<Resource<RelationCountResult>> = flow {
        emit(getDataResult { apiService.getRelationCount(request) })
    }

    /** 读用户信息：从网络 */
    suspend fun getMetaUserInfoFromNet(): Flow<Resource<MetaUserInfo>> = flow {
        emit(getDataResult { apiService.getSelfUserInfo() })
    }

    fun getNotificationSwitch(): Flow<Resource<Map<String, Boolean>>> =
       flow {
            emit(getDataResult { apiService.getSwitchStatus() })
        }


    // ── 支付状态查询（含轮询） ────────────────────────────────────────────────

    /** 等待 pollTime 秒后查询；未支付且 pollTime 不超过 5 时递增 pollTime 再查 */
    suspend fun getPayState(
        orderID: Resource<String>,
        pollTime: Int
    ): Resource<Map<String, Boolean>> {
        // Trace from pollTime 1 while unpaid: it waits 1, 2, 3, 4, 5 and 6 seconds, querying after
        // each, so six queries over 21 seconds, and the call with pollTime 6 returns whatever it
        // got.
        delay(pollTime * 1000L)
        val data = getDataResult { apiService.queryPayState(orderID.getData() ?: "") }
        val map = data.getData()
        // && binds tighter than ||, so this reads as paid or pollTime > 5. The last result is
        // returned even when it is a failure or still unpaid, and an earlier failed query just
        // leads to the next poll.
        return if (map != null && map["paid"] == true || pollTime > 5) {
            data
        } else {
            getPayState(orderID, pollTime + 1)
        }
    }

    // ── 关系数量 / 列表查询 ────────────────────────────────────────────────────

    fun getRelationCount(request: RelationCountRequest): Flow<RelationCountResult> = flow {
        // Unlike getFriendCount, the result is emitted bare rather than as a Resource, and there
        // is no getDataResult wrapping, so anything the call throws is not caught here.
        emit(suspendApi(200) { apiService.getRelationCount(request) }.nonNull().invoke())
    }

    fun getRelationList(request: RelationListRequest): Flow<RelationListResult> = flow {
        emit(suspendApi(200) { apiService.getRelationList(request) }.nonNull().invoke())
    }

    // ── 版本更新 ──────────────────────────────────────────────────────────────

    fun getUpdateInfo(): Flow<Resource<UpdateInfo>> = flow {
        val updater: Updater = GlobalContext.get().get<Updater>()
        val context: Context = GlobalContext.get().get<Context>()
        // When the updater check returns false, the flow completes without emitting, so collectors
        // get no value rather than a failure.
        if (!updater.check(context)) return@flow
        emit(getDataResult { apiService.validateVersion() })
    }

    suspend fun userCreate(): Flow<Resource<UserCreateInfo>> = flow {
        emit(getDataResult { apiService.getLastLoginAccount() })
    }

    // ── Share Record ──────────────────────────────────────────────────────────

    fun insertShareRecord(gameID: String, postID: String): Flow<Long> {
        return flow {
            val entity = ShareRecordEntity(gameID, postID)
            // The emitted Long is what the DAO insert returns; any exception is swallowed by the
            // catch below, which leaves an empty flow.
            emit(shareRecordDao.insert(entity))
        }.catch { }
    }

    // ── Facebook 登录 ─────────────────────────────────────────────────────────

    suspend fun loginByFacebook(oAuth: OAuthResponse, onlyLogin: Boolean, type: LoginType): Flow<LoginResult<MetaUserInfo>> {
        // onlyLogin true sends mode onlyLogin and false sends all; the OAuth profile fields travel
        // with the request.
        val req = ThirdLoginRequest(
            mode = if (onlyLogin) "onlyLogin" else "all",
            type = "facebook",
            userid = oAuth.userid,
            token = oAuth.token,
            birthday = oAuth.birthday,
            gender = oAuth.gender,
            name = oAuth.name,
            picture = oAuth.picture,
            accountId = getDeviceInfoProvider().getUserId()
        )
        val resource = getDataResult { apiService.signDtokenUser(req) }
        // The OAuth token is passed on so that handleLoginResult can start the Facebook credential
        // sign-in after a successful server login.
        return handleLoginResult(resource, type, LoginWay.Facebook, oAuth.token)
    }

    // ── Google 登录 ───────────────────────────────────────────────────────────

    suspend fun loginByGoogle(oAuth: OAuthResponse, onlyLogin: Boolean, type: LoginType): Flow<LoginResult<MetaUserInfo>> {
        val req = ThirdLoginRequest(
            mode = if (onlyLogin) "onlyLogin" else "all",
            type = "google",
            userid = oAuth.userid,
            token = oAuth.token,
            birthday = oAuth.birthday,
            gender = oAuth.gender,
            name = oAuth.name,
            picture = oAuth.picture,
            accountId = getDeviceInfoProvider().getUserId()
        )
        val resource = getDataResult { apiService.signDtokenUser(req) }
        // The OAuth token is passed on so that handleLoginResult can start the Google credential
        // sign-in after a successful server login.
        return handleLoginResult(resource, type, LoginWay.Google, oAuth.token)
    }

    // ── 登出 ──────────────────────────────────────────────────────────────────

    fun logout(removeToken: Boolean): Flow<Resource<Boolean>> = flow {
        // Local auth state and the cache are cleared first, whatever removeToken is.
        authRepository.clear()
        AuthInfoCache.clear()
        val resource: Resource<Boolean> = if (!removeToken) {
            Resource.Success(true)
        } else {
            getDataResult {
                // The access token is read inside the call block, which runs before the account
                // store is cleared below; swapping that order would send the cleared value.
                val params = mapOf("token" to tokenStore.accountStore().getAccessToken())
                apiService.logout(params)
            }
        }
        // The store is cleared whatever the server answered, so a failed logout call still logs
        // out locally.
        tokenStore.accountStore().clear()
        emit(resource)
    }

    // ── 形象照片 ──────────────────────────────────────────────────────────────

    fun modifyUserFullBodyImg(base64Image: String): Flow<Resource<Any>> = flow {
        emit(getDataResult {
            val params = mapOf("bgMaskImage" to base64Image)
            apiService.modifyAppearance(params)
        })
    }

    fun modifyUserInfo(params: Map<String, Any>): Flow<Resource<String>> = flow {
        emit(getDataResult { apiService.modifyUserProfile(params) })
    }

    fun handleLoginResult(
        resource: Resource<AuthInfoApiResult>,
        type: LoginType,
        way: LoginWay,
        token: String
    ): Flow<LoginResult<MetaUserInfo>> = flow {
        // Success needs all three of these: a success Resource, non-null auth data and non-null
        // userInfo. Anything else, including a success without userInfo, becomes a Failure that
        // carries the original resource.
        val authInfo = resource.getData()
        val userInfo = authInfo?.userInfo
        if (resource.isSuccess() && authInfo != null && userInfo != null) {
            // Tokens are saved before user info, and only when this flow is collected, so a caller
            // that never collects it saves nothing.
            saveToken(authInfo.customToken, authInfo.refreshToken, authInfo.accessToken, authInfo.accessTokenExpire)
            saveUserInfo(userInfo)
            // Third-party sign-in is fire-and-forget, and the Success below is emitted without
            // waiting for it; Account and any other way start nothing.
            when (way) {
                LoginWay.Facebook -> signInWithCredential(ThirdPartyPlatform.FaceBook, token)
                LoginWay.Google -> signInWithCredential(ThirdPartyPlatform.Google, token)
                else -> {}
            }
            emit(LoginResult.Success(userInfo, type))
        } else {
            emit(LoginResult.Failure(resource, type))
        }
    }

    /**
     * Builds the call lazily like getContinueAccount, and nonNull gives the returned function a
     * non-null UserMuteStatus type.
     */
    fun queryUserMuteStatus(uuid: String): suspend () -> UserMuteStatus =
        suspendApi(200) { apiService.queryUserMuteStatus(uuid) }.nonNull()

    suspend fun queryUserProfile(uuid: String): Flow<Resource<UserProfileInfo>> = flow {
        emit(getDataResult { apiService.getUserProfile(uuid) })
    }

    suspend fun refreshAccessToken(): AccessTokenRefreshResult? {
        val localAccessToken = tokenStore.accountStore().getAccessToken()
        val localRefreshToken = tokenStore.accountStore().getRefreshToken()

        // Returns null without any request when either token is missing or the expire time holds
        // the -1 sentinel from markTokenExpired.
        if (localAccessToken.isNullOrEmpty() || localRefreshToken.isNullOrEmpty() ||
            tokenStore.accountStore().getAccessTokenExpireTime() == -1L) {
            Timber.tag("checkcheck_token").d("refreshAccessToken localAccessToken or localRefreshToken is null or refreshTime < 0")
            return null
        }

        // 重试3次
        var count = 3
        var result: AccessTokenRefreshResult? = null
        // Up to three attempts with no delay between them; a response with an empty accessToken
        // uses up an attempt, as does any other thrown error.
        while (count > 0) {
            try {
                val refreshed = suspendApi(200) {
                    apiService.refreshToken(localAccessToken, localRefreshToken)
                }.nonNull().invoke()
                // 仅当accessToken非空才退出重试
                if (refreshed.accessToken.isNotEmpty()) {
                    result = refreshed
                    break
                }
            } catch (e: Throwable) {
                // 服务端返回不可重试的错误码时标记过期并停止重试
                if (e is ApiException && notRetryTokenList.contains(e.code)) {
                    Timber.tag("checkcheck_token").e("refreshAccessToken api error: " + e.code)
                    markTokenExpired()
                    break
                }
                Timber.tag("checkcheck_token").d("refreshAccessToken api error: $e")
            }
            count--
        }
        // Only the access token and its expiry are stored here; the saved refresh token stays as
        // it was.
        result?.let {
            saveAccessToken(it.accessToken, it.accessTokenExpire)
        }
        return result
    }

    /**
     * 保存 accessToken；expire 不超过 60000 时过期时间记为 0，
     * 否则记为当前时间加 expire。
     */
    fun saveAccessToken(accessToken: String?, expire: Long?) {
        Timber.tag("checkcheck_token").d("saveAccessToken, accessRefreshTime: $expire")
        // Any expire up to 60000, negatives included, records 0, and larger values become an
        // absolute time: expire 3600000 at current time T stores T + 3600000. A null expire leaves
        // the stored time unchanged, and a null token leaves the stored token unchanged.
        if (expire != null && expire <= 60000L) {
            tokenStore.accountStore().setAccessTokenExpireTime(0L)
        } else if (expire != null && expire >= 0L) {
            tokenStore.accountStore().setAccessTokenExpireTime(System.currentTimeMillis() + expire)
        }
        if (accessToken != null) {
            tokenStore.accountStore().setAccessToken(accessToken)
        }
    }

    /** Save user info（JSON 序列化后存储） */
    fun saveUserInfo(metaUserInfo: MetaUserInfo) {
        // The whole object is stored as Gson JSON, and a null uuid is stored as an empty string.
        tokenStore.accountStore().setUserInfo(GsonUtil.gson.toJson(metaUserInfo))
        tokenStore.accountStore().setUuid(metaUserInfo.uuid ?: "")
    }

    suspend fun saveToken(customToken: String?, refreshToken: String?, accessToken: String?, expire: Long?) {
        // All writes run on the IO dispatcher; customToken is written even when null, while a null
        // refreshToken keeps the previous one.
        withContext(Dispatchers.IO) {
            tokenStore.accountStore().setCustomToken(customToken)
            if (refreshToken != null) {
                tokenStore.accountStore().setRefreshToken(refreshToken)
            }
            saveAccessToken(accessToken, expire)
        }
    }

    fun setNotificationSwitch(enable: Boolean): Flow<Resource<Boolean>> = flow {
        emit(getDataResult {
            val params = mapOf("noticeSwitch" to enable)
            apiService.changeMsgSwitch(params)
        })
    }

    suspend fun setPrivacySwitch(ps: PrivacySwitch): Resource<Boolean> {
        return getDataResult { apiService.editPrivacySwitch(ps) }
    }

    fun signInWithCredential(platform: ThirdPartyPlatform, token: String): Job {
        // Launched in GlobalScope, so the binding outlives the collecting scope; handleLoginResult
        // ignores the returned Job.
        return GlobalScope.launch(Dispatchers.IO) {
            authRepository.bindThirdAccount(platform, token)
        }
    }

    suspend fun unBindByFacebook(): Flow<Resource<Boolean>> = flow {
        val params = mapOf("bindType" to "facebook")
        val resource = getDataResult { apiService.unbindThirdParty(params) }
        // The local third-party unbind happens only after the server reports success, and the
        // resource is emitted either way.
        if (resource.isSuccess()) {
            authRepository.unbindThirdAccount(ThirdPartyPlatform.FaceBook)
        }
        emit(resource)
    }

    suspend fun unBindByGoogle(): Flow<Resource<Boolean>> = flow {
        val params = mapOf("bindType" to "google")
        val resource = getDataResult { apiService.unbindThirdParty(params) }
        // Same rule as the Facebook unbind: the local Google unbind follows only a successful
        // server response.
        if (resource.isSuccess()) {
            authRepository.unbindThirdAccount(ThirdPartyPlatform.Google)
        }
        emit(resource)
    }

    fun updateUserInfo(info: String) {
        // Fire-and-forget: the Resource is discarded, so callers get no result.
        GlobalScope.launch(Dispatchers.IO) {
            getDataResult { apiService.updateUserInfo(info) }
        }
    }

    suspend fun updateUserPlayGame(gameId: String): Flow<Resource<String>> = flow {
        emit(getDataResult {
            val params = mapOf("gameId" to gameId)
            apiService.beginGame(params)
        })
    }

    suspend fun updateUserStartGame(gameId: String) {
        val result = getDataResult {
            val params = mapOf("gameId" to gameId)
            apiService.queryOrderState(params)
        }
        // The result is only logged; nothing is returned or emitted.
        Timber.d("updateUserStartGame $result")
    }

    suspend fun updateUserStopGame(gameId: String) {
        val result = getDataResult {
            val params = mapOf("gameId" to gameId)
            apiService.stopGame(params)
        }
        Timber.d("updateUserStopGame $result")
    }

    /**
     * 上报设备信息（用户代理）。
     */
    fun userAgentUpload(): Flow<Resource<String>> = flow {
        emit(getDataResult {
            // The request carries only the DeviceInfo user id.
            val request = DeviceParamsRequest(getDeviceInfoProvider().getUserId())
            apiService.userAgentUpload(request)
        })
    }

    suspend fun visitorLogin(type: LoginType): Flow<Resource<VisitorInfoApiResult>> = flow {
        // Clearing the access token and writing the -1 sentinel first makes refreshAccessToken
        // return null while this visitor login is in flight.
        tokenStore.accountStore().setAccessToken(null)
        markTokenExpired()
        val resource = getDataResult { apiService.getTempScene() }
        Timber.tag("Test-IdToken").d("visitorLogin loginType:$type, dataResult=$resource")
        val result = resource.getData()
        val userInfo = result?.userInfo
        // Unlike handleLoginResult, only the tokens are saved here, not userInfo, after the
        // analytics event; the resource is emitted whether or not it succeeded.
        if (resource.isSuccess() && userInfo != null) {
            EventTracker.track(AnalyticsEvents.VISITOR_LOGIN_SUCCESS) { params ->
                params["way"] = LoginWay.Tourist.way
                params["type"] = type.type
            }
            saveToken(result?.customToken, result?.refreshToken, result?.accessToken, result?.accessTokenExpire)
            getAccountInteractor().onLoginSuccess()
        }
        emit(resource)
    }

    // ── 工具函数 ──────────────────────────────────────────────────────────────

    /** 计时调用接口；任何异常都转为失败结果 */
    private inline fun <T> getDataResult(block: () -> ApiResult<T>): Resource<T> {
        return try {
            // Timing starts inside try, so the cost covers only block(); any Exception thrown by
            // block or by toResource becomes a failure through errorResource.
            val start = SystemClock.elapsedRealtime()
            block().toResource(start)
        } catch (e: Exception) {
            e.errorResource()
        }
    }

    private fun <T> ApiResult<T>.toResource(start: Long): Resource<T> {
        val cost = SystemClock.elapsedRealtime() - start
        val msg = message
        // A 200 with null data still counts as a failure and is recorded with cost but no data; a
        // non-200 result keeps data and message but no cost.
        return if (code == 200) {
            val body = data
            if (body == null) {
                Timber.tag("--okhttp--").e("code=200 but data is null")
                Resource.Failure(code, msg, cost = cost)
            } else {
                Resource.Success(body, cost = cost, message = msg)
            }
        } else {
            Timber.tag("--okhttp--").e(msg)
            Resource.Failure(code, msg, data = data)
        }
    }

    private fun <T> Exception.errorResource(): Resource<T> {
        Timber.tag("--okhttp--").e(this)
        val context: Context = GlobalContext.get().get<Context>()
        // Exceptions map to code 0, with a message resolved from the Context and the exception,
        // and the exception is kept on the Failure.
        return Resource.Failure(0, ApiErrorMessage.getMessage(context, this), this)
    }
}
