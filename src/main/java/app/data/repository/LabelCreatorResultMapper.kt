/*
 * Runs block, then hands its untyped result to mapper and returns the LabelCreatorResult it
 * builds.
 */
package app.data.repository

import com.talrotix.gpark.data.model.creator.morecreator.LabelCreatorResult

suspend fun labelCreatorResultMapper(block: suspend () -> Any?, mapper: suspend (Any?) -> LabelCreatorResult): LabelCreatorResult {
    return mapper(block())
}
