/*
 * Fetches a relation count and then checks it, so the check alone decides what a null fetch result
 * becomes.
 */
package app.data.repository

import com.talrotix.gpark.data.model.profile.RelationCountResult

private suspend inline fun RelationCountMapper(
    fetch: suspend () -> RelationCountResult?,
    check: suspend (RelationCountResult?) -> RelationCountResult
): RelationCountResult = check(fetch())
