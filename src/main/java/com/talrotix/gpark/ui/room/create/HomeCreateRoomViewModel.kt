/*
 * Backs the create-room screen. On construction it loads a comma-separated tag string from the
 * player cache, a remote config or a built-in default, and exposes it as RoomTag items with the
 * first one selected. The selected tag is held in roomTab; selectTag updates it, and both
 * createRoom and every analytics report read it, so changing the tag before creating changes the
 * room tab that is sent. createRoom posts a loading flag and then either the created room or a
 * failure-message resource id through LiveData.
 */
package com.talrotix.gpark.ui.room.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import app.logging.Logger2
import app.resources.R
import app.room.RoomEventReporter
import app.util2.SingleLiveEvent
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.room.RoomStyle
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class HomeCreateRoomViewModel(
    private val repository: GparkApi,
    private val configStore: ServiceProvider
) : ViewModel() {

    data class RoomTag(val tag: String, var isSelected: Boolean)

    private val tagsLiveData = MutableLiveData<List<RoomTag>>()
    val tags: LiveData<List<RoomTag>> = tagsLiveData

    private val roomStylesLiveData = MutableLiveData<List<RoomStyle?>>()
    private val roomStyles: LiveData<List<RoomStyle?>> = roomStylesLiveData

    /**
     * Starts as "chatting" and is replaced by the first loaded tag once loadRoomTags finishes.
     */
    private var roomTab: String = "chatting"

    private val progressLiveData = MutableLiveData<Float>()
    val progress: LiveData<Float> = progressLiveData

    private val createResultLiveData: MutableLiveData<Pair<ChatRoomInfo?, Int>> = SingleLiveEvent()
    val createResult: LiveData<Pair<ChatRoomInfo?, Int>> = createResultLiveData

    private val loadingLiveData: MutableLiveData<Boolean> = SingleLiveEvent()
    val loading: LiveData<Boolean> = loadingLiveData

    init {
        loadRoomTags()
    }

    /**
     * Returns the launched Job. A null style is reported as a failure and returns before loading
     * is shown. Otherwise loading is cleared on each emission of the create flow, and the posted
     * pair holds either the room with -1 or null with a message resource id.
     */
    fun createRoom(entrance: String, roomStyle: RoomStyle?) =
        viewModelScope.launch {
            val style = roomStyle ?: run {
                Logger2.log("get roomStyle null or empty")
                trackEvent(entrance, "failed not got TTai config gameId", "")
                return@launch
            }
            loadingLiveData.postValue(true)
            repository.createChatRoom(style, entrance, roomTab).collect {
                loadingLiveData.postValue(false)
                if (it.isSuccess()) {
                    trackEvent(entrance, "success", style.style)
                    // Copies the style's gameId and pkg onto the returned room info before it is
                    // posted; a null data is posted as null.
                    it.data?.apply {
                        platformGameId = style.gameId
                        pkg = style.pkg
                    }
                    createResultLiveData.postValue(it.data to -1)
                } else {
                    trackEvent(entrance, "failed ${it.message}", style.style)
                    createResultLiveData.postValue(null to mapCreateError(it.code))
                }
            }
        }

    /**
     * Reads the cached tags first. Only when they are null or empty does it take the first
     * emission of the remote config, cache the whole config object and use its value. If that is
     * still empty, it falls back to the default list.
     */
    private suspend fun getConfigTagStr(): String {
        var chatTags: String? = configStore.getPlayerCacheHelper().roomTags
        if (chatTags.isNullOrEmpty()) {
            // Cached tags missing: load the room tag config and cache it
            val resource = repository.fetchTTaiConfig(253001).firstOrNull()
            chatTags = resource?.data?.value
            val config = resource?.data
            if (config != null) {
                configStore.getPlayerCacheHelper().saveConfig(config)
            }

        }
        if (chatTags.isNullOrEmpty()) {
            chatTags = "chatting,dancing,singing,make friends,role play,battle,a,b,c,d,e,f,g,h,j,k,l"
        }
        return chatTags
    }

    /**
     * Runs from init. For example, "chatting,dancing" gives two tags with only "chatting"
     * selected, and roomTab becomes "chatting".
     */
    private fun loadRoomTags() = viewModelScope.launch {
        val tags = getConfigTagStr()
            .split(",")
            .takeIf { it.isNotEmpty() }
            ?: "chatting,dancing,singing,make friends,role play,battle,a,b,c,d,e,f,g,h,j,k,l".split(",")
        tagsLiveData.value = tags.mapIndexed { index, tag ->
            RoomTag(tag = tag, isSelected = index == 0)
        }.also { roomTab = it[0].tag }
    }

    /**
     * Marks only the item at index as selected and reassigns the same list so observers are
     * notified. An out-of-range index deselects every tag and leaves roomTab empty. Does nothing
     * until the tags have loaded.
     */
    fun selectTag(index: Int) {
        val list = tagsLiveData.value ?: return
        list.forEachIndexed { positionSelected, tagItem ->
            tagItem.isSelected = index == positionSelected
        }
        roomTab = list.getOrNull(index)?.tag ?: ""
        tagsLiveData.value = list
    }

    fun setProgress(progress: Float) {
        progressLiveData.value = progress
    }

    /**
     * A null or unlisted code falls back to the generic failure tip.
     */
    private fun mapCreateError(code: Int?): Int {
        return when (code) {
            203 -> R.string.room_create_not_support_tip
            1016 -> R.string.room_create_trouble_tip
            1010 -> R.string.room_create_sensitive_tip
            else -> R.string.room_create_fail_tip
        }
    }


    private fun trackEvent(entrance: String, result: String, style: String) {
        RoomEventReporter.reportRoomResult(entrance, roomTab, result, style)
    }

}
