package app.data.repository

import timber.log.Timber

fun Boolean?.suspendApiNotNullBoolean(): Boolean {
    // Only null is rejected; false passes through unchanged.
    if (this == null) {
        val e = ApiNullDataException(Boolean::class)
        Timber.tag("--http--").e(e, "suspendApiNotNull dataClass:${Boolean::class.javaObjectType}")
        throw e
    }
    return this
}
