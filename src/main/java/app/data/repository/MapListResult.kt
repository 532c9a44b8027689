/*
 * Calls the suspending source for a list of DefaultRoleInfo, then passes that list through the
 * suspending transform and returns what the transform gives back.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.DefaultRoleInfo

class MapListResult(
    private val transform: suspend (List<DefaultRoleInfo>) -> List<DefaultRoleInfo>,
    private val source: suspend () -> List<DefaultRoleInfo>
) {
    suspend operator fun invoke(): List<DefaultRoleInfo> {
        return transform.invoke(source.invoke())
    }
}
