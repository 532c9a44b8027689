/*
 * Manages the editable list of profile links: on creation it parses the JSON string from the
 * arguments into the list, addLink and removeLink replace the list with a new copy, and removeLink
 * also asks the API to delete the link by id. The companion factory fetches the API from Koin.
 */
package com.talrotix.gpark.ui.profile.link

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import app.logging.Logger2
import app.util2.GsonUtil
import com.airbnb.mvrx.ViewModelContext
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.getKoin

class EditLinkViewModel(
    private val repository: GparkApi,
    private val initialState: EditLinkState,
) : BaseViewModel<EditLinkState>(initialState) {

    init {
        loadLinks()
    }

    /**
     * Only local state changes here; nothing is sent to the server.
     */
    fun addLink(info: ProfileLinkInfo) = withState { state ->
        val list = arrayListOf<ProfileLinkInfo>().apply {
            addAll(state.list)
        }
        setState {
            copy(list = list.toList() + info)
        }
    }

    fun removeLink(info: ProfileLinkInfo) = withState { state ->
        val list = arrayListOf<ProfileLinkInfo>().apply {
            addAll(state.list)
        }
        // remove drops only the first equal element, so if a link appears twice, one copy stays.
        list.remove(info)
        setState {
            copy(list = list.toList())
        }
        // The list shrinks before the request, and the reducer returns the state unchanged, so the
        // result of the delete is never stored.
        repository.deleteProfileLink(info.id).execute {
            this
        }
    }

    fun loadLinks() = withState { state ->
        val json = state.args.data
        val list = try {
            if (!json.isNullOrBlank()) {
                GsonUtil.getGson()
                    .fromJson<List<ProfileLinkInfo>>(json, object : TypeToken<List<ProfileLinkInfo>>() {}.type)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        } ?: emptyList<ProfileLinkInfo>()
        setState {
            copy(
                list = list
            )
        }
    }

    companion object :
        KoinViewModelFactory<EditLinkViewModel, EditLinkState>() {
        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: EditLinkState
        ): EditLinkViewModel {
            return EditLinkViewModel(
                callbacks.getKoin().get(),
                state
            )
        }
    }
}
