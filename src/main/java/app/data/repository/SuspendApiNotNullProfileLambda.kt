/*
 * Guards a profile response against null: a present value passes through unchanged, while null is
 * logged and thrown as ApiNullDataException.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileResponse

class SuspendApiNotNullProfileLambda {
    suspend operator fun invoke(
        it: UgcDesignProfileResponse?
    ): UgcDesignProfileResponse {
        it ?: throw ApiNullDataException(UgcDesignProfileResponse::class).also {
            Logger2.tag("--http--").e(it, "suspendApiNotNull dataClass:"+UgcDesignProfileResponse::class.java)
        }
        // A smart cast makes it non-null here.
        return it
    }
}
