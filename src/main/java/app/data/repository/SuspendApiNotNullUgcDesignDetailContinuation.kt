/*
 * Unwraps a nullable UgcDesignDetail, returning it when present; null makes it build an
 * ApiNullDataException, log it under the --http-- tag, then throw it.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import timber.log.Timber

internal class SuspendApiNotNullUgcDesignDetailContinuation() {
    suspend operator fun invoke(data: UgcDesignDetail?): UgcDesignDetail {
        val onReturn = data ?: throw ApiNullDataException(
            data = UgcDesignDetail::class
        ).apply {
            Timber.tag("--http--").e(this, "suspendApiNotNull dataClass:" + UgcDesignDetail::class.java)
        }
        return onReturn
    }}
