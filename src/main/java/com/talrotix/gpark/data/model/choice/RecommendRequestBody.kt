package com.talrotix.gpark.data.model.choice

import android.os.Build
import com.meta.pandora.Pandora
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext

/**
 * Device and channel defaults are read again on every construction that omits them, and each
 * request asks for 15 items unless told otherwise. The app keeps no Shumei device id, so smid is
 * left out unless given.
 */
data class RecommendRequestBody(
    var offset: Int? = null,
    var tag: String? = null,
    var pageSize: Long = 15,
    var apkChannelId: String = Pandora.getChannel(),
    var deviceBrand: String = Build.BRAND,
    var deviceModel: String = Build.MODEL,
    var deviceName: String = Build.DEVICE,
    var smid: String? = null,
    var uuid: String? = GlobalContext.get().get<AccountStore>().uuid
)
