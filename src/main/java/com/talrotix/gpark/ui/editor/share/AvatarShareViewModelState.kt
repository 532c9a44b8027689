/*
 * Holds the immutable Mavericks state for the avatar share sheet. It carries the dialog arguments,
 * a toast spec, the background, body and platform lists, the images to composite, an optional
 * share config and the pending share payload. Every field except args has a default.
 */
package com.talrotix.gpark.ui.editor.share

import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.editor.AvatarSaveShareDialogArgs
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositeBackground
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositeBody
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositingImage
import com.talrotix.gpark.data.model.share.ShareConfig
import com.talrotix.gpark.data.model.share.SharePendingData
import com.talrotix.gpark.data.model.share.SharePlatform

/**
 * Backgrounds and the share payload are Async, where Uninitialized means not requested yet. The
 * plain lists start empty and config stays null until set.
 */
data class AvatarShareViewModelState(
    val args: AvatarSaveShareDialogArgs,
    val toastMsg: ToastSpec = ToastSpec.empty(),
    val backgroundList: Async<List<AvatarShareCompositeBackground>> = Uninitialized,
    val bodyList: List<AvatarShareCompositeBody> = emptyList(),
    val sharePlatformList: List<SharePlatform> = emptyList(),
    //需要用到的合成物
    val compositingList: List<AvatarShareCompositingImage> = emptyList(),
    val config: ShareConfig? = null,
    val data: Async<SharePendingData> = Uninitialized,
) : MavericksState {
    /** Mavericks builds the initial state from the sheet's arguments through this constructor. */
    constructor(args: AvatarSaveShareDialogArgs) : this(args, ToastSpec.empty())

}
