/*
 * Turns a nullable feed response into a non-null one, throwing ApiNullDataException on null.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2
import com.talrotix.gpark.data.model.outfit.UgcDesignFeedResponse

class SuspendApiNotNullFeedLambda {
    suspend operator fun invoke(
        it: UgcDesignFeedResponse?
    ): UgcDesignFeedResponse {
        // The exception is logged under the http tag before it is thrown.
        it ?: throw ApiNullDataException(UgcDesignFeedResponse::class).also {
            Logger2.tag("--http--").e(it, "suspendApiNotNull dataClass:"+UgcDesignFeedResponse::class.java)
        }
        return it
    }
}
