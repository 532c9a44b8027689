package app.viewmodel2

import androidx.activity.ComponentActivity
import androidx.lifecycle.u8a7_2
import androidx.savedstate.SavedStateRegistryOwner

/**
 * As a data class, equality and hashCode cover all four fields.
 */
internal data class ActivityViewModelContext(
    override val activity: ComponentActivity,
    override val args: Any?,
    override val owner: u8a7_2,
    override val savedStateRegistry: SavedStateRegistryOwner
) : ViewModelContext()
