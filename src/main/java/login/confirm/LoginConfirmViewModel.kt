package login.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.lifecycle2.LifecycleCallback
import com.talrotix.gpark.data.model.SsoLoginRequest
import com.talrotix.gpark.data.model.auth.QRCodeAuthScanResult
import kotlinx.coroutines.launch
import app.data.base.Resource

class LoginConfirmViewModel(
    private val repository: GparkApi
) : ViewModel() {

    val loginEvents = LifecycleCallback<Function1<Resource<Any>, Unit>>()

    private val mutableScanResult = MutableLiveData<Resource<QRCodeAuthScanResult>>()
    val scanResult: LiveData<Resource<QRCodeAuthScanResult>> = mutableScanResult

    /**
     * Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared; the result
     * goes to every registered callback on the main thread.
     */
    fun confirmLogin(qrcodePage: String) = viewModelScope.launch {
        val result = repository.fetchRawData(qrcodePage)
        loginEvents.forEachCallbackOnMainThread { callback ->
            callback.invoke(result)
        }
    }

    /**
     * Builds the result locally with no network call; assigning value requires the main thread.
     */
    fun showScanResult(request: SsoLoginRequest) {
        mutableScanResult.value = Resource.Success(
            QRCodeAuthScanResult(
                icon = request.icon,
                tips = request.tips,
                url = request.url
            )
        )
    }
}
