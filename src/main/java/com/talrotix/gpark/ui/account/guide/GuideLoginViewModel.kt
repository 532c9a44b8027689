/*
 * Handles account login and loads the continue-account info into GuideLoginModelState. On
 * construction it fetches the continue account. Login combines the account store's result with an
 * A/B-test readiness flow, then writes the outcome to one of two async page-entry fields, chosen
 * by login type. A failure carrying a ViolateMessage is stored in state before throwing, and other
 * failures become ApiErrorException. The companion factory gets the API and the store from Koin.
 */
package com.talrotix.gpark.ui.account.guide

import analytics.PandoraAnalytics
import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import app.di.ServiceLocator
import app.lifecycle2.collectWithTimeout
import app.data.base.ApiErrorException
import app.data.base.LoginResult
import app.network.ViolateException
import app.resources.ResourceIds
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import androidx.lifecycle.asFlow
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.mgs.ViolateMessage
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import mgs.interactor.AccountStore
import android.content.Context
import org.koin.android.ext.android.get
import com.talrotix.gpark.data.model.user.VisitorInfoApiResult

class GuideLoginViewModel(
        private val postRepository: GparkApi,
        private val accountStore: AccountStore,
        initialState: GuideLoginModelState
) : BaseViewModel<GuideLoginModelState>(initialState) {

    fun setViolateMessage(message: ViolateMessage?) {
        setState {
            copy(violateInfo = message)
        }
    }

    fun clearViolateMessage() {
        setViolateMessage(null)
    }

    // Waits up to one second for the A/B test result before emitting.
    private fun checkGuideAbTest(): Flow<Boolean> {
        return flow {
            // Skips the wait when the A/B test result is already marked fetched; once this step
            // returns, the flow emits true.
            if (PandoraAnalytics.abTestFetched.value != true) {
                PandoraAnalytics.abTestFetched.asFlow().collectWithTimeout(1000)
            }
            emit(true)
        }
    }

    /**
     * Ignores the call while either page-entry request is still Loading, so a second tap cannot
     * start a parallel login.
     */
    fun login(loginType: LoginType) = withState { state ->
        if (state.enterGuidePage is Loading || state.enterMainPage is Loading) return@withState
        accountStore.loginAccount(loginType).combine(checkGuideAbTest()) { result, abTestChecked ->
            when (result) {
                is LoginResult.Failure -> {
                    // A violation is put in state for the UI, and ViolateException is thrown
                    // instead of an API error, so execute records a failure.
                    val error = (result.violate as? ViolateMessage)?.let {
                        setViolateMessage(it)
                        throw ViolateException()
                    } ?: ApiErrorException(
                            result.code,
                            result.message.orEmpty().ifEmpty {
                                // Falls back to a localized error text when the server message is
                                // null or empty.
                                ServiceLocator.get().get<Context>()
                                        .getString(ResourceIds.visitor_login_error)
                            },
                            VisitorInfoApiResult::class
                    )
                    throw error
                }

                else -> {
                    abTestChecked
                }
            }
        }.execute(
                Dispatchers.IO
        ) {
            // Only CreateAccount updates enterGuidePage, and only LastAccount updates
            // enterMainPage. For example, a LastAccount login sets enterMainPage to Loading and
            // then Success(true), while any other login type leaves both fields unchanged.
            copy(
                    enterGuidePage = if (loginType == LoginType.CreateAccount) it else enterGuidePage,
                    enterMainPage = if (loginType != LoginType.LastAccount) enterMainPage else it
            )
        }
    }

    private fun observeGuideAccount() {
        postRepository.fetchContinueAccount().execute {
            // Loading and failed results keep the current state, so continueAccount keeps its
            // previous value.
            if (it is Success) {
                copy(continueAccount = it())
            } else {
                this
            }
        }
    }

    init {
        observeGuideAccount()
    }

    companion object : KoinViewModelFactory<GuideLoginViewModel, GuideLoginModelState>() {

        override fun create(
                componentCallbacks: ComponentCallbacks,
                viewModelContext: ViewModelContext,
                state: GuideLoginModelState
        ): GuideLoginViewModel {
            return GuideLoginViewModel(
                    componentCallbacks.get(),
                    componentCallbacks.get(),
                    state
            )
        }
    }
}
