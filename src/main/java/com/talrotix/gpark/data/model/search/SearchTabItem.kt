/*
 * Describes one search tab: its content types, its filter conditions with selectable items, its
 * display name and its key.
 */
package com.talrotix.gpark.data.model.search

data class SearchTabItem(
        var contentTypes: List<Int>?,
        var filterCondition: List<FilterCondition>?,
        var tabName:String,
        var tabkey:String)   {

    data class FilterCondition(
            val filterName:String,
            val filterParam:String,
            val items:List<Item>?,
            val multiple:Boolean

    ) {
        data class Item(
                val showName:String,
                val value:String?,
                val isSelected:Boolean = false
        )
    }

    fun isGame(): Boolean {
        // These checks are exact, case-sensitive matches on tabkey, so a key such as "Game" makes
        // all three return false.
        return tabkey == "game"
    }


    fun isMaps(): Boolean {
        return tabkey == "maps"
    }


    fun isCommunity(): Boolean {
        return tabkey == "community"
    }

}
