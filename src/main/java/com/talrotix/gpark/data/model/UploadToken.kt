/*
 * Groups an access key pair, security token, URL, bucket, region, key, expiration and start time
 * as one immutable value.
 */
package com.talrotix.gpark.data.model

data class UploadToken(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val url: String,
    val expiration: Long,
    val startTime: Long,
    val bucket: String,
    val regionName: String,
    val key: String
)
