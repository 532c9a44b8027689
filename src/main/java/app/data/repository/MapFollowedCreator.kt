/*
 * Runs block, then passes its result to transform and returns that wrapper; both lambdas are
 * inlined at the call site.
 */
package app.data.repository

import com.talrotix.gpark.data.model.creator.moreugc.FollowedCreatorUgcWrapper

internal suspend inline fun <T> mapFollowedCreator(
    crossinline transform: suspend (T) -> FollowedCreatorUgcWrapper,
    crossinline block: suspend () -> T
): FollowedCreatorUgcWrapper {
    return transform.invoke(block.invoke())
}
