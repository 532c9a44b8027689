/*
 * Supplies image pages to a banner carousel and reports when each page becomes visible or hidden.
 * onCreateHolder inflates a page and applies the optional side margins. onBindView applies the
 * margins again, then has the holder load its URL with Glide, cropped to 12dp rounded corners when
 * roundCorner is set. It then installs a visibility listener that checks exposedMap, so onExposure
 * fires only when a data position's visibility actually changes.
 */
package app.editorchoice.card

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.dp
import app.lifecycle2.setMargins
import app.resources.AvatarOptions
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.AdapterChoiceCardItemBannerBinding
import com.talrotix.gpark.ui.view.ExposureFrameLayout
import com.youth.banner.adapter.BannerAdapter
import app.logging.Logger2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ChoiceBannerAdapter(
    images: List<String>?,
    private val roundCorner: Boolean,
    private val listSizeLeftMargin: Int = 0,
    private val listSizeRightMargin: Int = 0,
) : BannerAdapter<String, ChoiceBannerAdapter.ChoiceViewHolder>(images) {

    class ChoiceViewHolder(
        val binding: AdapterChoiceCardItemBannerBinding,
        private val roundCorner: Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {

        var currentPosition = 0

        fun bind(imageUrl: String, position: Int) {
            this.currentPosition = position
            // 如果 Activity 处于销毁状态，则不执行后续操作
            val context = itemView.context
            // Glide does not accept loads for an Activity that is already destroyed, so binding
            // stops before the request is built.
            if (context is Activity && context.isDestroyed) {
                return
            }

            val requestBuilder =
                Glide.with(itemView).load(imageUrl).placeholder(AvatarOptions.placeholder)
            if (roundCorner) {
                requestBuilder.transform(CenterCrop(), RoundedCorners(dp(12)))
            }

            requestBuilder.into(binding.bannerImage)
        }
    }

    /**
     * Keyed by real data position, not by looped adapter position. An absent key counts as not
     * visible.
     */
    private val exposedMap = mutableMapOf<Int, Boolean>()

    /**
     * Receives the real data position and the new visibility. It is called only on a change.
     */
    var onExposure: ((Int, Boolean) -> Unit)? = null

    override fun onBindView(holder: ChoiceViewHolder, data: String, position: Int, size: Int) {
        Logger2.d("banner -bind position--%d, size=%d", position, size)
        // Margins are applied only when at least one side is positive, so zero values leave the
        // layout's own margins alone.
        if (listSizeLeftMargin > 0 || listSizeRightMargin > 0) {
            holder.binding.root.setMargins(listSizeLeftMargin, right = listSizeRightMargin)
        }
        holder.bind(data, position)
        holder.binding.root.setVisibilityListener(object : ExposureFrameLayout.VisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                // The position is read when the callback runs, not captured at bind time, because
                // the holder may since have been rebound to another page.
                val realPos = getRealPosition(holder.bindingAdapterPosition)
                // Elvis binds tighter than !=, so the stored state with a default of false is
                // compared to visible. The first visible=true gives true != false and fires. A
                // repeated true does not fire, and an initial false never fires.
                val isDiff = exposedMap[realPos] ?: false != visible
                if (isDiff) {
                    exposedMap[realPos] = visible
                    onExposure?.invoke(realPos, visible)
                }
            }
        })
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val binding = AdapterChoiceCardItemBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        if (listSizeLeftMargin > 0 || listSizeRightMargin > 0) {
            binding.root.setMargins(listSizeLeftMargin, right = listSizeRightMargin)
        }
        return ChoiceViewHolder(binding, roundCorner)
    }

}
