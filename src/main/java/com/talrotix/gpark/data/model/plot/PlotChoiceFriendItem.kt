/*
 * Selectable friend row in a plot list with view type 1; selectIndex is its only var, so it can be
 * changed on the same object.
 */
package com.talrotix.gpark.data.model.plot

import app.plot.PlotItem

data class PlotChoiceFriendItem(
    var selectIndex: Int,
    val avatar: String,
    val userName: String,
    val uid: String,
    val isMyAvatar: Boolean
) : PlotItem {
    override fun viewType(): Int {
        return TYPE_ITEM
    }

    companion object {
        public const val TYPE_ITEM = 1
    }
}
