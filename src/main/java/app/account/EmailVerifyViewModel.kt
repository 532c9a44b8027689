/*
 * Runs the email verification and binding screen. The screen pushes the typed address and code
 * into two state flows, and a combined flow reports whether both pass local format checks. Each
 * action launches in viewModelScope. It first requires the held values to be non-empty, emitting a
 * localized prompt on messageFlow if not, so setEmail and setVerifyCode must be called beforehand.
 * It then collects the store or api flow and maps each emission to Success or Failed for the given
 * scene. Code sends report on sendEmailResultFlow, checks and binds on emailResultFlow, and
 * successful binds refresh the stored user before emitting.
 */
package app.account

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.R
import com.talrotix.gpark.data.model.account.EmailScene
import com.talrotix.gpark.data.model.account.EmailSendResult
import mgs.interactor.AccountStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.data.base.isSuccess
import android.util.Patterns as RegexPatterns

internal class EmailVerifyViewModel(
    val repository: AccountStore,
    val emailUseCase: GparkApi
) : ViewModel() {

    /**
     * Resolved from the Koin global context and used only to load strings for the prompts.
     */
    private val application: Application = GlobalContext.get().get<Application>()

    private val email = MutableStateFlow<String?>(null)
    val emailFlow: Flow<String?> = email
    private val verifyCode = MutableStateFlow<String?>(null)
    private val verifyCodeFlow: Flow<String?> = verifyCode
    val emailAndVerifyCodeValidFlow: Flow<Boolean> = combine(
        emailFlow,
        verifyCodeFlow
    ) { email, verifyCode ->
        isValidEmail(email) && isValidVerifyCode(verifyCode)
    }
    /**
     * A shared flow with no replay drops emissions while nobody collects, so prompts sent before
     * the screen subscribes are lost.
     */
    private val messageChannel = MutableSharedFlow<String>()
    val messageFlow: Flow<String> = messageChannel
    private val emailResultChannel = MutableSharedFlow<EmailSendResult>()
    /**
     * Carries results of checks and binds. Send-code results go only to sendEmailResultFlow, so
     * the screen can tell the two apart.
     */
    val emailResultFlow = emailResultChannel
    private val sendEmailResultChannel = MutableSharedFlow<EmailSendResult>()
    val sendEmailResultFlow = sendEmailResultChannel

    fun setEmail(text: String?) {
        email.value = text
    }

    fun setVerifyCode(text: String?) {
        verifyCode.value = text
    }

    /**
     * The guard reads the held email, but the request uses the email parameter. Only data == true
     * counts as success here. A null msg becomes an empty reason.
     */
    fun sendEmail(email: String, emailScene: EmailScene) = viewModelScope.launch {
        if (!checkEmail()) return@launch
        repository.sendEmail(email, emailScene.key).collect {
            val sendResult = if (it.data == true) EmailSendResult.Success(emailScene) else
                EmailSendResult.Failed(emailScene, it.msg.orEmpty())
            sendEmailResultChannel.emit(sendResult)
        }
    }

    /**
     * Success needs both isSuccess and data == true. Any other emission becomes Failed with the
     * server message.
     */
    fun bindEmail(email: String, code: String, emailScene: EmailScene) = viewModelScope.launch {
        if (!checkEmailAndCode()) return@launch
        emailUseCase.bindEmail(email, code).collect {
            val sendResult = if (it.isSuccess && it.data == true) EmailSendResult.Success(emailScene) else
                EmailSendResult.Failed(emailScene, it.msg)
            // The held user is read again, so it carries the address the backend bound.
            if (sendResult is EmailSendResult.Success) repository.refreshUserInfo()
            emailResultChannel.emit(sendResult)
        }
    }

    /**
     * Has the same name as the private no-argument check but a different signature. This overload
     * only queries availability and never refreshes the user.
     */
    fun checkEmail(email: String, verifyCode: String, emailScene: EmailScene) = viewModelScope.launch {
        if (!checkEmailAndCode()) return@launch
        repository.checkEmailAvailability(email, verifyCode, emailScene.key).collect {
            val sendResult = if (it.data == true) EmailSendResult.Success(emailScene) else EmailSendResult.Failed(emailScene, it.msg)
            emailResultChannel.emit(sendResult)
        }
    }

    /**
     * Follows bindEmail, passing the current address along so the backend can replace it.
     */
    fun bindEmailChange(currentEmail: String, email: String, verifyCode: String, emailScene: EmailScene) = viewModelScope.launch {
        if (!checkEmailAndCode()) return@launch
        emailUseCase.bindEmailChange(currentEmail, email, verifyCode).collect {
            val sendResult = if (it.isSuccess && it.data == true) EmailSendResult.Success(emailScene) else
                EmailSendResult.Failed(emailScene, it.msg)
            if (sendResult is EmailSendResult.Success) repository.refreshUserInfo()
            emailResultChannel.emit(sendResult)
        }
    }

    /**
     * Same flow as bindEmail, using the parent-email endpoint.
     */
    fun bindParentEmail(email: String, code: String, emailScene: EmailScene) =
        viewModelScope.launch {
            if (!checkEmailAndCode()) return@launch
            emailUseCase.bindParentEmail(email, code).collect {
                val sendResult = if (it.isSuccess && it.data == true) EmailSendResult.Success(emailScene) else
                    EmailSendResult.Failed(emailScene, it.msg)
                if (sendResult is EmailSendResult.Success) repository.refreshUserInfo()
                emailResultChannel.emit(sendResult)
            }
        }

    /**
     * Combines the parent endpoint with the change flow. The user is refreshed only on success.
     */
    fun bindParentEmailChange(
        currentEmail: String,
        email: String,
        verifyCode: String,
        emailScene: EmailScene
    ) = viewModelScope.launch {
        if (!checkEmailAndCode()) return@launch
        emailUseCase.bindParentEmailChange(
            currentEmail,
            email,
            verifyCode
        ).collect {
            val sendResult = if (it.isSuccess && it.data == true) EmailSendResult.Success(emailScene) else
                EmailSendResult.Failed(emailScene, it.msg)
            if (sendResult is EmailSendResult.Success) repository.refreshUserInfo()
            emailResultChannel.emit(sendResult)
        }
    }


    /**
     * Treats null and "" alike. A blank string such as " " passes this check.
     */
    private suspend fun checkEmail() : Boolean {
        val email = email.value
        return if (email.isNullOrEmpty()) {
            messageChannel.emit(
                String.format(
                    application.getString(R.string.failed_to_reason),
                    application.getString(R.string.enter_your_email_address)
                )
            )
            false
        } else {
            // 这边先不校验邮箱的有效性？
            true
        }
    }

    /**
     * Email is checked first, so when both values are missing only the email prompt is emitted,
     * and the code prompt appears on a later attempt.
     */
    private suspend fun checkEmailAndCode() : Boolean {
        val email = email.value
        return if (email.isNullOrEmpty()) {
            messageChannel.emit(
                String.format(
                    application.getString(R.string.failed_to_reason),
                    application.getString(R.string.enter_your_email_address)
                )
            )
            false
        } else {
            val verifyCode = verifyCode.value
            if (verifyCode.isNullOrEmpty()) {
                messageChannel.emit(
                    String.format(
                        application.getString(R.string.failed_to_reason),
                        application.getString(R.string.enter_your_verification_code)
                    )
                )
                false
            } else {
                true
            }
        }
    }

    /**
     * Null or blank input is rejected before the platform email pattern runs.
     */
    fun isValidEmail(email: String?): Boolean {
        return !email.isNullOrBlank() && RegexPatterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Only the length is checked, so "12ab56" passes and "1234567" fails.
     */
    fun isValidVerifyCode(verifyCode: String?): Boolean {
        return !verifyCode.isNullOrBlank() && verifyCode.length == 6
    }

    companion object

}
