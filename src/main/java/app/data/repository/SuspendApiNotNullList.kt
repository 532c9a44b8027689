package app.data.repository

import app.data.base.ApiNullDataException
import app.log.Logger3
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo

internal class SuspendApiNotNullList {
    operator fun invoke(
        data: List<DefaultRoleInfo>?
    ): List<DefaultRoleInfo> {
        // A null payload is logged and thrown as ApiNullDataException. An empty list passes
        // through unchanged.
        if (data == null) {
            ApiNullDataException(data = List::class)
                .also { exception ->
                    Logger3.tag("--http--").logError(exception, "suspendApiNotNull dataClass:${List::class.java}")
                }.let {
                    throw it
                }
        } else {
            return data
        }
    }
}
