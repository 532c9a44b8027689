/*
 * Holds optional lists of portrait and landscape image strings.
 */
package com.talrotix.gpark.data.model.editor

data class ArtImg(
    val portrait: List<String>?, //竖版
    val landscape: List<String>? //横版
)
