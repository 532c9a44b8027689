/*
 * Groups one body and one background together as a single compositing image.
 */
package com.talrotix.gpark.data.model.editor.share

data class AvatarShareCompositingImage(
    val body: AvatarShareCompositeBody,
    val background: AvatarShareCompositeBackground
)
