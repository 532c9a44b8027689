/*
 * Pairs a video URL with a unique id; only the URL can be reassigned.
 */
package com.talrotix.gpark.data.model.video

data class PlayerVideoResource(
    var url: String,
    val uniqueId: String
)
