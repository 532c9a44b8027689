/*
 * Loads a cottage room and a game's package name through the API's flows and publishes each result
 * to LiveData that the screen observes. Room info goes to a plain MutableLiveData, while the
 * package name goes out through an EventLiveData.
 */
package cottage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.util2.SingleLiveEvent as EventLiveData
import com.talrotix.gpark.data.model.room.CottageRoomInfo
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import app.data.base.ResourceUtils

class CottageRoomDetailViewModel(
    val repository: GparkApi,
    private val detailSource: AccountStore
) : ViewModel() {

    private val mutableRoomInfo = MutableLiveData<CottageRoomInfo>()
    /**
     * Exposed as the mutable type itself, so observers can also write to it.
     */
    val roomInfo: MutableLiveData<CottageRoomInfo> = mutableRoomInfo

    private val mutableGamePkg = EventLiveData<String?>()
    val gamePkg: EventLiveData<String?> = mutableGamePkg

    /**
     * 加载游戏信息
     */
    fun loadGamePkg(pkgId: String) = viewModelScope.launch {
        // Every emission is collected, and each one overwrites the previous value. When
        // ResourceUtils gives no data, null is posted.
        repository.fetchGameDetailSync(pkgId).collect {
            val game = ResourceUtils.getData(it)
            mutableGamePkg.value = game?.getPackageName()
        }
    }

    /**
     * 加载房间信息
     */
    fun loadRoomInfo(roomId: String) = viewModelScope.launch {
        repository.fetchCottageRoom(roomId).collect {
            mutableRoomInfo.value = it
        }
    }
}
