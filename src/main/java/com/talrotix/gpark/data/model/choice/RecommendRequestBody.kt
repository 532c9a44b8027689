package com.talrotix.gpark.data.model.choice

import mgs.interactor.DeviceInfo
import org.koin.core.context.GlobalContext

/**
 * Device and channel defaults are fetched again on every construction that omits them, and each
 * request asks for 15 items unless told otherwise.
 */
data class RecommendRequestBody(
    var offset: Int? = null,
    var tag: String? = null,
    var pageSize: Long = 15,
    var apkChannelId: String = GlobalContext.get().get<DeviceInfo>().getChannel(),
    var deviceBrand: String = GlobalContext.get().get<DeviceInfo>().getManufacturer(),
    var deviceModel: String = GlobalContext.get().get<DeviceInfo>().getDeviceModel(),
    var deviceName: String = GlobalContext.get().get<DeviceInfo>().getDeviceModel(),
    var smid: String? = GlobalContext.get().get<DeviceInfo>().getBestDeviceId(),
    var uuid: String? = GlobalContext.get().get<DeviceInfo>().getUuid()
)
