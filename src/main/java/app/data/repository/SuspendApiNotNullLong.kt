package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2

/**
 * Returns data when it is non-null; otherwise logs and throws an ApiNullDataException naming Long.
 */
suspend fun suspendApiNotNullLong(data: Long?): Long {
    return data ?: run {
        val exception = ApiNullDataException(Long::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:${Long::class.javaObjectType}")
        throw  exception
    }
}
