/*
 * Turns a nullable Boolean into a non-null one, either as an extension or as a suspend function.
 * Both return the value unchanged, or log and throw ApiNullDataException when it is null.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2
import timber.log.Timber

fun Boolean?.suspendApiNotNullBoolean(): Boolean {
    if (this == null) {
        val e = ApiNullDataException(Boolean::class)
        Timber.tag("--http--").e(e, "suspendApiNotNull dataClass:${Boolean::class.javaObjectType}")
        throw e
    }
    return this
}

/**
 * Does the same check as the extension above, but logs through Logger2 rather than Timber.
 */
suspend fun suspendApiNotNullBoolean(data: Boolean?): Boolean {
    return data ?: run {
        val exception = ApiNullDataException(Boolean::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:${Boolean::class.javaObjectType}")
        throw  exception
    }
}
