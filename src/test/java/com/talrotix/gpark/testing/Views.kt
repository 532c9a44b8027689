package com.talrotix.gpark.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of the text views in [view], depth first. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOfNotNull(view.text?.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Whether a text view in [view] holds [text]. */
fun shows(view: View, text: String): Boolean = when (view) {
    is TextView -> view.text?.toString()?.contains(text) == true
    is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
    else -> false
}
