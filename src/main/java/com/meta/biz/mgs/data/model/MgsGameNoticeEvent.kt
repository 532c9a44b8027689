/*
 * Holds a nullable feature name and parameter string; @Keep stops shrinkers removing it.
 */
package com.meta.biz.mgs.data.model

import androidx.annotation.Keep

@Keep
class MgsGameNoticeEvent(
    val featureName: String?,
    val jsonParam: String?
)
