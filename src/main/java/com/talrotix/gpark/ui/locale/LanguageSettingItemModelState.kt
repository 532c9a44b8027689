/*
 * Holds the screen's state: the current choice, every available option, and the restart request (a
 * timestamp on success, or null).
 */
package com.talrotix.gpark.ui.locale

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.locale.LanguageOption

data class LanguageSettingItemModelState (
    val selectedOption: LanguageOption? = null,
    val optionList: List<LanguageOption> = emptyList(),
    val restart: Async<Long?> = Uninitialized
) : MavericksState
