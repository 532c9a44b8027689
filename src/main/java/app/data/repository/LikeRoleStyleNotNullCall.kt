/*
 * Turns a nullable LikeRoleStyleResponse into a non-null one: a present value is returned as is,
 * while null is logged and thrown as ApiNullDataException.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.LikeRoleStyleResponse
import app.data.base.ApiNullDataException
import app.logging.Logger2

class LikeRoleStyleNotNullCall() {
    suspend operator fun invoke(result: LikeRoleStyleResponse?): LikeRoleStyleResponse {
        return result
            ?: ApiNullDataException(LikeRoleStyleResponse::class).let {
                Logger2.tag("--http--").e(it, "suspendApiNotNull dataClass:${LikeRoleStyleResponse::class.java}")
                throw it
            }
    }
}
