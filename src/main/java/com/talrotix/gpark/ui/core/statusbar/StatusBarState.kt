/*
 * Mavericks state holding whether status bar text is dark, true by default.
 */
package com.talrotix.gpark.ui.core.statusbar

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.VersionedValue

data class StatusBarState(
    val isDarkText: VersionedValue<Boolean> = VersionedValue(true)
) : MavericksState
