/*
 * Turns a possibly null relation list into a non-null one, such as the data suspendApiContinuation
 * may return, logging under "--http--" and throwing ApiNullDataException when it is null.
 */
package app.data.repository

import com.talrotix.gpark.data.model.profile.RelationListResult
import app.logging.Logger2
import app.data.base.ApiNullDataException

private suspend fun suspendApiNotNullContinuation(nullable: RelationListResult?): RelationListResult {
    // A non-null value passes through unchanged; null never returns normally.
    if (nullable == null) {
        val nullDataException = ApiNullDataException(RelationListResult::class)
                Logger2.withTag("--http--").e(
                    nullDataException,
                    "suspendApiNotNull dataClass:${RelationListResult::class.java.toString()}"
                )
        throw nullDataException
    }
    return nullable
}
