/*
 * Binds each ChoiceGameInfo into an inflated AdapterPartyBinding row, loading the cover through
 * the injected Glide RequestManager and filling the subtitle, title and player-count texts.
 * convert then hands the item's portrait URLs to addPortraits, which rebuilds a horizontal strip
 * of circular, overlapping avatar images inside the row's container. Because rows are reused, the
 * strip is cleared before each rebuild.
 */
package party

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.resources.ResourceIds
import app.util2.NumberFormatter
import app.lifecycle2.DimenUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.RequestManager
import com.google.android.material.imageview.ShapeableImageView
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.databinding.AdapterPartyBinding

class PartyAdapter(private val requestManager: RequestManager) :
    BaseBindingAdapter<ChoiceGameInfo, AdapterPartyBinding>() {
    override fun convert(
        holder: BindingViewHolder<AdapterPartyBinding>,
        item: ChoiceGameInfo,
        position: Int
    ) {
        holder.binding.run {
            requestManager.load(item.imageUrl).into(this.coverImage)
            subtitleText.text = item.displayName
            titleText.text = item.description
            // A null playingCount is shown as 0 before formatting into the string resource.
            infoText.text = context.getString(
                ResourceIds.playingCountFormat,
                NumberFormatter.format(item.playingCount ?: 0)
            )
            addPortraits(container, item.portraits)
        }
    }

    /**
     * sizePx defaults to 24dp for both width and height. A null or empty list leaves the container
     * empty.
     */
    fun addPortraits(container: LinearLayout, urls: List<String>?, sizePx: Int = DimenUtils.dp(24)) {
        val borderWidth = DimenUtils.dp(1)
        // Clearing first stops a reused row from keeping the previous item's portraits.
        container.removeAllViews()
        container.orientation = LinearLayout.HORIZONTAL
        urls?.forEachIndexed { index, url ->
            ShapeableImageView(container.context).apply {
                val params = LinearLayout.LayoutParams(sizePx, sizePx)
                // Each portrait after the first overlaps the previous one by a third
                if (index != 0) {
                    // For example, sizePx 72 gives a margin of -24, so each avatar slides left by
                    // 24px.
                    params.leftMargin = -sizePx / 3
                }
                layoutParams = params
                foreground = ContextCompat.getDrawable(context, AvatarOptions.holder)
                // The one-dp padding insets the cropped image inside the holder drawable set as
                // foreground, which leaves a visible ring.
                setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
                adjustViewBounds = true
                requestManager.load(url).transform(CircleCrop()).into(this)
                // Earlier portraits are drawn above later ones
                z = index * -1f
                container.addView(this)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterPartyBinding {
        // attachToParent is false because the list attaches the row itself.
        return AdapterPartyBinding.inflate(inflater, parent, false)
    }
}
