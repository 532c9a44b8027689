/*
 * Holds the state of a screen that binds an account and password. Email and verify-code inputs are
 * combined into one validity flow, and a password-visibility flag can be toggled. The bind action
 * picks a store call based on login state. It emits each result on a shared flow and reports it to
 * analytics, tagged with the source given earlier through setSource.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.util2.EmailUtil
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.user.ValueCheckedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import app.data.base.LoginResult
import app.data.base.isSuccess

/**
 *
 * @Description 账号和密码绑定
 */
class AccountAndPasswordBindViewModel(
    private val accountBinder: GparkApi,
    val repository: AccountStore
) : ViewModel() {

    /**
     * Only trackBindResult reads this. A null is sent as an empty string, so setSource must run
     * before binding if the event is to carry a source.
     */
    private var source: String? = null


    /**
     * 密码是否明文显示状态
     */
    private val passwordVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Starts as true, so the password shows in plain text until the first toggle.
     */
    val passwordVisibleState: Flow<Boolean> = passwordVisible

    /** 邮件状态值 */
    private val email = MutableStateFlow<String?>(null)
    /**
     * Both inputs start as null. Because StateFlows hold a current value, the combined validity
     * flow emits once right away with both nulls, then again on every setEmail or setVerifyCode
     * change.
     */
    private val emailFlow: Flow<String?> = email

    /** 验证码状态值 */
    private val verifyCode = MutableStateFlow<String?>(null)
    private val verifyCodeFlow: Flow<String?> = verifyCode

    /** 组合邮件和验证码 */
    val emailAndCodeValid = emailFlow.combine(verifyCodeFlow) { mail, code ->
        return@combine isEmailValid(mail)
                && isVerifyCodeValid(code)
    }

    /** 验证结果 */
    private val resultChannel = MutableSharedFlow<ValueCheckedResult>()
    /**
     * No replay and no buffer. A result emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    val resultFlow: Flow<ValueCheckedResult> = resultChannel

    /** 绑定账号和密码，并发送绑定结果 */
    fun bindAccountAndPassword(account: String, password: String, loginType: LoginType) = viewModelScope.launch {
        // Logged-in users bind through bindWithLogin with the given login type; everyone else uses
        // bindPassword. Every value either flow emits yields exactly one result and one analytics
        // event.
        if (repository.isLoggedIn()) {
            repository.bindWithLogin(account, password, loginType).collect {
                val success = it.isSuccess
                // Only a LoginResult.Failure passes its message on; every other outcome sends an
                // empty message.
                resultChannel.emit(
                    ValueCheckedResult(success,
                    if (it is LoginResult.Failure) it.message.orEmpty() else "", 3)
                )
                trackBindResult(success)
            }
        } else {
            repository.bindPassword(account, password).collect {
                // isSuccess is compared with true, so a null value counts as a failure.
                resultChannel.emit(
                    ValueCheckedResult(it.isSuccess == true, it.message.orEmpty())
                )
                trackBindResult(it.isSuccess == true)
            }
        }

    }

    /**
     * 验证邮箱
     */
    fun isEmailValid(email: String?) = EmailUtil.isValid(email)

    fun isVerifyCodeValid(code: String?) = PasswordViewModel.isValid(code)

    fun setEmail(email: String?) {
        this.email.value = email
    }

    fun setVerifyCode(code: String?) {
        this.verifyCode.value = code
    }

    fun setSource(source: String?){
        this.source = source
    }

    fun togglePasswordVisible() {
        // Flips the current value, so two calls restore the original state.
        passwordVisible.value = passwordVisible.value.not()
    }

    fun trackBindResult(success:Boolean){
        // The result is 1 on success and 2 on failure.
        EventTracker.dispatch(AnalyticsEvents.SECURITY_ACCOUNT_RESULT){
            this["source"] = source?:""
            this["result"] = if (success) 1 else 2
        }

    }

}
