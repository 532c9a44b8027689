/*
 * Saves a design's new title and description through the repository and reflects the outcome in
 * UgcDesignEditState. The companion factory builds the view model with a UgcRepository taken from
 * Koin via the component callbacks. Each save reads the current state, sends one request for the
 * state's item id, and reduces the async result back into state.
 */
package com.talrotix.gpark.ui.outfit

import android.content.ComponentCallbacks
import app.core.BaseViewModel
import app.data.repository.UgcRepository
import org.koin.android.ext.android.get
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.outfit.UgcDesignEditRequest
import com.talrotix.gpark.ui.core.KoinViewModelFactory

class UgcDesignEditViewModel(state: UgcDesignEditState,
                             private val repository: UgcRepository) : BaseViewModel<UgcDesignEditState>(state) {

    companion object : KoinViewModelFactory<UgcDesignEditViewModel, UgcDesignEditState>() {
        override fun create(
            componentCallbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: UgcDesignEditState
        ): UgcDesignEditViewModel {
            return UgcDesignEditViewModel(
                state,
                componentCallbacks.get<UgcRepository>()
            )
        }
    }

    fun save(title: String, desc: String) {
        withState { state ->
            if (state.editResult is Loading) return@withState
            repository.editUgcDesign(UgcDesignEditRequest(state.itemId, title, desc)).execute {
                // Only a successful save replaces the title and description in state. A failed or
                // loading result changes editResult alone, so the previously saved text stays in
                // place.
                if (it is Success) {
                    copy(title = title, desc = desc, editResult = it)
                } else {
                    copy(editResult = it)
                }
            }
        }
    }
}
