package app.data.repository

import app.api.ApiNullDataException
import app.util.Logger2

/**
 * Null throws ApiNullDataException labelled with Boolean, whatever T is.
 */
private suspend fun <T : Any> suspendApiNotNull(value: T?): T {
    if (value == null) {
        val e = ApiNullDataException(Boolean::class)
        Logger2.tag("--http--").e(e, "suspendApiNotNull dataClass:${Boolean::class.javaObjectType}")
        throw e
    }
    return value
}
