package com.talrotix.gpark.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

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

/** Whether a text view in [view] holds just [text]. */
fun showsExactly(view: View, text: String): Boolean = when (view) {
    is TextView -> view.text?.toString() == text
    is ViewGroup -> (0 until view.childCount).any { showsExactly(view.getChildAt(it), text) }
    else -> false
}

/** Other tests' items stay on the backend and may come first: scrolls the lists in [view] on, as a user looks further down. */
fun scrollOn(view: View) {
    if (view is RecyclerView && view.canScrollVertically(1)) view.scrollBy(0, view.height / 2)
    else if (view is ViewGroup) (0 until view.childCount).forEach { scrollOn(view.getChildAt(it)) }
}

/** The first text view in [view] that holds just [text]. */
fun find(view: View, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text?.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** The first list in [view]. */
fun list(view: View): RecyclerView? = when (view) {
    is RecyclerView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
    else -> null
}

/** The row of [list] that holds [text], among the rows the list lays out (a list shows more than its first row without scrolling). */
fun rowWith(list: RecyclerView, text: String): View? {
    shadowOf(Looper.getMainLooper()).idle()
    return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) }
}
