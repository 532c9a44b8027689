/*
 * Fetches one chat room by id and exposes it as LiveData for the detail dialog to observe.
 */
package app.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.getData
import app.data.base.isSuccess
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import kotlinx.coroutines.launch

/**
 * 房间信息 ViewModel：
 * - 加载单个房间详情
 */
class RoomDetailViewModel(val repository: GparkApi) : ViewModel() {
    private val _roomInfo = MutableLiveData<ChatRoomInfo>()
    val roomInfo: LiveData<ChatRoomInfo> = _roomInfo

    /**
     * Posts each successful emission with non-null data; failures and null data are skipped, so
     * observers keep the last room they saw.
     */
    fun loadRoom(roomId: String) =viewModelScope.launch {
        repository.fetchChatRoom(roomId).collect { result ->
            if(result.isSuccess && result.getData<ChatRoomInfo>() != null) _roomInfo.postValue(result.getData())
        }
    }
}
