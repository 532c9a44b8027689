/*
 * Returns a non-null String unchanged; a null value is logged under the "--http--" tag and thrown
 * as ApiNullDataException.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2

suspend fun addPostReplyErrorHandler(value: String?): String {
    if (value == null) {
        val exception = ApiNullDataException(String::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:${String::class.java}")
        throw exception
    }
    return value
}
