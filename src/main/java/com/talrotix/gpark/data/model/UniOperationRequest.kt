/*
 * Request fields naming an operating position and its scope.
 */
package com.talrotix.gpark.data.model

data class UniOperationRequest(
    val operatingPosition: String,
    val scopeCode: String,
    val scopeType: Int
)
