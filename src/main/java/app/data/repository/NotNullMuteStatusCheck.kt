/*
 * Rejects a null mute status: null is logged under "--http--" and thrown as ApiNullDataException,
 * and any other value is returned unchanged.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import com.talrotix.gpark.data.model.community.UserMuteStatus
import app.logging.Logger2 as Logger

private inline fun UserRepository.notNullCheck(data: UserMuteStatus?): UserMuteStatus {
    if (data == null) {
        val exception = ApiNullDataException(UserMuteStatus::class)
        Logger.tag("--http--").e(exception, "suspendApiNotNull dataClass:${UserMuteStatus::class.java}")
        throw exception
    }
    return data
}
