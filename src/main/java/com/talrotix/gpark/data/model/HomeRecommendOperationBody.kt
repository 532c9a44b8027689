/*
 * Request body whose defaults select scope "all" and position 26.
 */
package com.talrotix.gpark.data.model

data class HomeRecommendOperationBody(
    val scopeCode: String = "all",
    val operatingPosition: Int = 26
)
