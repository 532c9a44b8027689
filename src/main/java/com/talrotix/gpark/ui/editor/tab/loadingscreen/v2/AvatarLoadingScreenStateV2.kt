package com.talrotix.gpark.ui.editor.tab.loadingscreen.v2

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.data.model.editor.FullBodyImg

/**
 * The avatar loading screen: the user's full-body image shown while the avatar loads, and the
 * loading status; both stay null until the view model's collectors fill them.
 */
data class AvatarLoadingScreenStateV2(
    val fullBodyImg: FullBodyImg? = null,
    val loadingStatus: AvatarLoadingStatus? = null,
) : MavericksState
