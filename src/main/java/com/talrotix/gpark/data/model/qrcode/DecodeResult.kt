package com.talrotix.gpark.data.model.qrcode

import com.google.zxing.Result

/**
 * Facade for QR code decode results.
 *
 * @property result The original result of qr code decode.
 * @property source The source of the result.
 */
class DecodeResult(
    val result: Result,
    val source: Source,
)
