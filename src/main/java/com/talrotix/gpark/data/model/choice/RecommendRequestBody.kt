package com.talrotix.gpark.data.model.choice

import device.DeviceInfo
import interactor.AuthInfoCache
import u923.u528_2

/**
 * Device and channel defaults are fetched again on every construction that omits them, and each
 * request asks for 15 items unless told otherwise.
 */
data class RecommendRequestBody(
    var offset: Int? = null,
    var tag: String? = null,
    var pageSize: Long = 15,
    var apkChannelId: String = u528_2.get().get<AuthInfoCache>().getApkChannelId(),
    var deviceBrand: String = u528_2.get().get<DeviceInfo>().getBrand(),
    var deviceModel: String = u528_2.get().get<DeviceInfo>().getUserId(),
    var deviceName: String = u528_2.get().get<DeviceInfo>().getDeviceModel(),
    var smid: String? = u528_2.get().get<AuthInfoCache>().getChannel(),
    var uuid: String? = u528_2.get().get<DeviceInfo>().getAccountName()
)
