/*
 * Loads the selectable link types from one settings config entry holding a JSON list, marks the
 * first type as selected and puts the list into state. The user can then change the selected type.
 * addLink submits a new link using the selected type and icon, and publishes each result through
 * linkList. Loading runs from init, so the selection is normally in place before any add.
 */
package com.talrotix.gpark.ui.profile.link

import android.content.ComponentCallbacks
import androidx.lifecycle.MutableLiveData
import app.api.GparkApi
import com.airbnb.mvrx.ViewModelContext
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import interactor.SettingsRepository
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import app.data.base.Resource
import org.koin.android.ext.android.get
import app.util2.GsonUtil

class AddLinkViewModel(
    val repository: GparkApi,
    private val initialState: AddLinkState,
    private val settingsRepository: SettingsRepository
) : BaseViewModel<AddLinkState>(initialState) {

    private val mutableLinkList = MutableLiveData<Resource<ProfileLinkInfo>?>(null)

    /**
     * Exposes the same object as mutableLinkList, so observers receive every value that addLink
     * assigns; the value stays null until the first emission.
     */
    val linkList: MutableLiveData<Resource<ProfileLinkInfo>?> = mutableLinkList

    init {
        loadInitialState()
    }

    fun loadInitialState() = withState {
        val configure = settingsRepository.getConfigs()
        // TTai config entry that lists the selectable link types
        val ttaiConfig = configure.value[19951108] as TTaiConfig?
        if (ttaiConfig != null) {
            val strings = ttaiConfig.value
            // A null or blank config value is handled like a parse failure: both give null, which
            // becomes an empty list below.
            val linkType: List<ProfileLinkInfo>? = if (!strings.isNullOrBlank()) {
                try {
                    GsonUtil.get().fromJson(
                        strings,
                        object : TypeToken<List<ProfileLinkInfo>>() {}.type
                    )
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }
            } else {
                null
            }

            val data = linkType ?: emptyList()
            val selected = data.firstOrNull()
            // With no parsed types, state is not updated and stays as initialState.
            if (selected != null) {
                // The parsed object is flagged in place, so the list passed to withLinks already
                // carries the flag.
                selected.isSelect = true
                setState { withLinks(data, selected) }
            }
        }
    }

    fun selectLink(linkInfo: ProfileLinkInfo) = withState {
        // Flags are rewritten in place by comparing type, so every entry whose type equals
        // linkInfo.type is marked selected.
        it.list.forEach { info ->
            info.isSelect = linkInfo.type == info.type
        }
        val newData = arrayListOf<ProfileLinkInfo>().apply { addAll(it.list) }
        // The list is first set to empty and then to the new copy. Because the items were mutated
        // rather than replaced, this gives observers of list a distinct value to react to.
        setState { copy(list = emptyList()) }
        setState { withLinks(newData, linkInfo) }
    }

    fun addLink(titles: String, urls: String) = viewModelScope.launch {
        // The type and icon come from the selected item in the state at call time. Each emitted
        // Resource replaces linkList's value, in order.
        repository.fetchProfileLink(titles, urls, snapshotState().selectItem.type, snapshotState().selectItem.icon).collect {
            mutableLinkList.value = it
        }
    }

    companion object : KoinViewModelFactory<AddLinkViewModel, AddLinkState>() {

        override fun create(
            appContext: ComponentCallbacks,
            viewContext: ViewModelContext,
            state: AddLinkState
        ): AddLinkViewModel {
            // Both dependencies are resolved from Koin through appContext, and the state MvRx
            // supplies is passed through.
            return AddLinkViewModel(appContext.get<GparkApi>(), state, appContext.get<SettingsRepository>())
        }
    }
}
