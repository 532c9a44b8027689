package com.talrotix.gpark.ui.core.views

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

interface IndexedModelCollector : ModelCollector {
    val buildItemIndex: Int

    // Builds a model for the current build index and adds it.
    fun add(block: (Int) -> EpoxyModel<*>) {
        // After two adds, block receives 2, which is the position of the new model.
        this.add(block(buildItemIndex))
    }
}
