package com.talrotix.gpark.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** The root views of every window of the process (a float view or popup added through the window manager included). */
@Suppress("UNCHECKED_CAST")
fun windowViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
}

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

/**
 * Draws [activity]'s window as a user sees it into target/pages/[name].png, to look at the page
 * (the test needs `@GraphicsMode(GraphicsMode.Mode.NATIVE)`; the legacy mode draws nothing).
 */
fun drawWindow(activity: android.app.Activity, name: String): java.io.File = drawView(activity.window.decorView, name)

/** Draws [dialog]'s own window (its decor view), as [drawWindow] draws an activity's. */
fun drawWindow(dialog: android.app.Dialog, name: String): java.io.File = drawView(dialog.window!!.decorView, name)

/** Draws [decor] (a window's root, e.g. a float view added to a game's window) as laid out into target/pages/[name].png. */
fun drawView(decor: View, name: String): java.io.File {
    shadowOf(Looper.getMainLooper()).idle()
    val bitmap = android.graphics.Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
    decor.draw(android.graphics.Canvas(bitmap))
    val file = java.io.File("target/pages/$name.png").absoluteFile
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/**
 * A real touch: a press and a release sent through [view]'s window at the view's centre (or
 * [across] its width from its left), so it reaches the view only where the view lies on screen,
 * uncovered (unlike performClick).
 */
@JvmOverloads
fun touch(view: View, across: Float = 0.5f) {
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    check(view.isShown && view.width > 0 && view.height > 0) { "${view.resources.getResourceEntryName(view.id)} is not shown (${view.width}x${view.height})" }
    val x = at[0] + view.width * across
    val y = at[1] + view.height / 2f
    val root = view.rootView
    val time = android.os.SystemClock.uptimeMillis()
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        val event = android.view.MotionEvent.obtain(time, time, action, x, y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}
