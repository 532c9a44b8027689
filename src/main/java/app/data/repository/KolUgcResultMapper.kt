/*
 * Runs block, then hands its untyped result to mapper and returns the RecommendKolUgcResult it
 * builds.
 */
package app.data.repository

import com.talrotix.gpark.data.model.creator.RecommendKolUgcResult

suspend fun kolUgcResultMapper(block: suspend () -> Any?, mapper: suspend (Any?) -> RecommendKolUgcResult): RecommendKolUgcResult {
    return mapper(block())
}
