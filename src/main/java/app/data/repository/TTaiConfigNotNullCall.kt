/*
 * Null data is logged and thrown as ApiNullDataException; otherwise the value returns typed as
 * non-null TTaiConfig.
 */
package app.data.repository

import com.talrotix.gpark.data.model.TTaiConfig
import app.data.base.ApiNullDataException
import app.logging.Logger2

suspend fun tTaiConfigNotNullCall(data: TTaiConfig?): TTaiConfig {
    if (data == null) {
        ApiNullDataException(TTaiConfig::class).run {
            Logger2.tag("--http--").e(this, "suspendApiNotNull dataClass:${TTaiConfig::class.java}")
            throw this
        }
    }
    return data
}
