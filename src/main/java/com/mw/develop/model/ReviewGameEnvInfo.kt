/*
 * Holds a single environment string that defaults to empty.
 */
package com.mw.develop.model

import androidx.annotation.Keep

@Keep
data class ReviewGameEnvInfo (
    val env: String = ""
)
