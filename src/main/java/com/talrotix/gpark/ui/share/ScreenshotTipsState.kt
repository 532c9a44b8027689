/*
 * Mavericks state holding raw share data plus an async dismiss result that starts Uninitialized.
 */
package com.talrotix.gpark.ui.share

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.share.ShareRawData

data class ScreenshotTipsState(
    val raw: ShareRawData,
    val dismiss: Async<Boolean> = Uninitialized,
) : MavericksState
