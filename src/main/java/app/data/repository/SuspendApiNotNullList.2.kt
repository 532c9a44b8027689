package app.data.repository

import timber.log.Timber

fun <T> List<T>?.suspendApiNotNullList(): List<T> {
    // An empty list is returned unchanged; only null throws.
    if (this == null) {
        val e = ApiNullDataException(List::class)
        Timber.tag("--http--").e(e, "suspendApiNotNull dataClass:${List::class.java}")
        throw e
    }
    return this
}
