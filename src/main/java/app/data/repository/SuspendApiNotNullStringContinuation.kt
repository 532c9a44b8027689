/*
 * Turns a nullable String into a non-null one, throwing ApiNullDataException, logged under the
 * --http-- tag, when the input is null.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import timber.log.Timber

internal class SuspendApiNotNullStringContinuation() {
    suspend operator fun invoke(data: String?): String {
        val onReturn = data ?: throw ApiNullDataException(
            data = String::class
        ).apply {
            Timber.tag("--http--").e(this, "suspendApiNotNull dataClass:" + String::class.java)
        }
        return onReturn
    }}
