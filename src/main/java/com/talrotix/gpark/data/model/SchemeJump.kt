/*
 * QR payload for the scheme action, holding one scheme URL; parcelable through Parcelize.
 */
package com.talrotix.gpark.data.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SchemeJump(
    val schemeUrl: String,
) : QrParams()
