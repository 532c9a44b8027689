/*
 * Holds the fields of a share request: an extra payload, a share channel and a share scene. The
 * companion builders set the payload to a one-field JSON string and pick a fixed scene for each
 * kind of content.
 */
package com.talrotix.gpark.data.model.friend

data class CommonShareRequest(
    val additional: Any?,
    val shareChannel: String?,
    val shareScene: String?
) {
    companion object {
        fun pgc(gameId: String, shareChannel: String?): CommonShareRequest {
            // For example, pgc("42", ch) gives additional {"gameId":"42"} and shareScene
            // "pgcGameShare". ugc differs only in its scene, and video keys the payload by postId.
            return CommonShareRequest("{\"gameId\":\"$gameId\"}", shareChannel, "pgcGameShare")
        }

        fun ugc(gameId: String, shareChannel: String?): CommonShareRequest {
            return CommonShareRequest("{\"gameId\":\"$gameId\"}", shareChannel, "ugcGameShare")
        }

        fun video(postId: String, shareChannel: String?): CommonShareRequest {
            return CommonShareRequest("{\"postId\":\"$postId\"}", shareChannel, "videoShare")
        }
    }
}
