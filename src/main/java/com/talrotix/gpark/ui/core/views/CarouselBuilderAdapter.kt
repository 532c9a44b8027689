/*
 * Collects Epoxy models into a carousel, while every other CarouselModelBuilder call is delegated
 * to the wrapped model.
 */
package com.talrotix.gpark.ui.core.views

import com.airbnb.epoxy.CarouselModelBuilder
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel

class CarouselBuilderAdapter(
    val builder: CarouselModel_ = CarouselModel_()
) : IndexedModelCollector, CarouselModelBuilder by builder {
    override var buildItemIndex = 0
    val models = ArrayList<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        // The index counts added models, and the whole list so far is handed to the builder again.
        buildItemIndex++
        builder.models(models)
    }
}
