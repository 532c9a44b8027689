package extension

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.lifecycle2.collectWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun ViewGroup.childViews(): List<View> = children.toList()

fun RecyclerView.clearDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}

/** A disabled view is drawn half transparent. */
fun View.setEnableWithAlpha(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1f else 0.5f
}

fun setVisibleAll(views: Array<View>, visible: Boolean) {
    views.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
}

/** Calls back with the view each time its size changes, until the owner is destroyed. */
fun View.doOnSizeChanged(owner: LifecycleOwner, onChanged: (View) -> Unit) {
    val listener = View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob ->
        if (r - l != or - ol || b - t != ob - ot) onChanged(v)
    }
    addOnLayoutChangeListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnLayoutChangeListener(listener)
    })
}

fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Sets the touch slop of the pager's inner list, so a swipe must travel that far to turn the page. */
fun ViewPager2.setTouchSlop(slop: Int) {
    val list = getChildAt(0) as? RecyclerView ?: return
    runCatching {
        RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }.setInt(list, slop)
    }
}

fun <T> Flow<T>.collectWithLifecycleOwner(owner: LifecycleOwner, collector: FlowCollector<T>) =
    collectWithLifecycle(owner, collector = collector)

/** Listeners below are removed again when the owner's view is destroyed. */
fun AppBarLayout.addOffsetChangedListener(owner: LifecycleOwner, listener: AppBarLayout.OnOffsetChangedListener) {
    addOnOffsetChangedListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnOffsetChangedListener(listener)
    })
}

fun TabLayout.addTabSelectedListener(owner: LifecycleOwner, listener: TabLayout.OnTabSelectedListener) {
    addOnTabSelectedListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnTabSelectedListener(listener)
    })
}

fun ViewPager2.addPageChangeCallback(owner: LifecycleOwner, callback: ViewPager2.OnPageChangeCallback) {
    registerOnPageChangeCallback(callback)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = unregisterOnPageChangeCallback(callback)
    })
}

fun TabLayoutMediator.attachWithLifecycle(owner: LifecycleOwner) {
    attach()
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = detach()
    })
}
