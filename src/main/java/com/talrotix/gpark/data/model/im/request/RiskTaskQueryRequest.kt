/*
 * Request holding a single job identifier, which may be null.
 */
package com.talrotix.gpark.data.model.im.request

data class RiskTaskQueryRequest(
    val jobId: String?
)
