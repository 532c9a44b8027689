/*
 * Sealed, parcelable base type for the typed payload of a scanned QR result.
 */
package com.talrotix.gpark.data.model

import android.os.Parcelable

sealed class QrParams : Parcelable
