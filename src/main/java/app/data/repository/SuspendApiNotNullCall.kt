/*
 * Guards a Boolean result against null. A present value is returned boxed as Any, while null is
 * logged under the http tag and thrown as ApiNullDataException naming Boolean.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2

/**
 * Returns value if non-null, else logs and throws ApiNullDataException.
 */
internal class SuspendApiNotNullCall {
    suspend operator fun invoke(value: Boolean?): Any {
        if (value == null) {
            val exception = ApiNullDataException(Boolean::class)
            val error = exception
            Logger2.tag("--http--").e(error, "suspendApiNotNull dataClass:${Boolean::class.javaObjectType}")
            throw exception
        }
        return value
    }
}
