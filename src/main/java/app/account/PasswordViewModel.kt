/*
 * Holds the password screen's state as flows and runs password-reset and password-change requests
 * in viewModelScope. Password visibility and the error message are state flows that keep their
 * latest value. Both requests collect the repository's flow and map each item to a (success,
 * message) pair on result. The companion holds length checks for passwords and codes that callers
 * can run before starting a request.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.ResourceUtils
import mgs.interactor.AccountStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PasswordViewModel(val passwordRepository: GparkApi, private val accountRepository: AccountStore) :
    ViewModel() {

    private val _passwordVisible = MutableStateFlow<Boolean>(false)
    val passwordVisible: Flow<Boolean> = _passwordVisible

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: Flow<String?> = _errorMessage

    /**
     * Built with no replay, so a pair emitted while nothing collects result is lost and never
     * redelivered.
     */
    private val _result = MutableSharedFlow<Pair<Boolean, String?>>()
    val result: Flow<Pair<Boolean, String?>> = _result

    fun setErrorMessage(error: String?) {
        _errorMessage.value = error
    }

    fun togglePasswordVisible() {
        // Each call flips the current value, so two calls in a row restore the original state.
        _passwordVisible.value = !_passwordVisible.value
    }

    fun passwordReset(email: String, verificationCode: String, password: String): Job {
        return viewModelScope.launch {
            passwordRepository.verifyGameOwner(email, verificationCode, password).collect {
                // The == true comparison maps anything but true to false, and the message is sent
                // whether the request succeeded or failed.
                _result.emit(Pair(ResourceUtils.isSuccess(it) == true, ResourceUtils.getMessage(it)))
            }
        }
    }

    fun passwordChange(oldPassword: String, newPassword: String): Job {
        return viewModelScope.launch {
            passwordRepository.followUser(oldPassword, newPassword).collect {
                _result.emit(Pair(ResourceUtils.isSuccess(it) == true, ResourceUtils.getMessage(it)))
            }
        }
    }

    companion object {
        fun isValidPassword(password: String?): Boolean {
            // The range is inclusive, so 8 and 16 characters pass while 7 or 17 fail, and null
            // fails.
            return password != null && password.length in 8..16
        }

        /** A verification code: any six characters, as the email screens check it. */
        fun isValid(code: String?): Boolean = code != null && code.length == 6
    }

}
