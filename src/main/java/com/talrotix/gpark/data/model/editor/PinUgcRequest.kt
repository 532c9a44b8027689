/*
 * Has the same shape as the pgc variant, keyed by ugid instead of contentGameId.
 */
package com.talrotix.gpark.data.model.editor

data class PinUgcRequest(
    val ugid :String,
    val topOn: Boolean
)
