/*
 * Holds the immutable Mavericks state of a share sheet: the platforms offered, the parsed raw
 * content, a share type code, and async slots for config, pending data, progress and a default
 * circle id. The secondary constructor builds the first state from the sheet's arguments. Every
 * other field starts null, empty or Uninitialized and changes only through copies.
 */
package com.talrotix.gpark.ui.share

import app.util2.GsonUtil
import app.util2.ToastSpec
import kotlin.Pair
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.share.ShareConfig
import com.talrotix.gpark.data.model.share.SharePendingData
import com.talrotix.gpark.data.model.share.SharePlatform
import com.talrotix.gpark.data.model.share.ShareRawData

/**
 * The type field holds one of the TYPE_* codes, longImageStatus holds a STATUS_* code, and result
 * pairs a Boolean with the pending data it refers to.
 */
data class GlobalShareState(
    val platforms: List<SharePlatform>,
    val longImagePlatforms: List<SharePlatform>,
    val raw: ShareRawData,
    val type: Int,
    val config: ShareConfig? = null,
    val data: Async<SharePendingData> = Uninitialized,
    val result: Pair<Boolean, SharePendingData>? = null,
    val pendingData: SharePendingData? = null,
    val progress: Async<Int> = Uninitialized,
    val paths: List<String>? = null,
    val longImageStatus: Int = STATUS_IDLE,
    val longImagePath: String? = null,
    val toast: ToastSpec = ToastSpec.empty(),
    val defaultCircleId: Async<String> = Uninitialized
) : MavericksState {

    /**
     * The sheet's first state, from its arguments: the content (kept in [GlobalShareArgs.raw] as
     * JSON) shared as a link, copied or through the system's share chooser.
     */
    constructor(args: GlobalShareArgs) : this(
        listOf(SharePlatform.link(), SharePlatform.system()),
        emptyList(),
        GsonUtil.gson.fromJson<ShareRawData>(args.raw, ShareRawTypeToken().type),
        TYPE_LINK
    )

    companion object {
        // isLongImage tests the range 2..4, so renumbering TYPE_LINK, TYPE_LONG_IMAGE or
        // TYPE_VIDEO changes which types it accepts.
        const val TYPE_NONE = 0
        const val TYPE_IMAGE = 1
        const val TYPE_LINK = 2
        const val TYPE_LONG_IMAGE = 3
        const val TYPE_VIDEO = 4

        // These are the values of longImageStatus, which starts at STATUS_IDLE.
        const val STATUS_IDLE = 0
        const val STATUS_RUNNING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = 3
        const val STATUS_CANCELLED = 4
    }

    // True for types 2 through 4 inclusive
    val isLongImage: Boolean
        get() = type in TYPE_LINK..TYPE_VIDEO
}
