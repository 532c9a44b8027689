/*
 * Section heading row in the friend list; it reports view type 0.
 */
package com.talrotix.gpark.data.model.plot

import app.plot.PlotItem

data class PlotChoiceFriendTitle(val name: String) : PlotItem {
    override fun viewType(): Int {
        return TYPE_TITLE
    }

    companion object {
        public const val TYPE_TITLE = 0
    }
}
