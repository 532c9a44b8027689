/*
 * Carousel model whose view is a CarouselNoSnap laid out full-width with content height, in place
 * of the base model's view.
 */
package app.model.text

import android.view.ViewGroup
import com.airbnb.epoxy.CarouselModel_
import com.talrotix.gpark.ui.core.views.CarouselNoSnap

class NoSnapCarouselModel : CarouselModel_() {
    override fun buildView(parent: ViewGroup): CarouselNoSnap {
        return CarouselNoSnap(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

}
