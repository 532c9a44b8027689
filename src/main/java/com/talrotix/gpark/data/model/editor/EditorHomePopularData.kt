/*
 * Pairs an optional title with an optional list of game codes.
 */
package com.talrotix.gpark.data.model.editor

data class EditorHomePopularData(
    val title: String?,
    val gameCodeList: List<String>?
)
