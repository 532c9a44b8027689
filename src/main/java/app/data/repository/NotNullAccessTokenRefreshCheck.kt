/*
 * Rejects a null access-token refresh result: null is logged under "--http--" and thrown as
 * ApiNullDataException, and any other value is returned unchanged.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import com.talrotix.gpark.data.model.user.AccessTokenRefreshResult
import app.logging.Logger2 as Logger

inline fun UserRepository.notNullCheck(data: AccessTokenRefreshResult?): AccessTokenRefreshResult {
    if (data == null) {
        val exception = ApiNullDataException(AccessTokenRefreshResult::class)
        Logger.tag("--http--").e(exception, "suspendApiNotNull dataClass:${AccessTokenRefreshResult::class.java}")
        throw exception
    }
    return data
}
