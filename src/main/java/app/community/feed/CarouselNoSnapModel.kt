/*
 * Builds a full-width CarouselNoSnap as an Epoxy model, with its height fixed to the constructor
 * value when the view is created.
 */
package app.community.feed

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.talrotix.gpark.ui.core.views.CarouselNoSnap

internal class CarouselNoSnapModel(private val height: Int) :EpoxyModelWithView<CarouselNoSnap>() {
    override fun buildView(parent: ViewGroup): CarouselNoSnap {
        return CarouselNoSnap(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }
}
