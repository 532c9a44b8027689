/*
 * Returns non-null detail data unchanged; null data is logged and raises an ApiNullDataException
 * naming UgcDetailInfo.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2 as Logger
import com.talrotix.gpark.data.model.editor.UgcDetailInfo

internal fun suspendApiNotNull(data:UgcDetailInfo?):UgcDetailInfo{
    return data?:run {
        val exception = ApiNullDataException(UgcDetailInfo::class)
        Logger.tag("--http--").e(exception, "suspendApiNotNull dataClass:${UgcDetailInfo::class.java}")
        throw exception
    }
}
