/*
 * Describes one version entry and turns its status into display text, preferring a non-empty
 * statusDesc over a string resource lookup.
 */
package com.talrotix.gpark.data.model

import android.content.Context
import app.resources.R

data class VersionInfo(
    val viewerId: String,
    val id: String,
    val version: String,
    val status: Int,
    val statusDesc: String?,
    val upgradeDescription: String,
    val createTime: String,
    val type: Int
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    var gameInfo: ReviewGameInfo? = null
    fun statusTxt(context: Context): String {
        // A null or empty statusDesc falls through to the code lookup, but a blank one such as " "
        // is returned as is.
        return if (statusDesc != null && statusDesc.isNotEmpty()) {
            statusDesc
        } else {
            // Codes match only exactly, so a combined value such as 3 (1 plus 2) shows the unknown
            // text.
            when (status) {
                1 -> context.getString(R.string.reviewing)
                2 -> context.getString(R.string.unpass)
                4 -> context.getString(R.string.off_line)
                8 -> context.getString(R.string.passed)
                16 -> context.getString(R.string.publish)
                32 -> context.getString(R.string.deleted)
                64 -> context.getString(R.string.office)
                else -> context.getString(R.string.unknown)
            }
        }
    }


}
