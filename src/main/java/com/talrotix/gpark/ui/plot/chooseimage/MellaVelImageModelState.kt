/*
 * Holds Mavericks state for the clip screen: the crop inputs are copied from the fragment args,
 * while the bitmap, the async result path and the cache Uri start out null or Uninitialized.
 */
package com.talrotix.gpark.ui.plot.chooseimage

import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class MellaVelImageModelState(
    val inputPath: String,
    val ratioWidth: Int,
    val ratioHeight: Int,
    val useClip: Boolean,
    val originBitmap: Bitmap? = null,
    val result: Async<String> = Uninitialized,
    val cachePath: Uri? = null
) : MavericksState {
    constructor(args: MellaVelImageFragmentArgs) : this(
        inputPath = args.inputPath,
        ratioWidth = args.ratioWidth,
        ratioHeight = args.ratioHeight,
        useClip = args.useClip
    )
}
