/*
 * Turns a nullable role-info list into a non-null one and throws ApiNullDataException after
 * logging when it is null. An empty list passes through unchanged.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2 as Logger3
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import timber.log.Timber

internal class SuspendApiNotNullList {
    operator fun invoke(
        data: List<DefaultRoleInfo>?
    ): List<DefaultRoleInfo> {
        if (data == null) {
            ApiNullDataException(data = List::class)
                .also { exception ->
                    Logger3.tag("--http--").logError(exception, "suspendApiNotNull dataClass:${List::class.java}")
                }.let {
                    throw it
                }
        } else {
            return data
        }
    }
}

/**
 * A generic version of the same null check for lists of any element type, which logs through
 * Timber instead of Logger2.
 */
fun <T> List<T>?.suspendApiNotNullList(): List<T> {
    if (this == null) {
        val e = ApiNullDataException(List::class)
        Timber.tag("--http--").e(e, "suspendApiNotNull dataClass:${List::class.java}")
        throw e
    }
    return this
}
