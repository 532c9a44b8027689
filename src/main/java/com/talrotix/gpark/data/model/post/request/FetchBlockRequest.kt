/*
 * Holds a circle id and a nullable Int visible. The companion object defines two Int constants, 1
 * and 2.
 */
package com.talrotix.gpark.data.model.post.request

data class FetchBlockRequest(
    val circleId: String,
    val visible: Int?
) {
    companion object {
        const val BLOCK_POWER_LIMIT = 1
        const val BLOCK_POWER_ALL = 2
    }
}
