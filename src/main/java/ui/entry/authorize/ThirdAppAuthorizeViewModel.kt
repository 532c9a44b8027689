package ui.entry.authorize

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.di.ServiceLocator
import app.resources.ResourceIds
import com.talrotix.gpark.data.model.sdk.AppAccessToken
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import mgs.interactor.SdkRequestHelper

/** Asks the backend for the calling app's access token to the signed-in account. */
class ThirdAppAuthorizeViewModel(
    private val gparkApi: GparkApi,
    private val sdkHelper: SdkRequestHelper
) : ViewModel() {

    sealed class VerifyState {
        data class Success(val token: AppAccessToken?) : VerifyState()
        data class Failure(val message: String) : VerifyState()
    }

    // Not a StateFlow: a second failure with the same message must reach the page again.
    private val mutableVerifyState = MutableSharedFlow<VerifyState>(extraBufferCapacity = 1)
    val verifyState: SharedFlow<VerifyState> = mutableVerifyState

    fun authorize(appKey: String) {
        viewModelScope.launch {
            gparkApi.fetchAppAccessToken(appKey, sdkHelper.requestParams.callerPackage ?: "").collect {
                mutableVerifyState.emit(
                    if (it.isSuccess()) VerifyState.Success(it.data)
                    else VerifyState.Failure(
                        it.message ?: ServiceLocator.get().get<Context>().getString(ResourceIds.default_error_message)
                    )
                )
            }
        }
    }
}
