/*
 * Turns a nullable UgcGameInfo into a non-null one, throwing a logged ApiNullDataException on
 * null. MyCreationUgcListFlow uses it as the transform.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2
import com.talrotix.gpark.data.model.editor.UgcGameInfo

class NotNullApiCall {
    suspend operator fun invoke(value: UgcGameInfo?): UgcGameInfo {
        if (value == null) {
            throw ApiNullDataException(UgcGameInfo::class)
                .also {
                    Logger2.tag("--http--").e(it, "suspendApiNotNull dataClass:${UgcGameInfo::class.java}")
                }
        }
        return value
    }
}
