/*
 * Ensures a FollowedCreatorUgcWrapper is present. A null value is logged under the "--http--" tag
 * and thrown as an ApiNullDataException that names the class; any other value is returned
 * unchanged.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import com.talrotix.gpark.data.model.creator.moreugc.FollowedCreatorUgcWrapper
import timber.log.Timber

internal fun suspendApiNotNullFollowedCreator(data: FollowedCreatorUgcWrapper?): FollowedCreatorUgcWrapper {
    val dataClassDebugInfo = "dataClass:${FollowedCreatorUgcWrapper::class.java}"
    if (data == null) {
        val nullDataException = ApiNullDataException(FollowedCreatorUgcWrapper::class)
        Timber.tag("--http--").e(nullDataException, "suspendApiNotNull $dataClassDebugInfo")
        throw nullDataException
    } else {
        return data
    }
}
