/*
 * Holds two reward identifier strings, gameRewardId and gpGameRewardId, as immutable values.
 */
package com.talrotix.gpark.data.model.ad

data class AdTTaiConfig(
    val gameRewardId: String,
    val gpGameRewardId: String
)
