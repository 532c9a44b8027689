/*
 * Holds the account and password form for signing up, validates it, and submits it through
 * AccountStore. Edits pass through onAccountChanged and onPasswordChanged, which trim the text and
 * clear the matching error flag. signup reads the current state and checks both fields with
 * Validator. If either check fails, it only flags the failing fields; otherwise it calls
 * bindWithLogin when an account is already bound, or register when not. Either result is mapped to
 * a ValueCheckedResult and stored in result.
 */
package com.talrotix.gpark.ui.account

import android.content.ComponentCallbacks
import app.api.GparkApi
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.user.ValueCheckedResult
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import mgs.interactor.AccountStore
import kotlinx.coroutines.flow.map
import org.koin.android.ext.android.get
import app.data.base.LoginResult
import app.util2.Validator
import com.airbnb.mvrx.ViewModelContext

class AccPwdV7ViewModel(
    state: AccPwdV7State,
    val userDataSource: GparkApi,
    val accountRepository: AccountStore,
) : BaseViewModel<AccPwdV7State>(state) {
    /**
     * These getters read a state snapshot at call time, so they can lag behind a setState that has
     * not yet been applied.
     */
    val hasAccount: Boolean get() = snapshotState().account.isNullOrEmpty().not()
    val isAccountValid: Boolean get() = snapshotState().accountValid
    val hasPassword: Boolean get() = snapshotState().password.isNullOrEmpty().not()
    val isPasswordValid: Boolean get() = snapshotState().passwordValid
    fun signup() = withState {
        val account = it.account
        val password = it.password
        val accountOk = Validator.isValidUsername(account)
        val passwordOk = Validator.isValidPassword(password)
        // Both flags are written together, so a valid field also gets its earlier error cleared;
        // for example, a bad account with a good password gives accountValid=false and
        // passwordValid=true, and no request is sent.
        if (accountOk.not() || passwordOk.not()) {
            setState { copy(accountValid = accountOk, passwordValid = passwordOk) }
            return@withState
        }
        // Once validation passes, this check picks whether the credentials attach to the existing
        // bound account or create a new one.
        if (accountRepository.hasBindAccount()) {
            accountRepository.bindWithLogin(
                account.orEmpty(),
                password.orEmpty(),
                type = LoginType.BindAccount
            ).map {
                ValueCheckedResult(
                    it.isSuccess(),
                    if (it is LoginResult.Failure) {
                        it.message.orEmpty()
                    } else ""
                )
            }.execute {
                copy(result = it)
            }
        } else {
            accountRepository.register(account.orEmpty(), password.orEmpty(), LoginType.CreateAccount).map {
                // Only a signed-in account counts as success; a failure carries its message.
                ValueCheckedResult(
                    it.isSuccess(),
                    (it as? LoginResult.Failure)?.message.orEmpty(),
                )
            }.execute {
                copy(result = it)
            }
        }
    }

    fun togglePasswordVisibility() = setState {
        copy(
            passwordVisible = passwordVisible.not()
        )
    }

    fun onAccountChanged(account: String?) = withState {
        val newAccount = account?.trim()
        // Input that matches after trimming is ignored; for example, " bob " after "bob" leaves
        // state unchanged, so an existing error flag stays set.
        if (newAccount == it.account) {
            return@withState
        }
        setState {
            // Any real edit marks the field valid again, and it stays that way until the next
            // signup call re-checks it.
            copy(
                account = newAccount,
                accountValid = true
            )
        }
    }

    fun onPasswordChanged(password: String?) = withState {
        val newPassword = password?.trim()
        if (newPassword == it.password) {
            return@withState
        }
        setState {
            copy(
                password = newPassword,
                passwordValid = true
            )
        }
    }


    companion object : KoinViewModelFactory<AccPwdV7ViewModel, AccPwdV7State>() {
        override fun create(
            thisRef: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: AccPwdV7State,
        ): AccPwdV7ViewModel {
            // Each get() is resolved from Koin by the constructor parameter's type, first GparkApi
            // and then AccountStore.
            return AccPwdV7ViewModel(
                state,
                thisRef.get(),
                thisRef.get()
            )
        }
    }
}
