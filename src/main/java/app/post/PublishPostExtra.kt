/*
 * Groups optional template and category ids, a video flag and a Bundle.
 */
package app.post

import android.os.Bundle

data class PublishPostExtra(
    val templateId: Int?,
    val showCategoryId: Int?,
    val isPublishVideo: Boolean,
    private val extra: Bundle,
)
