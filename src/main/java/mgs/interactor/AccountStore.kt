package mgs.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api.GparkApi
import app.im.IdentityHelper
import app.cache.local.AppDataStore
import app.data.base.LoginResult
import app.data.base.Resource
import app.util2.GsonUtil
import app.util2.Md5KeyHasher
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.account.EditUserInfoRequest
import com.talrotix.gpark.data.model.account.PrivacySwitch
import com.talrotix.gpark.data.model.user.AuthInfoApiResult
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.OAuthResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The signed-in account: who it is (its [MetaUserInfo], observable) and its access token, kept in
 * the account store of [AppDataStore] so both outlive the process. Signing in, up and out goes
 * through [GparkApi].
 */
class AccountStore(private val api: GparkApi, private val serviceProvider: AppDataStore) {

    private val storage get() = serviceProvider.getIdStoreGroup()

    private val userState = MutableLiveData<MetaUserInfo?>(restoreUser())
    private val userFlow = MutableStateFlow(userState.value)

    /** The signed-in user; null when nobody is signed in. */
    val userInfoLiveData: LiveData<MetaUserInfo?> get() = userState
    val userInfo: LiveData<MetaUserInfo?> get() = userState
    val userLiveData: LiveData<MetaUserInfo?> get() = userState
    val currentUserLive: LiveData<MetaUserInfo?> get() = userState
    val userInfoCache: LiveData<MetaUserInfo?> get() = userState
    fun userInfoLiveData(): LiveData<MetaUserInfo?> = userState
    @JvmName("userInfoOf") fun getUserInfo(): LiveData<MetaUserInfo?> = userState
    @JvmName("userInfoLiveDataOf") fun getUserInfoLiveData(): LiveData<MetaUserInfo?> = userState
    fun getMetaUserLiveData(): LiveData<MetaUserInfo?> = userState
    fun getLiveData(): LiveData<MetaUserInfo?> = userState
    fun loginLiveData(): LiveData<MetaUserInfo?> = userState
    fun getUserInfoFlow(): StateFlow<MetaUserInfo?> = userFlow

    /** The access token the requests carry (header "token"); null when signed out. */
    val accessToken: String? get() = storage.getApiToken()

    val uuid: String get() = userFlow.value?.uuid.orEmpty()
    val userId: String get() = uuid
    val currentUuid: String get() = uuid
    val accountId: String get() = uuid
    @JvmName("userIdOf") fun getUserId(): String = uuid
    @JvmName("uuidOf") fun getUuid(): String = uuid
    @JvmName("currentUuidOf") fun getCurrentUuid(): String = uuid

    fun isLogin(): Boolean = !accessToken.isNullOrEmpty() && userFlow.value != null
    fun isLoggedIn(): Boolean = isLogin() && userFlow.value?.visitor != true
    fun isReady(): Boolean = isLogin()
    fun hasBindAccount(): Boolean = !userFlow.value?.account.isNullOrEmpty()
    fun isSelf(uid: String?): Boolean = !uid.isNullOrEmpty() && uid == uuid
    fun isCurrentUser(uid: String?): Boolean = isSelf(uid)
    /** Friend requests go out only from a signed-in account that is no visitor. */
    fun canAddFriend(): Boolean = isLoggedIn()

    /** Signs up a new account with this name and password, then signs in with it. */
    fun register(account: String, password: String, type: LoginType): Flow<LoginResult<MetaUserInfo>> =
        signIn("onlyRegister", account, password, type)

    /** Signs in to an existing account. */
    fun loginByAccount(account: String, password: String, type: LoginType): Flow<LoginResult<MetaUserInfo>> =
        signIn("onlyLogin", account, password, type)

    /** Signs in as a visitor of this device, when nobody is signed in yet. */
    fun loginAccount(type: LoginType): Flow<LoginResult<MetaUserInfo>> = flow {
        if (isLogin()) {
            emit(LoginResult.Success(userFlow.value!!, type))
        } else {
            emit(onSignedIn(api.signIn("all", "visitor", "", null), type))
        }
    }

    /** Signs in, or up, with the token a third party's sign-in gave ([auth]). */
    fun loginByGoogle(auth: OAuthResponse, autoLogin: Boolean, type: LoginType) = signInWith(auth, type)

    fun loginByFacebook(auth: OAuthResponse, autoLogin: Boolean, type: LoginType) = signInWith(auth, type)

    private fun signInWith(auth: OAuthResponse, type: LoginType) = flow {
        emit(LoginResult.Loading)
        emit(onSignedIn(api.signIn("all", auth.oauthThirdWay.way, auth.userid, auth.token), type))
    }

    private fun signIn(mode: String, account: String, password: String, type: LoginType) = flow {
        emit(LoginResult.Loading)
        emit(onSignedIn(api.signIn(mode, "account", account, Md5KeyHasher.md5Hex(password)), type))
    }

    private fun onSignedIn(res: Resource<AuthInfoApiResult>, type: LoginType): LoginResult<MetaUserInfo> {
        val auth = res.data
        val user = auth?.userInfo
        if (res !is Resource.Success || user == null || auth.accessToken.isNullOrEmpty()) {
            return LoginResult.Failure(res, type)
        }
        storage.setApiToken(auth.accessToken)
        auth.refreshToken?.let { storage.setApiRefreshToken(it) }
        storage.accessTokenExpireTime = System.currentTimeMillis() + auth.accessTokenExpire
        setUser(user)
        // The IM logs in as the user now signed in.
        IdentityHelper.connect()
        return LoginResult.Success(user, type)
    }

    /**
     * Renews an expired access token (called from the request interceptor, off the main thread);
     * null when it can't be renewed.
     */
    fun refreshToken(origin: String?): String? = runBlocking {
        val current = accessToken
        if (!current.isNullOrEmpty() && current != origin) return@runBlocking current
        val res = api.refreshToken(origin, storage.getApiRefreshToken())
        res.data?.accessToken?.takeIf { res is Resource.Success && it.isNotEmpty() }?.also {
            storage.setApiToken(it)
            storage.accessTokenExpireTime = System.currentTimeMillis() + res.data!!.accessTokenExpire
        }
    }

    /** Reads the signed-in user again from the server. */
    suspend fun refreshUserInfo(): Resource<MetaUserInfo> {
        val res = api.fetchCurrentUser()
        if (res is Resource.Success) setUser(res.data)
        return res
    }

    /** Changes what the signed-in user shows of themselves, then reads it back. */
    fun updateUserInfo(
        nickName: String? = null, city: String? = null, aboutMe: String? = null, portrait: String? = null,
        gender: Int? = null, birth: Long? = null, skipCheck: Boolean = true,
    ): Flow<Resource<Boolean>> = flow {
        val res = api.updateUserInfo(EditUserInfoRequest(nickname = nickName, city = city, signature = aboutMe,
            portrait = portrait, gender = gender, birth = birth))
        if (res is Resource.Success) refreshUserInfo()
        emit(res)
    }

    fun sendEmail(email: String, scene: String): Flow<Resource<Boolean>> = api.sendEmailCode(email, scene)

    fun checkEmailAvailability(email: String, code: String, scene: String): Flow<Resource<Boolean>> =
        api.checkEmailCode(email, code, scene)

    /** Binds an account name and password to the signed-in user, then reads the user back. */
    fun bindPassword(account: String, password: String): Flow<Resource<Boolean>> = flow {
        val res = api.bindAccountPassword(account, password).first()
        if (res is Resource.Success) refreshUserInfo()
        emit(res)
    }

    /** Binds the Facebook or Google account of a platform sign-in answer, then reads the user back. */
    fun linkFacebook(auth: OAuthResponse): Flow<Resource<Boolean>> = linkThird(auth)

    fun linkGoogle(auth: OAuthResponse): Flow<Resource<Boolean>> = linkThird(auth)

    private fun linkThird(auth: OAuthResponse): Flow<Resource<Boolean>> = flow {
        val res = api.bindThird(auth).first()
        if (res is Resource.Success) refreshUserInfo()
        emit(res)
    }

    fun unlinkFacebook(): Flow<Resource<Boolean>> = unlinkThird("facebook")

    fun unlinkGoogle(): Flow<Resource<Boolean>> = unlinkThird("google")

    private fun unlinkThird(type: String): Flow<Resource<Boolean>> = flow {
        val res = api.unbindThird(type).first()
        if (res is Resource.Success) refreshUserInfo()
        emit(res)
    }

    /** The store itself, where the account screens follow the signed-in user. */
    fun getMetaApi(): AccountStore = this

    private val userObservers = mutableMapOf<Observer<MetaUserInfo>, Observer<MetaUserInfo?>>()

    /** Tells [observer] each signed-in user (not the signed-out null) until it is removed. */
    fun observeUserInfo(observer: Observer<MetaUserInfo>) {
        val nonNull = Observer<MetaUserInfo?> { user -> user?.let { observer.onChanged(it) } }
        userObservers[observer] = nonNull
        userState.observeForever(nonNull)
    }

    fun removeUserInfoObserver(observer: Observer<MetaUserInfo>) {
        userObservers.remove(observer)?.let { userState.removeObserver(it) }
    }

    fun bindWithLogin(account: String, password: String, type: LoginType): Flow<LoginResult<MetaUserInfo>> = flow {
        val res = bindPassword(account, password).first()
        val user = userFlow.value
        emit(if (res is Resource.Success && user != null) LoginResult.Success(user, type) else LoginResult.Failure(res, type))
    }

    /** Asks the server to delete the signed-in account. */
    fun ditout(code: String): Flow<Resource<Boolean>> = api.applyDieout(code)

    suspend fun updatePrivacySwitch(enabled: Boolean, updateLocal: Boolean = true): Resource<Boolean> {
        val res = api.updatePrivacySwitch(PrivacySwitch(ootdPrivateSwitch = enabled))
        if (res is Resource.Success && updateLocal) refreshUserInfo()
        return res
    }

    /** Signs out: the server forgets the token, this device forgets the user. */
    fun logout(removeToken: Boolean): Flow<Resource<Boolean>> = flow {
        val res = api.logout(accessToken)
        if (removeToken) clearData()
        emit(res)
    }

    fun logoutAccount(removeToken: Boolean): Flow<Resource<Boolean>> = logout(removeToken)

    fun clearData() {
        storage.setApiToken(null)
        storage.userInfo = ""
        setUser(null)
    }

    /** Publishes a login-status change made elsewhere (e.g. a QR login): the observed user follows it. */
    fun postLoginStatus(user: MetaUserInfo?, event: com.talrotix.gpark.data.model.LoginStatusEvent) =
        setUser(if (event == com.talrotix.gpark.data.model.LoginStatusEvent.LOGOUT_SUCCESS) null else user)

    private fun setUser(user: MetaUserInfo?) {
        storage.uuid = user?.uuid.orEmpty()
        storage.userInfo = user?.let { GsonUtil.gson.toJson(it) }.orEmpty()
        userState.postValue(user)
        userFlow.value = user
    }

    /** The start's account check: the host renews a stored access token that has expired. */
    fun onAccountCheck(isHost: Boolean) {
        if (!isHost || !isLogin() || System.currentTimeMillis() < storage.accessTokenExpireTime) return
        GlobalScope.launch(Dispatchers.IO) { refreshToken(accessToken) }
    }

    /** The start's account update (host): the signed-in user is read again from the server. */
    fun onStart() {
        if (isLogin()) GlobalScope.launch(Dispatchers.IO) { refreshUserInfo() }
    }

    private fun restoreUser(): MetaUserInfo? =
        GsonUtil.fromJson<MetaUserInfo>(storage.userInfo).takeIf { !storage.getApiToken().isNullOrEmpty() }
}
