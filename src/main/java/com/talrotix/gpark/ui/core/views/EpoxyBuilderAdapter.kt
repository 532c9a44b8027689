/*
 * Collects Epoxy models for a NoSnapCarouselModel, which receives other CarouselModelBuilder calls
 * by delegation; each add appends the model, advances buildItemIndex and hands the builder the
 * whole list so far.
 */
package com.talrotix.gpark.ui.core.views

import app.model.text.NoSnapCarouselModel
import com.airbnb.epoxy.CarouselModelBuilder
import com.airbnb.epoxy.EpoxyModel

class EpoxyBuilderAdapter(
    val builder: NoSnapCarouselModel = NoSnapCarouselModel()
) : IndexedModelCollector, CarouselModelBuilder by builder {

    override var buildItemIndex = 0
    val models = ArrayList<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        buildItemIndex++
        builder.models(models)
    }
}
