/*
 * Plot list row that holds only a description text and reports view type 2.
 */
package com.talrotix.gpark.data.model.plot

import app.plot.PlotItem

data class PlotChoiceFriendEmpty(val desc: String) : PlotItem {
    override fun viewType(): Int {
        return TYPE_FRIEND_EMPTY
    }

    companion object {
        public const val TYPE_FRIEND_EMPTY = 2
    }
}
