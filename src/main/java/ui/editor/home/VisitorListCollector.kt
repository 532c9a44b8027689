/*
 * Renders the cottage visitor list into the role buttons. The info row and the divider appear only
 * for a non-empty list, the count label shows the list's size, and the avatars of the first two
 * visitors are loaded with Glide.
 */
package ui.editor.home

import app.lifecycle2.ViewExtensions
import app.resources.AvatarOptions
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.room.CottageVisitor
import com.talrotix.gpark.databinding.IncludeRoleBtnsBinding
import flow.FlowCollector

class VisitorListCollector(
    private val binding: IncludeRoleBtnsBinding,
    private val fragment: BaseEditorHomeFragment
) : FlowCollector<List<CottageVisitor>?> {
    override suspend fun emit(value: List<CottageVisitor>?) {
        ViewExtensions.setVisible(binding.infoLayout, !value.isNullOrEmpty())
        // A null list counts as zero, so the label reads 0.
        binding.sixthLabelText.text = (value?.size ?: 0).toString()
        ViewExtensions.setVisible(binding.firstDividerView, !value.isNullOrEmpty())
        ViewExtensions.setVisible(binding.avatarImage, true)
        if (!value.isNullOrEmpty()) {
            // requireContext throws if the fragment is detached when a list arrives.
            Glide.with(fragment.requireContext())
                .load(value[0].avatar)
                .error(AvatarOptions.defaultAvatar)
                .into(binding.avatarImage)
        }
        // With three visitors both images load and the third is ignored; with fewer than two, the
        // badge image is hidden.
        if (value != null && value.size >= 2) {
            ViewExtensions.setVisible(binding.badgeImage, true)
            Glide.with(fragment.requireContext())
                .load(value[1]?.avatar)
                .error(AvatarOptions.defaultAvatar)
                .into(binding.badgeImage)
        } else {
            ViewExtensions.setVisible(binding.badgeImage, false)
        }
    }
}
