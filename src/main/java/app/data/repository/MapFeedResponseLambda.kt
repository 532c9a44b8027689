/*
 * Awaits source, then applies transform to its untyped result as receiver, yielding a feed
 * response.
 */
package app.data.repository

import com.talrotix.gpark.data.model.outfit.UgcDesignFeedResponse

class MapFeedResponseLambda(
    private val transform: suspend Any?.() -> UgcDesignFeedResponse,
    private val source: suspend () -> Any?
) {
    suspend operator fun invoke(): UgcDesignFeedResponse {
        return transform(source())
    }
}
