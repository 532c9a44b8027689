package ui.violaterules

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import kotlinx.coroutines.launch

/**
 * Blocks or unblocks a user; [blockResult] holds (succeeded, message to show on failure).
 */
class BlockViewModel(private val api: GparkApi) : ViewModel() {

    private val _blockResult = MutableLiveData<Pair<Boolean?, String?>>()
    val blockResult: LiveData<Pair<Boolean?, String?>> = _blockResult

    fun block(uuid: String) = change { api.blockUser(uuid) }

    fun unblock(uuid: String) = change { api.unblockUser(uuid) }

    private fun change(request: suspend () -> app.data.base.Resource<Boolean>) = viewModelScope.launch {
        val resource = try {
            request()
        } catch (e: Exception) {
            _blockResult.value = false to e.message
            return@launch
        }
        _blockResult.value = (resource.data == true) to resource.message
    }
}
