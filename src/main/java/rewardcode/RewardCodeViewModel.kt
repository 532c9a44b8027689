package rewardcode

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The reward code as typed. */
class RewardCodeViewModel : ViewModel() {

    private val _codeFlow = MutableStateFlow<String?>(null)
    val codeFlow: StateFlow<String?> = _codeFlow

    fun setCode(code: String?) {
        _codeFlow.value = code
    }

    fun clearCode() {
        _codeFlow.value = null
    }
}
