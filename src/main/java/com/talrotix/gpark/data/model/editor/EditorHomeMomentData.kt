/*
 * Pairs an optional title with an optional list of template ids.
 */
package com.talrotix.gpark.data.model.editor

data class EditorHomeMomentData(
    val title: String?,
    val templateIdList: List<String>?
)
