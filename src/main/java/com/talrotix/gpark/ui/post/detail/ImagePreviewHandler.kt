/*
 * Opens the image preview dialog when a post image is clicked, passing all of the post's image
 * links and the clicked index.
 */
package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostList
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment

class ImagePreviewHandler(
    private val fragment: PostDetailFragment
) : (PostList, Int) -> Unit {

    override fun invoke(list: PostList, index: Int) {
        showImagePreview(list, index)
    }

    private fun showImagePreview(list: PostList, index: Int) {
        // A null resource list ends the call without showing any preview.
        val imgUrls =
            list.resourceList?.map { it.resourceLink }?.toTypedArray() ?: return

        ImgPreDialogFragment.show(fragment.requireActivity(), imgUrls, "post_detail", index, false)
    }
}
