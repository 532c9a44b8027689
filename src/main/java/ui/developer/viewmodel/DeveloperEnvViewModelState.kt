package ui.developer.viewmodel

import com.talrotix.gpark.data.model.DevEnvType
import com.talrotix.gpark.data.model.DeveloperItem

/**
 * Immutable screen state; produce updates with copy().
 * passwordResult holds (locked, unlocked, hint or error text).
 */
data class DeveloperEnvViewModelState(
    val envType: DevEnvType,
    val items: List<DeveloperItem>,
    val passwordResult: Triple<Boolean, Boolean, String>,
)
