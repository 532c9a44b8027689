package com.talrotix.gpark.data.model.qrcode

/**
 * 扫描他人“创作者中心-扫码登录”生成的，自定义携带在二维码中的接口数据
 *
 * @property type 类型
 * @property data 接口返回的实际类型数据
 */
data class QrCodeResolveApiResponse(
    val type: String?,
    val data: QrCodeResolveApiData?,
) {
    /**
     * TYPE_CREATOR_QR_LOGIN is matched exactly against the JSON "type" in
     * QrCodeResolveApiDeserializer.
     */
    companion object {
        // 创作者中心 - 扫码登录
        const val TYPE_CREATOR_QR_LOGIN = "CREATOR_QR_LOGIN"
    }
}
