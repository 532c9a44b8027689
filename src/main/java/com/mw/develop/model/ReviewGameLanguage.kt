/*
 * Pairs a key with a language string, and both default to empty.
 */
package com.mw.develop.model

import androidx.annotation.Keep

@Keep
data class ReviewGameLanguage(
    val key: String = "",
    val language: String = "",
)
