/*
 * Carries a contentGameId and a boolean topOn toggle for one request.
 */
package com.talrotix.gpark.data.model.editor

data class PinPgcRequest(
    val contentGameId :String,
    val topOn: Boolean
)
