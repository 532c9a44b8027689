/*
 * Turns a nullable Boolean into a non-null one, logging and throwing ApiNullDataException when it
 * is null.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2

inline fun ApiResultSuspendNotNullBoolean(data: Boolean?): Boolean {
    if (data == null) {
        val exception = ApiNullDataException(Boolean::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:" + Boolean::class.javaObjectType)
        throw exception
    }
    return data
}
