/*
 * Renders an add-media tile on the shared media layout and calls PublishCardListener.onRetry when
 * tapped; onUnbind calls releaseView on the root.
 */
package app.post

import app.core.ViewBindingItem
import app.lifecycle2.releaseView
import app.lifecycle2.setClickListener
import app.lifecycle2.setVisible
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.AdapterPublishPostMediaBinding
import com.talrotix.gpark.ui.post.v2.PublishCardListener

data class PublishPostMediaAddItem(
    private val listener: PublishCardListener,
) : ViewBindingItem<AdapterPublishPostMediaBinding>(R.layout.adapter_publish_post_media) {

    override fun onBind(binding: AdapterPublishPostMediaBinding) = with(binding) {
        // The layout is shared with PublishPostMediaItem, so the background colour and the visible
        // add icon are set explicitly instead of relying on an earlier bind.
        image.setImageResource(R.color.addMediaBackground)
        secondImage.setVisible()
        secondImage.setImageResource(R.drawable.icon_post_new_add)
        root.setClickListener {
            listener.onRetry()
        }
    }

    override fun onUnbind(binding: AdapterPublishPostMediaBinding) = with(binding) {
        root.releaseView()
    }
}
