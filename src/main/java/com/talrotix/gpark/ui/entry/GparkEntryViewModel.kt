/*
 * Keeps the state of an entry screen that checks the configured app key against a remote API and
 * holds an auth response. verifyAppKey collects the flow from fetchAuthAppInfo in viewModelScope.
 * On success it stores the returned app info and then publishes Success. On failure it publishes
 * Failed with the response message or a fallback string. Both state flows start as null, so
 * observers see nothing until a verification result or setAuthResult arrives.
 */
package com.talrotix.gpark.ui.entry

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.resources.ResourceIds
import com.talrotix.gpark.data.model.sdk.AuthAppInfo
import com.talrotix.gpark.data.model.sdk.resp.AuthResp
import app.di.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.logging.Logger2
import mgs.interactor.AccountStore
import mgs.interactor.SdkRequestHelper
import app.data.base.getOrNull as getDataOrNull
import app.data.base.getMessage as getMessageOrNull

class GparkEntryViewModel(
    private val session: AccountStore,
    private val authRepository: GparkApi,
    private val appConfig: SdkRequestHelper
) : ViewModel() {

    sealed class VerifyState {
        object Success : VerifyState()
        data class Failed(val message: String) : VerifyState()
    }

    /**
     * Null means no verification result has arrived yet.
     */
    private val mutableVerifyState = MutableStateFlow<VerifyState?>(null)
    val verifyState: StateFlow<VerifyState?> = mutableVerifyState

    private val mutableAuthResult = MutableStateFlow<AuthResp?>(null)
    val authResult: StateFlow<AuthResp?> = mutableAuthResult

    /**
     * Written only on a successful response, before Success is published, though the data itself
     * may be null.
     */
    var appInfo: AuthAppInfo? = null

    fun isLoggedIn(): Boolean {
        return session.isLoggedIn()
    }

    fun setAuthResult(authResult: AuthResp?) {
        mutableAuthResult.value = authResult
    }

    fun verifyAppKey() {
        viewModelScope.launch {
            Logger2.i("verify appkey")
            // A missing app key is sent as an empty string rather than skipping the request.
            authRepository.fetchAuthAppInfo(
                appConfig.requestParams.appKey ?: "",
            ).collect {
                if (it.isSuccess()) {
                    appInfo = it.getDataOrNull()
                    mutableVerifyState.value = VerifyState.Success
                } else {
                    // The fallback text is read through a Context resolved from the service
                    // locator.
                    mutableVerifyState.value = VerifyState.Failed(
                        it.getMessageOrNull()
                            ?: ServiceLocator.get().get<Context>().getString(ResourceIds.default_error_message)
                    )
                }
            }
        }
    }
}
