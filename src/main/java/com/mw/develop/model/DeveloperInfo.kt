/*
 * Developer profile with nullable id, nickname and avatar, which @Keep guards against shrinking.
 */
package com.mw.develop.model

import androidx.annotation.Keep

@Keep
data class DeveloperInfo (
    val developerId : String?,
    val nickname : String?,
    val avatar : String?
)
