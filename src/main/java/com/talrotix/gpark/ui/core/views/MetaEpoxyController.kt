/*
 * Async Epoxy controller whose models come from a lambda run with the controller as receiver, so
 * it can add models numbered by buildItemIndex. Positions holding a Toggle that is on are reported
 * as sticky headers.
 */
package com.talrotix.gpark.ui.core.views

import app.model.text.Toggle
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyModel
import app.logging.Logger2

class MetaEpoxyController(val buildModelsCallback: MetaEpoxyController.() -> Unit = {}) :
    AsyncEpoxyController(), IndexedModelCollector {

    override var buildItemIndex = 0

    override fun buildModels() {
        buildItemIndex = 0
        buildModelsCallback()
        // Reset both before and after the callback, so each build numbers its models from 0.
        buildItemIndex = 0
    }

    override fun add(model: EpoxyModel<*>) {
        super<AsyncEpoxyController>.add(model)
        buildItemIndex++
    }

    override fun isStickyHeader(position: Int): Boolean {
        val model = adapter.getModelAtPosition(position)
        val isTopView = model is Toggle && model.isOn

        if (isTopView) {
            Logger2.log("isStickHeader $model $position")
        }
        return isTopView
    }
}
