/*
 * Engine progress and version, with defaults that let it be built without arguments.
 */
package com.mw.develop.model

import androidx.annotation.Keep

@Keep
data class ReviewGameEngineInfo(
    val progressPercent: Float = 0f,
    val engineVersion: String = ""
)
