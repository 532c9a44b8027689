/*
 * Ensures a RecommendKolUgcResult is present. A null value is logged under the "--http--" tag and
 * thrown as an ApiNullDataException that names the class; any other value is returned unchanged.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import com.talrotix.gpark.data.model.creator.RecommendKolUgcResult
import timber.log.Timber

internal fun suspendApiNotNullRecommendKol(data: RecommendKolUgcResult?): RecommendKolUgcResult {
    val dataClassDebugInfo = "dataClass:${RecommendKolUgcResult::class.java}"
    if (data == null) {
        val nullDataException = ApiNullDataException(RecommendKolUgcResult::class)
        Timber.tag("--http--").e(nullDataException, "suspendApiNotNull $dataClassDebugInfo")
        throw nullDataException
    } else {
        return data
    }
}
