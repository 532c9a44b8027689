/*
 * Works like MapApiResult: block's result is handed to transform, and transform's return value
 * becomes the result.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.UgcGameInfo

class MapApiResultAlt(
    private val transform: suspend (UgcGameInfo?) -> UgcGameInfo,
    private val block: suspend () -> UgcGameInfo
) {

    suspend fun invoke(): UgcGameInfo {
        return transform(block())
    }
}
