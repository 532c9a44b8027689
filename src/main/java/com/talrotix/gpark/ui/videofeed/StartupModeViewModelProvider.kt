/*
 * Resolves a StartupModeViewModel through Koin's view model resolution. It uses the supplied
 * owner's store, the fragment's Koin scope, and the optional qualifier and parameters. Creation
 * extras come from extrasProvider when it returns them; otherwise the fragment's default extras
 * are used.
 */
package com.talrotix.gpark.ui.videofeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.talrotix.gpark.ui.main.StartupModeViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class StartupModeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: Function0<ViewModelStoreOwner>,
    private val extrasProvider: Function0<CreationExtras>?,
    private val parametersProvider: Function0<ParametersHolder>?
) : Lambda<StartupModeViewModel>(0), Function0<StartupModeViewModel> {
    override fun invoke(): StartupModeViewModel {
        // The store owner is evaluated at call time, so the instance lives in that owner's store,
        // which need not be the fragment's. The null argument is the key.
        return resolveViewModel(
            com.talrotix.gpark.ui.main.StartupModeViewModel::class,
            storeOwnerProvider().viewModelStore,
            null,
            extrasProvider?.invoke().takeIf { it != null } ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parametersProvider
        )
    }

}
