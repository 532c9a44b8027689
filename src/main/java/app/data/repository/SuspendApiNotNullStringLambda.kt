/*
 * Passes a non-null string through; null is logged and thrown as ApiNullDataException naming
 * String.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2

class SuspendApiNotNullStringLambda {
    suspend operator fun invoke(
        it: String?
    ): String {
        it ?: throw ApiNullDataException(String::class).also {
            Logger2.tag("--http--").e(it, "suspendApiNotNull dataClass:"+String::class.java)
        }
        return it
    }
}
