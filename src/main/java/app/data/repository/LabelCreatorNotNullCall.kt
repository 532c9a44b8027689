/*
 * Null data is logged and thrown as ApiNullDataException; anything else comes back typed as
 * non-null LabelCreatorResult. It pairs with labelCreatorApiCall, whose result may be null.
 */
package app.data.repository

import com.talrotix.gpark.data.model.creator.morecreator.LabelCreatorResult
import app.data.base.ApiNullDataException
import app.logging.Logger2

suspend fun labelCreatorNotNullCall(data: LabelCreatorResult?): LabelCreatorResult {
    if (data == null) {
        ApiNullDataException(LabelCreatorResult::class).run {
            Logger2.tag("--http--").e(this, "suspendApiNotNull dataClass:${LabelCreatorResult::class.java}")
            throw this
        }
    }
    return data
}
