/*
 * Sealed parcelable base for typed data decoded from a QR resolve response.
 */
package com.talrotix.gpark.data.model.qrcode

import android.os.Parcelable

sealed class QrCodeResolveApiData : Parcelable
