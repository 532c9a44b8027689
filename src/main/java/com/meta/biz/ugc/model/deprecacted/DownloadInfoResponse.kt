/*
 * Holds a download-info reply; success means status code exactly 200.
 */
package com.meta.biz.ugc.model.deprecacted

data class DownloadInfoResponse(
    val statusCode: Int,
    val message: String,
    val cdnUri: String,
    val resources: List<Resource>
) {
    val isSuccess: Boolean
        get() = statusCode == 200
}
