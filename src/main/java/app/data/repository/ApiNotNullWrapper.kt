/*
 * Unwraps a nullable API result: a non-null value is returned as is, while null is logged under
 * the "--http--" tag and thrown as ApiNullDataException.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2
import com.talrotix.gpark.data.model.choice.CardAll

/**
 * 可空类型 API 结果的空安全封装
 */
private suspend fun <T : Any> suspendApiNotNull(value: T?): T {
    return value ?: run {
        val apiNullDataException = ApiNullDataException(CardAll::class)
        Logger2.tag("--http--")
            .error(apiNullDataException, "suspendApiNotNull dataClass:${CardAll::class.java}")
        throw apiNullDataException
    }
}
