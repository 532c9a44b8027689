/*
 * Gets the user's QR code value and reports success or failure to registered callbacks. A cached
 * value from AppDataStore is used when it starts with the store's domain name. Otherwise an IM
 * token is fetched from GparkApi, and any non-blank token is cached.
 */
package app.friendadd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.lifecycle2.LifecycleCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class AddFriendViewModel(
    private val repository: GparkApi,
    private val savedStateHandle: AppDataStore
) : ViewModel(), KoinComponent {

    /**
     * qr code state
     */
    val qrCodeState = LifecycleCallback<((Boolean) -> Unit)>()

    /**
     * This early fetch passes refresh false, which fills the cache without notifying any callback.
     */
    init {
        fetchQrCodeUrl(false)
    }

    /**
     * When refresh is false the outcome is dropped, so only explicit refreshes reach the
     * fragment's callback.
     */
    private fun postQrCodeState(show: Boolean, refresh: Boolean) {
        if (!refresh) {
            return
        }
        qrCodeState.forEachCallbackOnMainThread { invoke(show) }
    }

    fun fetchQrCodeUrl(refresh: Boolean): Job {
        return viewModelScope.launch {
            val url = savedStateHandle.getIdStoreGroup().getMyQrCode()
            if (url != null && !url.isBlank() && url.startsWith(
                    savedStateHandle.getIdStoreGroup().doMainName.orEmpty(),
                    false
                )
            ) {
                postQrCodeState(true, refresh)
                return@launch
            }
            repository.fetchImToken().collect {
                val token = it.data
                token?.takeIf { s -> s.isNotBlank() }?.let { value ->
                    savedStateHandle.getIdStoreGroup().setMyQrCode(value)
                }
                // Every emission posts a state: true for a non-blank token and false for a null or
                // blank one.
                postQrCodeState(token.isNullOrBlank().not(), refresh)
            }
        }
    }
}
