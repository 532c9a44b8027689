/*
 * Describes which row layout PreferenceItemView inflates and what it binds, with one subtype per
 * layout. The var fields can be changed and reapplied by assigning the same instance to the view's
 * style again.
 */
package com.talrotix.gpark.ui.view.preference

import android.view.View
import android.widget.CompoundButton

sealed interface PreferenceStyle {

    /**
     * Holds the two flags shared by text and icon rows; internal keeps them readable only within
     * this module.
     */
    sealed class StyleBase(
        internal val enabledFlag: Boolean,
        internal val visibleFlag: Boolean,
    ) : PreferenceStyle

    class TextStyle(
        val title: String,
        var text: String? = null,
        enabledFlag: Boolean = true,
        visibleFlag: Boolean = true,
    ) : StyleBase(enabledFlag, visibleFlag)

    class ToggleStyle(
        val title: String,
        var checked: Boolean,
        val visible: Boolean = true,
        var listener: CompoundButton.OnCheckedChangeListener? = null,
    ) : PreferenceStyle

    class IconStyle(
        val title: String,
        val imageUrl: String,
        enabledFlag: Boolean = true,
        visibleFlag: Boolean = true,
    ) : StyleBase(enabledFlag, visibleFlag)

    class EditAreaStyle(
        val title: String,
        val text: String,
        val hint: String,
    ) : PreferenceStyle

    /**
     * The view is added directly as a child, so it must not already have a parent.
     */
    class CustomStyle(
        val view: View,
    ) : PreferenceStyle
}
