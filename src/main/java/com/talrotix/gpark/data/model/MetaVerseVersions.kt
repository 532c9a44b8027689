/*
 * Wraps a list of version strings, kept intact through code shrinking by @Keep.
 */
package com.talrotix.gpark.data.model

import androidx.annotation.Keep

@Keep
data class MetaVerseVersions(
    val versions: List<String>
)
