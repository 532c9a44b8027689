/*
 * Wraps a risk lookup: a success flag plus a nullable list of checked items.
 */
package com.talrotix.gpark.data.model.im

data class RiskQueryResult(
    /**
     * 查询是否成功
     */
    val result: Boolean,

    /**
     * 审核后的结果
     */
    val items: List<RiskCheckResult>?
)
