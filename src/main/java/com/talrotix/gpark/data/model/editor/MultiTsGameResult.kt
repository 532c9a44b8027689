/*
 * Holds nullable ugc and pgc infos, with localGameType marking which kind applies.
 */
package com.talrotix.gpark.data.model.editor

import com.talrotix.gpark.data.model.GameSuggestionInfo

data class MultiTsGameResult(
    val localGameType: String?,
    val ugcInfo: UgcGameInfo.Games?,
    val pgcInfo: GameSuggestionInfo?
) {

    /**
     * Case-sensitive match, so a null or unknown localGameType makes both flags false.
     */
    val isPgcGame get() = localGameType == TYPE_PGC
    val isUgcGame get() = localGameType == TYPE_UGC

    companion object {
        const val TYPE_PGC = "pgc"
        const val TYPE_UGC = "ugc"
    }
}
