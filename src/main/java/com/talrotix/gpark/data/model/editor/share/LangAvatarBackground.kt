/*
 * Groups a list of share backgrounds under one integer language key.
 */
package com.talrotix.gpark.data.model.editor.share

data class LangAvatarBackground(
    val lang: Int,
    val data: List<AvatarShareCompositeBackground>
)
