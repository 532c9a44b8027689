/*
 * Loads bot labels from a cached JSON string in the app data store, or from a remote config fetch
 * if there is no cache, parses them with Gson and publishes them through LiveData. While loading,
 * each label's selected flag is set from the state's tagIdList. toggleTag changes that selection
 * in the view model state, capped at maxCount. filterLabelsByIds reads the last published labels.
 * The companion factory resolves both dependencies from Koin.
 */
package com.talrotix.gpark.ui.aibot.tag

import android.content.ComponentCallbacks
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.core.BaseViewModel
import app.logging.Logger2 as Logger3
import util.StringUtils
import app.util2.GsonUtil
import com.airbnb.mvrx.ViewModelContext
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class AiBotTagViewModel(
    state: AiBotTagState,
    val labelRepository: GparkApi,
    val settingsStore: AppDataStore,
) : BaseViewModel<AiBotTagState>(state) {

    /**
     * Only setTagsFromJson writes this, through postValue, so labels.value can briefly lag a post.
     */
    private val mutableLabels = MutableLiveData<List<BotLabelInfo>>()
    val labels: LiveData<List<BotLabelInfo>> = mutableLabels

    private fun setTagsFromJson(json: String?) {
        withState {
            var tagList: List<BotLabelInfo>? = null
            try {
                if (!StringUtils.isEmpty(json)) {
                    val gson = GsonUtil.getGson()
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds BotLabelInfo objects rather than generic maps.
                    val type = object : TypeToken<List<BotLabelInfo>>() {}.type
                    tagList = gson.fromJson(json, type)
                }
            } catch (e: Exception) {
                Logger3.e(e)
            }
            // A null Gson result and a failed parse both become an empty list. An empty list
            // leaves labels unchanged, so observers keep the previous value. This block runs on
            // the state store's thread, so labels are posted to the main thread.
            tagList = (tagList ?: emptyList()).toList()

            // 如果有选中的标签ID，设置选中状态
            if (tagList.isNotEmpty()) {
                if (it.tagIdList.isEmpty()) {
                    mutableLabels.postValue(tagList)
                } else {
                    // apply changes the parsed objects in place and returns them. For example,
                    // tagIdList [3,7] over labels 3,5,7 marks 3 and 7 selected and 5 not. When
                    // tagIdList is empty, selected keeps whatever was parsed.
                    tagList = tagList.map { label ->
                        label.apply {
                            selected = it.tagIdList.contains(tagId)
                        }
                    }
                    mutableLabels.postValue(tagList)
                }
            }
        }
    }

    /**
     * The cache takes precedence. The network is queried only when the cached string is null or
     * empty.
     */
    fun getAllTag() = viewModelScope.launch {
        val jsonString = settingsStore.getPlayerCacheHelper().aiBotList
        if (!jsonString.isNullOrEmpty()) {
            setTagsFromJson(jsonString)
            return@launch
        } else {
            // Every value the flow emits is parsed. A null data or value leaves labels unchanged.
            labelRepository.fetchTTaiConfig(2016).collect {
                setTagsFromJson(it.data?.value)
            }
        }
    }

    /**
     * Results follow the order of ids, so [7,3] gives label 7 then label 3, and a repeated id adds
     * its match twice. Before any labels are posted, the result is empty.
     */
    fun filterLabelsByIds(ids: List<Int>): ArrayList<BotLabelInfo> {
        val tagList = labels.value?.toList()
        val tags = ArrayList<BotLabelInfo>()
        for (id in ids) {
            tagList?.let { list ->
                val items = list.filter { label -> label?.tagId == id }
                tags.addAll(items)
            }
        }
        return tags
    }

    /**
     * A selected id is removed. An unselected one is added only below maxCount. For example, with
     * maxCount 3, toggling 4 on [1,2,3] changes nothing, and toggling 2 gives [1,3].
     */
    fun toggleTag(id: Int) {
        withState {
            val list = it.tagIdList.toMutableList()
            val updateList = if (list.contains(id)) {
                list.remove(id)
                listOf(*list.toTypedArray())
            } else {
                if (it.tagIdList.size < it.maxCount) {
                    list.add(id)
                    listOf(*list.toTypedArray())
                } else {
                    it.tagIdList
                }
            }
            setState {
                copy(tagIdList = updateList)
            }
        }
    }

    companion object : KoinViewModelFactory<AiBotTagViewModel, AiBotTagState>() {

        override fun create(
            componentCallbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: AiBotTagState,
        ): AiBotTagViewModel {
            // Each get() resolves by the expected parameter type, first GparkApi and then
            // AppDataStore.
            return AiBotTagViewModel(
                state,
                componentCallbacks.get(),
                componentCallbacks.get(),
            )
        }
    }
}
