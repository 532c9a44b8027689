package redeem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.Resource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/** Redeems a reward code; [redeemResult] holds whether it worked and, if not, the message to show. */
class RedeemViewModel(private val api: GparkApi) : ViewModel() {

    private val _redeemResult = MutableSharedFlow<Pair<Boolean, String>?>(extraBufferCapacity = 1)
    val redeemResult: SharedFlow<Pair<Boolean, String>?> = _redeemResult

    fun redeem(code: String) = viewModelScope.launch {
        val res = api.redeemRewardCode(code.trim()).last()
        _redeemResult.emit((res is Resource.Success && res.data) to res.message.orEmpty())
    }
}
