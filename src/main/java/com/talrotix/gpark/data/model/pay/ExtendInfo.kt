/*
 * Extra product data holding a reward coin count as a nullable string.
 */
package com.talrotix.gpark.data.model.pay

data class ExtendInfo(
    val rewardCoinNum: String? = ""
)
