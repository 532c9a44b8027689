/*
 * Serializable game descriptor with checks that classify it by a fixed tag in its tag list or by a
 * fixed type value.
 */
package com.talrotix.gpark.data.model.editor

import java.io.Serializable
import java.util.ArrayList

data class TSTypeInfo(
    val code: String,
    val packageName: String?,
    val tags: ArrayList<Int>?,
    val type: Int,
    val displayName: String?,
) : Serializable {

    companion object {
        private const val MGS_TAG = 1
        private const val PGC_TYPE = 1
        private const val UGC_TYPE = 2
    }

    fun isMgsGame(): Boolean {
        // A null tag list yields false instead of throwing.
        return tags != null && tags.contains(MGS_TAG)
    }

    fun isUgcGame(): Boolean {
        return type == UGC_TYPE
    }
}
