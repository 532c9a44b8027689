/*
 * Inline helpers that build a carousel model through a builder adapter. Each runs the caller's
 * block on the adapter, adds the resulting model to the collector and returns it.
 */
package app.model.text

import com.airbnb.epoxy.CarouselModel_
import com.talrotix.gpark.ui.core.views.CarouselBuilderAdapter
import com.talrotix.gpark.ui.core.views.EpoxyBuilderAdapter
import com.airbnb.epoxy.ModelCollector

/**
 * The block runs before add, so the model is fully configured when it is added. The caller
 * supplies the builder instance.
 */
inline fun ModelCollector.addWithBuilder(
    builder: CarouselBuilderAdapter,
    block: CarouselBuilderAdapter.() -> Unit
): CarouselModel_ {
    builder.block()
    add(builder.builder)
    return builder.builder
}

inline fun ModelCollector.addNewModel(block: CarouselBuilderAdapter.() -> Unit): CarouselModel_ {
    return addWithBuilder(CarouselBuilderAdapter(), block)
}

inline fun ModelCollector.addNewCarousel(block: EpoxyBuilderAdapter.() -> Unit): NoSnapCarouselModel {
    val builder = EpoxyBuilderAdapter()
    builder.block()
    add(builder.builder)
    return builder.builder
}
