/*
 * Enforces non-null data for a relation count result. A null is logged and thrown as
 * ApiNullDataException naming RelationCountResult; otherwise the same object is returned
 * unchanged.
 */
package app.data.repository

import com.talrotix.gpark.data.model.profile.RelationCountResult
import app.data.base.ApiNullDataException
import app.logging.Logger2

private suspend inline fun NotNullRelationCountApiCall(input: RelationCountResult?): RelationCountResult {
    if (input == null) {
        val exceptionMsg = ApiNullDataException(RelationCountResult::class)
        val dataClazz = RelationCountResult::class
        Logger2.tag("--http--").error(exceptionMsg, "suspendApiNotNull dataClass:${dataClazz.java}")
        throw exceptionMsg
    }
    return input
}
