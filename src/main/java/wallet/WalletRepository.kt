package wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.api2.ApiService
import com.talrotix.gpark.data.model.pay.UserBalance

/**
 * The signed-in user's coin balance, as the backend gives it.
 */
class WalletRepository(private val api: ApiService) {

    /** Asks the balance when first observed; a failed request leaves the value unset. */
    fun userBalanceLiveData(): LiveData<UserBalance> = liveData {
        val response = runCatching { api.getBalance() }.getOrNull()
        val balance = response?.data
        if (response?.code == 200 && balance != null) emit(balance)
    }
}
