/*
 * Bundles an activity, optional args, a ViewModelStoreOwner, and a SavedStateRegistryOwner as one
 * ViewModelContext.
 */
package app.viewmodel2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

internal data class ActivityViewModelContext(
    override val activity: ComponentActivity,
    override val args: Any?,
    override val owner: ViewModelStoreOwner,
    override val savedStateRegistry: SavedStateRegistryOwner
) : ViewModelContext()
