/*
 * Keeps the sign-up form's username, password, per-field errors and loading flag as state flows,
 * and runs registration in viewModelScope. Each setter stores its value and clears that field's
 * error. signUp first checks both fields, writing errors into the error flows, and only when both
 * pass emits Validated and then forwards every result of AccountStore.register to signUpEvents.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.resources.R
import app.util2.Validator
import app.data.base.LoginResult
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.user.ValueCheckedResult
import mgs.interactor.AccountStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll

class SignUpViewModel(private val accountRepository: AccountStore, private val passwordRepository: GparkApi) :
    ViewModel() {

    private val _username = MutableStateFlow<String?>(null)
    val username: Flow<String?> = _username

    private val _password = MutableStateFlow<String?>(null)
    val password: Flow<String?> = _password

    private val _usernameError = MutableStateFlow<ValueCheckedResult?>(null)
    val usernameErrorFlow: Flow<ValueCheckedResult?> = _usernameError

    private val _passwordError = MutableStateFlow<ValueCheckedResult?>(null)
    val passwordErrorFlow: Flow<ValueCheckedResult?> = _passwordError

    private val _loading = MutableStateFlow<Boolean>(false)
    val loading: Flow<Boolean> = _loading

    private val _signUpEvent = MutableSharedFlow<LoginResult<*>>()
    val signUpEvents: SharedFlow<LoginResult<*>> = _signUpEvent

    fun setUsername(username: String?) {
        // Clearing the error here hides a stale message as soon as the user edits the field.
        _username.value = username
        _usernameError.value = null
    }

    fun setPassword(password: String?) {
        _password.value = password
        _passwordError.value = null
    }

    fun signUp(context: Context, loginType: LoginType): Job {
        return viewModelScope.launch {
            // On failure nothing is emitted on signUpEvents; the errors reach the UI only through
            // the error flows.
            if (!validateInputs(context)) {
                return@launch
            }

            // Validated goes out before register is called, so collectors see it ahead of any
            // register result.
            _signUpEvent.emit(LoginResult.Validated)

            // Validation has already rejected null or blank values, so orEmpty only satisfies the
            // nullable type here.
            accountRepository.register(_username.value.orEmpty(), _password.value.orEmpty(), loginType)
                .also {
                    // emitAll suspends this coroutine until register's flow completes, forwarding
                    // each item in order.
                    _signUpEvent.emitAll(it)
                }
        }
    }

    private fun validateInputs(context: Context): Boolean {

        val username = _username.value
        val password = _password.value
        // Kept as a flag rather than returning early, so both fields are checked and both errors
        // can show at once.
        var isValid = true
        if (username.isNullOrBlank()) {
            _usernameError.value =
                ValueCheckedResult(false, String.format(context.getString(R.string.error_cant_be_empty), context.getString(R.string.username)))
            isValid = false
        } else if (!Validator.isValidUsername(username)) {
            _usernameError.value = ValueCheckedResult(false, context.getString(R.string.error_wrong_username))
            isValid = false
        }

        if (password.isNullOrBlank()) {
            _passwordError.value =
                ValueCheckedResult(false, String.format(context.getString(R.string.error_cant_be_empty), context.getString(R.string.password)))
            isValid = false
        } else if (!Validator.isValidPassword(password)) {
            _passwordError.value = ValueCheckedResult(false, context.getString(R.string.error_wrong_password))
            isValid = false
        }

        return isValid
    }

    /**
     * signUp never changes loading, so callers must toggle it on and off themselves in matching
     * pairs.
     */
    fun toggleLoading() {
        _loading.value = !_loading.value
    }

}
