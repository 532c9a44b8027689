/*
 * Requires a non-null list and returns it unchanged; null is logged, then raised as
 * ApiNullDataException.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2

class SuspendApiNotNullListLambda {
    suspend operator fun invoke(
        it: List<*>?
    ): List<*> {
        // Only nullness is checked; elements stay untyped as List<*>.
        it ?: throw ApiNullDataException(List::class).also {
            Logger2.tag("--http--").e(it, "suspendApiNotNull dataClass:"+List::class.java)
        }
        return it
    }
}
