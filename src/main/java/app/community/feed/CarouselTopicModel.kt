/*
 * Supplies an Epoxy model whose view is a vertical grid carousel that spans the parent's width,
 * with a fixed height of itemHeight and start and end margins of mediumSpace. buildView creates
 * and styles the view once, and bind then applies the same size and margins on every bind.
 */
package app.community.feed

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.lifecycle2.setBackgroundColorRes
import app.resources.R
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModelWithView
import com.talrotix.gpark.ui.post.feed.Grid2VerticalCarousel

class CarouselTopicModel(private val itemHeight: Int) :
    EpoxyModelWithView<Carousel>() {

    override fun buildView(parent: ViewGroup): Grid2VerticalCarousel {
        return Grid2VerticalCarousel(parent.context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.space_local_space_bg)
            setBackgroundColorRes(R.color.background_default_bg)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight
            ).apply {
                marginStart = mediumSpace
                marginEnd = mediumSpace
            }
            this.layoutParams = layoutParams
        }
    }

    /**
     * Epoxy can hand a view built for one instance of this model to another instance, so bind sets
     * the layout params again and the view takes this model's itemHeight.
     */
    override fun bind(carousel: Carousel) {
        super.bind(carousel)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            itemHeight
        ).apply {
            marginStart = mediumSpace
            marginEnd = mediumSpace
        }
        carousel.layoutParams = layoutParams
    }
}
