/*
 * Awaits source, then applies transform with the untyped result as receiver, returning a design
 * profile response.
 */
package app.data.repository

import com.talrotix.gpark.data.model.outfit.UgcDesignProfileResponse

class MapProfileResponseLambda(
    private val transform: suspend Any?.() -> UgcDesignProfileResponse,
    private val source: suspend () -> Any?
) {
    suspend operator fun invoke(): UgcDesignProfileResponse {
        return transform(source())
    }
}
