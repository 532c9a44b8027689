/*
 * Gives the tabbed parent screen a view model whose only content is its tab state. The companion
 * factory builds that view model from the state it is handed.
 */
package com.talrotix.gpark.ui.kol.creator.type

import android.content.ComponentCallbacks
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel

class TypeKolCreatorParentViewModel(
    initState: TypeKolCreatorParentModelState
) : BaseViewModel<TypeKolCreatorParentModelState>(initState) {
    companion object :
        KoinViewModelFactory<TypeKolCreatorParentViewModel, TypeKolCreatorParentModelState>() {

        /**
         * Ignores both contexts and wraps the supplied state directly.
         */
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: TypeKolCreatorParentModelState
        ): TypeKolCreatorParentViewModel {
            return TypeKolCreatorParentViewModel(state)
        }
    }
}
