package com.talrotix.gpark.data.model.qrcode

import decoder.RawDecodeResult

/**
 * Facade for QR code decode results.
 *
 * @property result The original result of qr code decode.
 * @property source The source of the result.
 */
class DecodeResult(
    val result: RawDecodeResult,
    val source: Source,
)
