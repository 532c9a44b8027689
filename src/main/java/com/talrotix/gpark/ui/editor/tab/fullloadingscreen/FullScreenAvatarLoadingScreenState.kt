/*
 * Holds the Mavericks state for the full-screen avatar loading screen: the latest avatar loading
 * status and message, the art images for one orientation, a single fake-mode image and the tip
 * texts.
 */
package com.talrotix.gpark.ui.editor.tab.fullloadingscreen

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.data.model.editor.OrientedData

data class FullScreenAvatarLoadingScreenState(
    val loadingStatusMessage: String? = null,
    val loadingStatus: AvatarLoadingStatus? = null,
    val artImageList: OrientedData<List<String>>? = null,
    val fakeArtImg: OrientedData<String?>? = null,
    val tipMessageList: List<String> = emptyList(),
) : MavericksState
