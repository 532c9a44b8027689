/*
 * Runs block first, then applies transform to its result, turning any value into a
 * CommonShareResult.
 */
package app.data.repository

import com.talrotix.gpark.data.model.friend.CommonShareResult

suspend fun <T> MetaRepository.shareResultMapCoroutine(
    transform: suspend T.() -> CommonShareResult,
    block: suspend () -> T
): CommonShareResult {
    val resource = block()
    return resource.transform()
}
