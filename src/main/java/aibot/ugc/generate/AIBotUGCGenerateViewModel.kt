/*
 * Holds the state of the screen that edits an AI bot and exposes it as LiveData. initAIBotInfo
 * must run first: it parses the bot from the argument JSON and then loads labels, from the cache
 * or else from remote config. Labels are capped at 9, then toggled, padded or cleared in place.
 * saveAIBotInfo combines the parsed bot with the selected tag ids into a create request and
 * reports the outcome through saveResult.
 */
package aibot.ugc.generate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.aibot.AIBotGenerateInfo
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.aibot.BotInfoCreate
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import app.cache.local.AppDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.data.base.Resource
import app.data.base.ResourceUtils.getData
import app.data.base.ResourceUtils.isSuccess
import app.util2.GsonUtil

class AIBotUGCGenerateViewModel(
    val repository: GparkApi,
    val provider: AppDataStore
) : ViewModel() {

    private val _botInfo = MutableLiveData<BotInfo>()
    val botInfo: LiveData<BotInfo> = _botInfo

    private val _labels = MutableLiveData<List<BotLabelInfo>>()
    val labels: LiveData<List<BotLabelInfo>> = _labels

    private val _generateInfo = MutableLiveData<AIBotGenerateInfo>()
    val generateInfo: LiveData<AIBotGenerateInfo> = _generateInfo

    private val _saveResult = MutableLiveData<Resource<BotInfo>?>(null)
    val saveResult: LiveData<Resource<BotInfo>?> = _saveResult

    fun initAIBotInfo(args: AIBotUGCGenerateFragmentArgs) = viewModelScope.launch {
        var key: BotInfo? = null
        // A blank string or a parse failure leaves key null, which still overwrites _botInfo with
        // null.
        args.data?.let {
            if (!it.isBlank()) {
                try {
                    key = GsonUtil.getGson().fromJson(it, BotInfo::class.java)
                } catch (e: Exception) {
                    Logger2.e(e)
                }
            }
        }
        _botInfo.value = key

        // getAllTag starts its own coroutine, so this coroutine does not wait for the labels to
        // load.
        getAllTag()
    }

    fun generateInfo() = viewModelScope.launch {
        // Gender is sent as a string, and is "0" when there is no bot info or no gender.
        val map = mapOf("gender" to "${_botInfo.value?.gender ?: 0}")
        repository.generateAiBotInfo(map).collect {
            _generateInfo.value = getData(it)
        }
    }

    private fun getAllTag() = viewModelScope.launch {
        // Cached labels are used when present, otherwise they are loaded from the remote config
        val tag = provider.getPlayerCacheHelper().aiBotList
        if (!tag.isNullOrEmpty()) {
            parseLabels(tag)
            return@launch
        }

        repository.fetchTTaiConfig(TAI_TAG_CONFIG_ID).collect {
            val config = getData(it)
            val value = config?.value
            // A missing config value becomes "", which parseLabels turns into an empty list.
            parseLabels(if (value == null) "" else value)
        }
    }

    private fun parseLabels(data: String) {
        // Blank input, a Gson exception and a null parse result all end up as an empty list.
        var labelList: List<BotLabelInfo> = try {
            if (!data.isBlank()) {
                GsonUtil.getGson().fromJson<List<BotLabelInfo>>(data, object : TypeToken<List<BotLabelInfo?>?>() {}.type)
            } else null
        } catch (e: Exception) {
            Logger2.e(e)
            null
        } ?: emptyList()

        // Only the first 9 are kept, so 12 parsed labels become items 0 to 8.
        if (labelList.size > 9) {
            labelList = labelList.subList(0, 9)
        }

        // postValue applies the list asynchronously, so _labels.value can still hold the old list
        // right after this call.
        _labels.postValue(labelList)
    }

    fun toggleLabel(label: BotLabelInfo) {
        _labels.value = _labels.value?.map {
            if (it.tagId == label.tagId) {
                // The flag is flipped on the existing object, and a null flag counts as false, so
                // it becomes true.
                it.selected = !(it.selected ?: false)
            }
            it
        } ?: emptyList()
    }

    fun padLabelSelection(selectedList: List<BotLabelInfo>, isRandomMode: Boolean) {
        // A selection of exactly 9 replaces the labels unchanged.
        if (selectedList.size == 9) {
            _labels.value = selectedList
            return
        }

        // Fill up to 9 labels with ones that are not already in the selection
        val fillList = ArrayList<BotLabelInfo>()
        fillList.addAll(selectedList)
        val selectedIds = fillList.map { it.tagId }

        // For example, 4 selected labels leave 5 slots, filled from the current labels in order
        // while skipping ids already present.
        var remaining = 9 - selectedList.size
        while (remaining > 0) {
            val before = remaining
            _labels.value?.forEach { label ->
                if (remaining > 0 && !selectedIds.contains(label.tagId) && fillList.none { it.tagId == label.tagId }) {
                    fillList.add(label)
                    remaining--
                }
            }
            // Nothing could be added, so further passes would never finish
            if (remaining == before) break
        }
        _labels.value = fillList
    }

    fun getSelectedTagIds(): List<Int> {
        // Only a flag that is exactly true counts, and null counts as unselected.
        return _labels.value?.filter { it.selected == true }?.map { it.tagId } ?: emptyList()
    }

    fun saveAIBotInfo(
        name: String,
        description: String?,
        characterSettings: String?,
        style: String?,
        openingDialogue: String?
    ) = viewModelScope.launch {
        // Without bot info from initAIBotInfo, no request is sent.
        val info = _botInfo.value ?: return@launch
        // Empty style, opening dialogue and character settings are sent as null, while description
        // is passed as given even when empty.
        val request = BotInfoCreate(
            name,
            info.icon,
            info.cover,
            info.chatImage,
            info.gender,
            style?.takeIf { it.isNotEmpty() },
            openingDialogue?.takeIf { it.isNotEmpty() },
            description,
            null,
            getSelectedTagIds(),
            characterSettings?.takeIf { it.isNotEmpty() }
        )
        repository.createAiBot(request).collect {
            if (isSuccess(it)) {
                // A success is posted from a separate IO coroutine after 2 seconds.
                viewModelScope.launch(Dispatchers.IO) {
                    delay(2000)
                    _saveResult.postValue(it)
                }
            } else {
                // A failure reaches observers that are already active and is then reset to null,
                // so later observers receive null.
                _saveResult.value = it
                _saveResult.value = null
            }
        }
    }

    fun clearGenerateState() {
        _generateInfo.value = AIBotGenerateInfo()
        // Labels are deselected in place, and the list is reassigned only when it is non-empty so
        // that observers are notified.
        val newLabels = _labels.value?.map { label ->
            label.selected = false
            label
        } ?: emptyList()
        if (newLabels.isNotEmpty()) _labels.value = newLabels
    }

    fun consumePendingFlag(): Boolean {
        // The stored flag is cleared once it has been read as true, so only the first call after
        // it is set returns true.
        val flag = provider.getIdStoreGroup().isAiCreateFirstTips()
        if (flag) {
            provider.getIdStoreGroup().dismissAiCreateFirstTips()
        }
        return flag
    }

    companion object {
        private const val TAI_TAG_CONFIG_ID = 2016
    }

}
