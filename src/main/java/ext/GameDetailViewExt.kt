package ext

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.appbar.AppBarLayout

/** Runs [block] after each model build while [owner] lives; the listener goes when it is destroyed. */
fun EpoxyController.addModelBuildListener(owner: LifecycleOwner, block: (DiffResult) -> Unit) {
    val listener = OnModelBuildFinishedListener { block(it) }
    addModelBuildListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeModelBuildListener(listener)
    })
}

/** Reports every offset change of the app bar while [owner] lives. */
fun AppBarLayout.observeOffsetChanged(owner: LifecycleOwner, block: (AppBarLayout, Int) -> Unit) {
    val listener = AppBarLayout.OnOffsetChangedListener { layout, offset -> block(layout, offset) }
    addOnOffsetChangedListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnOffsetChangedListener(listener)
    })
}

/** The app bar no longer follows a drag on itself (it still scrolls with its list). */
fun AppBarLayout.disableDrag() {
    val params = layoutParams as? CoordinatorLayout.LayoutParams ?: return
    val behavior = params.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior().also { params.behavior = it }
    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout) = false
    })
}

/** Runs [block] with this view after each of its layouts while [owner] lives. */
fun View.doOnLayout(owner: LifecycleOwner, block: (View) -> Unit) {
    val listener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> block(v) }
    addOnLayoutChangeListener(listener)
    if (isLaidOut && !isLayoutRequested) block(this)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnLayoutChangeListener(listener)
    })
}

fun ViewBinding.getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(root.context, id)

fun TextView.textColorId(@ColorRes id: Int) = setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, id)))

/** Sets [text] only when it differs from the shown one, so an equal text asks for no new layout. */
fun TextView.setTextIfChanged(text: CharSequence?) {
    if (!TextUtils.equals(this.text, text)) this.text = text
}
