/*
 * Returns API data as is when it is non-null; otherwise it logs and throws an ApiNullDataException
 * naming the expected class.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleResponse
import app.logging.Logger2
import com.meta.lib.api.resolve.data.model.ApiResult
/**
 * 数据为空时抛出ApiNullDataException，否则原样返回
 */
internal inline fun <reified T> suspendApiNotNull(
    value: T?
): T {
    if (value == null) {
        // T is reified, so its class is available at runtime for the exception and the log.
        val e = ApiNullDataException(T::class)
        Logger2.tag("--http--").e(e, "suspendApiNotNull dataClass:${T::class.java}")
        throw e
    } else {
        return value
    }
}

/** The request as a deferred call: code 200 expected, null data thrown as ApiNullDataException. */
internal inline fun <reified T> suspendApiNotNull(
    crossinline block: suspend () -> ApiResult<T>
): suspend () -> T = { suspendApiNotNull(suspendApi(200, block)) }

class SuspendApiNotNullLambda {
    /**
     * Same check as the generic function, fixed to DeleteRoleStyleResponse and logged with the
     * same tag.
     */
    suspend fun suspendApiNotNull(data: DeleteRoleStyleResponse?): DeleteRoleStyleResponse {
        if (data == null) {
            val ex = ApiNullDataException(DeleteRoleStyleResponse::class)
            Logger2.tag("--http--").e(ex, "suspendApiNotNull dataClass:${DeleteRoleStyleResponse::class.java}")
            throw ex
        }
        return data
    }
}
