/*
 * Runs block, then passes its result through transform and returns whatever transform yields.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.UgcGameInfo

class MapApiResult(
    private val transform: suspend (UgcGameInfo?) -> UgcGameInfo,
    private val block: suspend () -> UgcGameInfo
) {

    suspend fun invoke(): UgcGameInfo {
        return transform(block())
    }
}
