/*
 * Binds game suggestions into item views, showing each item's title and loading its image with
 * Glide; a global toggle decides whether the image is a wide cover or an icon.
 */
package miraren

import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.GameSuggestionInfo
import com.talrotix.gpark.databinding.AdapterGameSuggestionItemBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.lifecycle2.dp
import flow.Flow2

class GameSuggestionAdapter(
    private val requestManager: RequestManager,
    private val thumbnailRequest: Flow2<Drawable>,
) : BaseBindingAdapter<GameSuggestionInfo, AdapterGameSuggestionItemBinding>() {

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterGameSuggestionItemBinding {
        // The inflater comes from the parent's context, and attachToParent is false because the
        // list attaches the view itself.
        return AdapterGameSuggestionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun convert(
        holder: BindingViewHolder<AdapterGameSuggestionItemBinding>,
        item: GameSuggestionInfo?,
        position: Int
    ) {
        val binding = holder.binding
        val data = getItem(position)
        binding.titleText.text = data.name
        // When superPosition is 2, the image view is resized to 283 by 145 dp and shows the cover;
        // any other value keeps the layout size and shows the icon. The cast throws if the view's
        // layout params are not FrameLayout params.
        val icon = if (PandoraToggle.superPosition == 2) {
            binding.coverImage.layoutParams = binding.coverImage
                .layoutParams
                .apply {
                    this as FrameLayout.LayoutParams
                    width = dp(283)
                    height = dp(145)
                }
            data.cover
        } else {
            data.icon
        }
        // Only the first item chains thumbnailRequest through thumbnail. Later items load the image
        // directly.
        if (position == 0) {
            requestManager.load(icon)
                .thumbnail(thumbnailRequest)
                .into(binding.coverImage)
        } else {
            requestManager.load(icon)
                .into(binding.coverImage)
        }
    }
}
