package com.talrotix.gpark.ui.view.preference

/**
 * The kinds of preference row a layout picks with the PreferenceItemView "type" attribute
 * (0 text, 1 toggle, 2 icon, 3 edit area, 4 custom child).
 */
enum class StyleType(val id: Int) {
    Text(0), Toggle(1), Icon(2), EditArea(3), Custom(4);

    companion object {
        fun fromId(id: Int): StyleType? = entries.firstOrNull { it.id == id }
    }
}
