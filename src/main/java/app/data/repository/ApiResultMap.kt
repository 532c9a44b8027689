/*
 * Runs a suspending source, then passes its untyped result to a transform that produces an
 * AccessTokenRefreshResult.
 */
package app.data.repository

import com.talrotix.gpark.data.model.user.AccessTokenRefreshResult

internal suspend inline fun mapAccessTokenResult(
    crossinline source: suspend () -> Any,
    crossinline transform: suspend (Any) -> AccessTokenRefreshResult
): AccessTokenRefreshResult {
    return transform(source.invoke())
}
