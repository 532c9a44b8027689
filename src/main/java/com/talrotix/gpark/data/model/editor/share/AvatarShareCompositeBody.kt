/*
 * Pairs a body image URL with a flag marking it as a placeholder.
 */
package com.talrotix.gpark.data.model.editor.share

data class AvatarShareCompositeBody(
    val url: String,
    val isPlaceholder: Boolean
)
