/*
 * Awaits source and hands its untyped result as receiver to transform, which yields a tag list.
 */
package app.data.repository

import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag

class MapProfileTagListLambda(
    private val transform: suspend Any?.() -> List<UgcDesignProfileTag>,
    private val source: suspend () -> Any?
) {
    suspend operator fun invoke(): List<UgcDesignProfileTag> {
        return transform(source())
    }
}
