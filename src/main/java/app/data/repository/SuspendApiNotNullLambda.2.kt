package app.data.repository

import base.ApiNullDataException
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleResponse
import logging.Logger2

class SuspendApiNotNullLambda {
    suspend fun suspendApiNotNull(data: DeleteRoleStyleResponse?): DeleteRoleStyleResponse {
        // A null body is logged under the http tag and rethrown, so callers never receive null.
        if (data == null) {
            val ex = ApiNullDataException(DeleteRoleStyleResponse::class)
            Logger2.tag("--http--").e(ex, "suspendApiNotNull dataClass:${DeleteRoleStyleResponse::class.java}")
            throw ex
        }
        return data
    }
}
