/*
 * Carries the page size and page number for a paged topic query.
 */
package com.talrotix.gpark.data.model.post.request

data class QueryTopicsRequest(
    val pageSize: Int,
    val pageNum: Int
)
