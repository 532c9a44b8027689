/*
 * Holds the avatar loading screen's state: the chosen background image and its url, the latest
 * load status and message, and the tip lines.
 */
package com.talrotix.gpark.ui.editor.tab.loadingscreen

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.data.model.editor.FullBodyImg

data class AvatarLoadingScreenState(
    val fullBodyImg: FullBodyImg? = null,
    val loadingStatusMessage: String? = null,
    val loadingStatus: AvatarLoadingStatus? = null,
    val artImg: String? = null,
    val tipMessageList: List<String> = emptyList(),
) : MavericksState
