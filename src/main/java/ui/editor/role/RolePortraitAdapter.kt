/*
 * Shows role portraits as circular thumbnails in a list. Each one is sized so that about 4.8 slots
 * fit across the screen, and the selected portrait fills its slot while the others shrink to 80%.
 * A full bind loads the image and applies the sizing. A bind with the CHANGED_SELECT payload
 * reapplies only the sizing, so the portrait is not reloaded.
 */
package ui.editor.role

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.util2.DensityUtil
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.databinding.ViewChooseRolePortraitBinding

class RolePortraitAdapter(
    private val requestManager: RequestManager,
    private val selectedIndex: () -> Int
) : BaseBindingAdapter<DefaultRoleInfo, ViewChooseRolePortraitBinding>() {

    companion object {
        private const val CHANGED_SELECT = "CHANGED_SELECT"
    }
    override fun convert(
        helper: BindingViewHolder<ViewChooseRolePortraitBinding>,
        item: DefaultRoleInfo,
        position: Int
    ) {
        // The portrait is cropped to a circle, with a default drawable shown while it loads.
        requestManager.load(item.portrait)
            .placeholder(AvatarOptions.portraitDefault).circleCrop()
            .into(helper.binding.portraitImage)
        updateSelectionLayout(helper, item)
    }

    override fun onBindItemWithPayloads(
        holder: BindingViewHolder<ViewChooseRolePortraitBinding>,
        item: DefaultRoleInfo,
        position: Int,
        payloads: List<Any>
    ) {
        // Other payloads do nothing in this override, and only CHANGED_SELECT triggers a resize.
        if (payloads.contains(CHANGED_SELECT)) {
            updateSelectionLayout(holder, item)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewChooseRolePortraitBinding {
        return ViewChooseRolePortraitBinding.inflate(inflater, parent, false)
    }

    private fun updateSelectionLayout(
       holder: BindingViewHolder<ViewChooseRolePortraitBinding>,
       item: DefaultRoleInfo
    ) {
        // Item width: screen width minus both side margins, split into 4.8 slots
        val selectedSize = ((DensityUtil.screenWidth() - DensityUtil.dp(context, 28f) * 2) / 4.8).toInt()
        // Integer math applies here. For a 1080px-wide screen at density 3, dp(28) is 84, so (1080
        // − 168) / 4.8 gives 190 for selectedSize, and 190 / 5 * 4 gives 152 for normalSize.
        val normalSize = selectedSize / 5 * 4
        val rootLayoutParams = holder.binding.root.layoutParams
        // The root is always selectedSize square, so every slot keeps the same width and only the
        // inner image changes size.
        rootLayoutParams.width = selectedSize
        rootLayoutParams.height = selectedSize
        holder.binding.root.layoutParams = rootLayoutParams
        // isSelected on the image view lets state-based drawables show the selected look.
        holder.binding.portraitImage.isSelected = item.isSelected
        if (item.isSelected == true) {
            val lp = holder.binding.portraitImage.layoutParams
            lp.width = selectedSize
            lp.height = selectedSize
            holder.binding.portraitImage.layoutParams = lp
        } else {
            val lp = holder.binding.portraitImage.layoutParams
            lp.width = normalSize
            lp.height = normalSize
            holder.binding.portraitImage.layoutParams = lp
        }
    }
}
