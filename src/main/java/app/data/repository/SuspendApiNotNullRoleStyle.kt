/*
 * Turns a nullable RoleStyleListResponse into a non-null one. A null value is logged and thrown as
 * ApiNullDataException.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2 as Logger3
import com.talrotix.gpark.data.model.editor.RoleStyleListResponse

internal class SuspendApiNotNullRoleStyle {
    operator fun invoke(
        data: RoleStyleListResponse?
    ): RoleStyleListResponse {
        if (data == null) {
            ApiNullDataException(data = RoleStyleListResponse::class)
                .also { exception ->
                    Logger3.tag("--http--").logError(exception, "suspendApiNotNull dataClass:${RoleStyleListResponse::class.java}")
                }.let {
                    throw it
                }
        } else {
            return data
        }
    }
}
