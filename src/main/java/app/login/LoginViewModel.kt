/*
 * Runs a login screen by keeping the account and password input in state flows, checking that both
 * meet length rules, and sending every login outcome as a LoginResult on a shared event flow.
 * Account login goes straight to the AccountStore. Google and Facebook login go through
 * AuthManager, which calls back onAuthSuccess, onFailed or onCancel because this object registers
 * itself on creation and unregisters when cleared. restoreLoginState must run before third-party
 * sign-in, because the callbacks drop any response whose source differs from the stored
 * currentAccount.
 */
package app.login

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.getLoginTypeByValue
import com.talrotix.gpark.data.model.user.OAuthResponse
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.resources.ResourceIds
import auth.AuthCallback
import auth.AuthManager
import mgs.interactor.AccountStore
import app.logging.Logger2
import app.data.base.LoginResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class LoginViewModel(
    private val repository: AccountStore,
) : ViewModel(), AuthCallback {
    private val _account = MutableStateFlow<String?>(null)
    val account: Flow<String?>
        get() = _account
    private val _password = MutableStateFlow<String?>(null)
    val password: Flow<String?>
        get() = _password
    private val _passwordVisible = MutableStateFlow(false)
    val passwordVisible: Flow<Boolean>
        get() = _passwordVisible
    /**
     * Both sources are StateFlows, so this emits at once (false while either value is null) and
     * again after every change to either field.
     */
    val accountAndPasswordValid: Flow<Boolean> =
        combine(_account, _password) { account: String?, password: String? ->
            isAccountValid(account) && isPasswordValid(password)
        }

    /**
     * Has no replay and no extra buffer, so a result emitted while nothing collects is dropped,
     * and emit suspends until current collectors take it.
     */
    private val _events = MutableSharedFlow<LoginResult<*>>()

    val events: SharedFlow<LoginResult<*>> = _events

    private var currentAccount: String? = null
    private var autoLogin: Boolean = false
    private var location: String? = ""

    /**
     * Registering here lets AuthManager callbacks arrive from construction on; onCleared undoes
     * it.
     */
    init {
        register()
    }

    fun setAccount(account: String?) {
        _account.value = account
    }

    fun setPassword(password: String?) {
        _password.value = password
    }

    fun unregister() {
        AuthManager.unregister(this)
    }

    fun register() {
        AuthManager.register(this)
    }

    fun togglePasswordVisible() {
        _passwordVisible.value = !_passwordVisible.value
    }

    suspend fun emitState(state: LoginResult<*>) {
        _events.emit(state)
    }

    override fun onAuthSuccess(authResult: OAuthResponse) {
        Logger2.debug("AuthSuccess $authResult")
        // Only Facebook and Google are handled; any other way emits nothing, so the screen gets no
        // result for it.
        when (authResult.oauthThirdWay) {
            LoginWay.Facebook -> {
                loginByFacebook(authResult)
            }
            LoginWay.Google -> {
                // The FOLLOW_CLICK "state" values mark the Google outcome: "1" here for success,
                // "2" in onFailed and "3" in onCancel.
                EventTracker.trackPairs(
                    AnalyticsEvents.FOLLOW_CLICK,
                    "state" to "1",
                    "location" to location,
                )
                loginByGoogle(authResult)
            }
            else -> {}
        }
    }

    override fun onFailed(way: LoginWay, err: String?, errCode: Int, reason: String?) {
        if (way == LoginWay.Google) {
            EventTracker.trackPairs(
                AnalyticsEvents.FOLLOW_CLICK,
                "state" to "2",
                "location" to location,
                "reason" to reason.orEmpty(),
            )
        }
        // The callback is not a suspend function, so the emit is launched in viewModelScope.
        viewModelScope.launch {
            emitState(
                LoginResult.Failed(err.orEmpty(), errCode, null)
            )
        }
    }

    override fun onCancel(way: LoginWay) {
        if (way == LoginWay.Google) {
            EventTracker.trackPairs(
                AnalyticsEvents.FOLLOW_CLICK,
                "state" to "3",
                "location" to location,
            )
        }
        viewModelScope.launch {
            emitState(
                LoginResult.Cancel
            )
        }
    }

    /**
     * Emits Loading first and then checks only for blank fields, not the length rules behind
     * accountAndPasswordValid. For example, account "  " gives Failed with the field_empty_format
     * text filled with the account label and code 0, while account "ab" still reaches the
     * repository.
     */
    fun loginByAccount(context: Context, type: LoginType) = viewModelScope.launch {
        emitState(LoginResult.Loading)

        val account = _account.value
        val password = _password.value
        if (account == null || account.isBlank()){
            emitState(
                LoginResult.Failed(
                    context.getString(ResourceIds.field_empty_format).format(context.getString(ResourceIds.account)),
                    0,
                    null,
                )
            )
            return@launch
        }
        if (password == null || password.isBlank()) {
            emitState(
                LoginResult.Failed(
                    context.getString(ResourceIds.field_empty_format).format(context.getString(ResourceIds.password)),
                    0,
                    null,
                )
            )
            return@launch
        }
        // Each result from the repository flow is forwarded unchanged until that flow completes.
        repository.loginByAccount(account, password, type).collect {
            emitState(it)
        }
    }

    // validate password
    fun isPasswordValid(password: String?): Boolean {
        // Both bounds are inclusive: 7 characters gives false, 8 and 16 give true, and 17 gives
        // false. Eight spaces fail the blank check.
        return password != null && !password.isBlank() && password.length >= 8 && password.length <= 16
    }

    private fun isAccountValid(account: String?): Boolean {
        // Requires at least 3 characters and sets no upper limit.
        return (account != null) && !account.isBlank() && account.length >= 3
    }

    fun restoreLoginState(source: String?, autoLogin: Boolean, location: String?) {
        currentAccount = source
        this.autoLogin = autoLogin
        this.location = location
    }

    fun loginByFacebook(authResult: OAuthResponse) = viewModelScope.launch {
        Logger2.info("loginByFacebook current $currentAccount, response= ${authResult.source}")
        // toString() turns a null currentAccount into "null", so if restoreLoginState never set a
        // source, only a response whose source is literally "null" gets through.
        if (currentAccount.toString() != authResult.source) {
            //非登录中第三方平台返回 不处理
            return@launch
        }
        // Passes the autoLogin flag stored by restoreLoginState.
        repository.loginByFacebook(authResult, autoLogin,getLoginTypeByValue(authResult.loginType)).collect {
            if (it.isSuccess()) {
                EventTracker.dispatch(
                    event = AnalyticsEvents.C_JOIN_ROOM_RESULT,
                    populate = {
                        put("way", LoginWay.Facebook.way)
                    }
                )
            }
            emitState(it)
        }
    }

    fun loginByGoogle(authResult: OAuthResponse) = viewModelScope.launch {
        Logger2.info("loginByGoogle current $currentAccount, response= ${authResult.source}")
        if (currentAccount.toString() != authResult.source) {
            //非登录中第三方平台返回 不处理
            return@launch
        }
        // Unlike the Facebook path, autoLogin is always false here.
        repository.loginByGoogle(authResult, false, getLoginTypeByValue(authResult.loginType)).collect {
            if (it.isSuccess()) {
                EventTracker.dispatch(
                    event = AnalyticsEvents.C_JOIN_ROOM_RESULT,
                    populate = {
                        put("way", LoginWay.Google.way)
                    }
                )
                EventTracker.trackPairs(
                    AnalyticsEvents.MGS_MW_SETTINGS_CLICK,
                    "location" to location,
                )
            } else if (it is LoginResult.Failure) {
                EventTracker.trackPairs(
                    AnalyticsEvents.C_ENTER_TAB,
                    "reason" to it.message,
                    "code" to it.code,
                )
            }
            emitState(it)
        }
    }

    fun authGoogle(activity: Activity, clientID: String, type: LoginType) =
        viewModelScope.launch {
            EventTracker.trackPairs(
                AnalyticsEvents.EVENT_SHOW_CONVERSATION,
                "location" to location,
            )
            // Loading is the only result sent here. The outcome arrives later through the
            // AuthManager callbacks, and currentAccount is handed over as the value those
            // callbacks compare with authResult.source.
            emitState(LoginResult.Loading)
            AuthManager.authorize(
                LoginWay.Google,
                activity,
                clientID,
                type,
                currentAccount,
            )
        }

    /**
     * loginByAccount starts its own job in viewModelScope, so the Job returned here finishes right
     * away and does not follow the login.
     */
    fun authAccount(context: Context, type: LoginType) = viewModelScope.launch {
        loginByAccount(
            context = context,
            type = type,
        )
    }

    /**
     * Unregistering stops AuthManager from calling back into a view model whose scope is already
     * cancelled.
     */
    override fun onCleared() {
        super.onCleared()
        AuthManager.unregister(this)
    }

    companion object {

    }
}
