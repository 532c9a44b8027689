/*
 * Wraps a status code, a message, a CDN base URI and the list of resources.
 */
package com.talrotix.gpark.data.model.mw

data class DownloadInfoResponse(
        val statusCode: Int,
        val message: String,
        val cdnUri: String,
        val resources: List<Resource>
){
        fun isSuccess(): Boolean {
                // Only status 200 counts as success; any other code fails, including other 2xx
                // codes.
                return statusCode == 200
        }
}
