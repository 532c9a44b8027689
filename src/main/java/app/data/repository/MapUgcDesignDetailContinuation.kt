/*
 * Calls block and hands its UgcDesignDetail, possibly null, straight to mapper; mapper's result is
 * returned.
 */
package app.data.repository

import com.talrotix.gpark.data.model.outfit.UgcDesignDetail

internal class MapUgcDesignDetailContinuation<R>(
    private val mapper: suspend (UgcDesignDetail?) -> R,
    private val block: suspend () -> UgcDesignDetail?,
) {
    suspend operator fun invoke(): R {
        return mapper(block())
    }
}
