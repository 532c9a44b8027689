/*
 * Fragment adapter that makes sure the page currently shown by its ViewPager2 reaches the RESUMED
 * state. While attached to the pager's RecyclerView, a LifecycleChecker listens to page scroll and
 * selection, adapter data changes and host lifecycle events. All of these end in the same resume
 * check. That check reads the parent adapter's private fragment map through reflection and raises
 * the current fragment's max lifecycle when it is added but not resumed. Attach and detach must
 * pair up, because detach unregisters the exact listener objects that attach created.
 */
package app.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.logging.Logger2
import androidx.collection.LongSparseArray as FragmentSparseArray

abstract class SafeFragmentStateAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Extension helpers that let the inner checker's callbacks reach the private map; both event
     * helpers ignore their arguments and run the same resume check.
     */
    companion object {
        private fun SafeFragmentStateAdapter.fragmentsOf(): FragmentSparseArray<Fragment>? {
            return fragments
        }

        private fun SafeFragmentStateAdapter.LifecycleChecker.onPageEvent() {
            resumeCurrentFragment()
        }

        private fun SafeFragmentStateAdapter.LifecycleChecker.onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
            resumeCurrentFragment()
        }
    }

    /**
     * Non-null only between attach and detach; a second attach without a detach replaces it and
     * leaves the earlier listeners registered.
     */
    private var lifecycleChecker: LifecycleChecker? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        lifecycleChecker = LifecycleChecker().apply { attach(recyclerView) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Unregisters the listeners before the reference is dropped, so no callback can reach a
        // checker that is no longer held.
        lifecycleChecker?.detach(recyclerView)
        lifecycleChecker = null
    }

    // 通过反射读取 FragmentStateAdapter 的 mFragments
    private var fragments: FragmentSparseArray<Fragment>? = null
        /**
         * The private setter keeps writes inside this class; the getter resolves the map lazily.
         */
        private set(value) {
            field = value
        }
        get() {
            if (field == null) {
                // A failed lookup leaves the field null, so the reflection is tried again on the
                // next read instead of being cached as a failure.
                field = runCatching {
                    FragmentStateAdapter::class.java.getDeclaredField("mFragments").apply {
                        isAccessible = true
                    }.get(this) as? FragmentSparseArray<Fragment>
                }.getOrNull()
            }
            return field
        }

    /**
     * Holds the three listeners so detach can remove the same instances; viewPager doubles as the
     * attached flag.
     */
    private inner class LifecycleChecker {
        private var viewPager: ViewPager2? = null
        private lateinit var lifecycleObserver: LifecycleEventObserver
        private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback
        private lateinit var dataObserver: RecyclerView.AdapterDataObserver

        /**
         * Returns early unless every precondition holds: attached, host RESUMED, state not yet
         * saved, pager idle, map non-empty, at least one item, and current index below the item
         * count.
         */
        fun resumeCurrentFragment() {
            if (viewPager == null) return
            if (lifecycle.currentState != Lifecycle.State.RESUMED) return
            if (fragmentManager.isStateSaved()) return
            if (viewPager?.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                return
            }
            val fragmentArr = fragmentsOf()
            if (fragmentArr == null || fragmentArr.isEmpty()) return
            if (itemCount == 0) return
            if (viewPager!!.currentItem >= itemCount) return
            // The map is keyed by item id, not position, so the position goes through getItemId
            // first; a missing entry yields null and nothing happens.
            val currentFrag = fragmentArr.get(getItemId(viewPager!!.currentItem))
            if (currentFrag != null && currentFrag.isAdded) {
                if (!currentFrag.isResumed) {
                    val transaction = fragmentManager.beginTransaction()
                    currentFrag.setMenuVisibility(true)
                    // Raising the max lifecycle inside a transaction is what moves an added but
                    // paused fragment to RESUMED; fragments that are already resumed are left
                    // untouched.
                    transaction.setMaxLifecycle(currentFrag, Lifecycle.State.RESUMED)
                    transaction.commitAllowingStateLoss()
                    Logger2.tag("FragmentMaxLifecycleChecker").d("fix fragment resume!")
                }
            }
        }

        /**
         * ViewPager2 keeps its RecyclerView as a direct child, so the parent is expected to be the
         * pager; anything else throws IllegalStateException through error.
         */
        private fun findViewPager(recyclerView: RecyclerView): ViewPager2 {
            val vpParent = recyclerView.parent
            if (vpParent is ViewPager2) {
                return vpParent
            }
            error("Expected ViewPager2 instance. Got: $vpParent")
        }

        fun attach(recyclerView: RecyclerView) {
            // viewPager is set before any listener is registered, because adding the lifecycle
            // observer can deliver catch-up events immediately and the resume check needs a
            // non-null pager.
            viewPager = findViewPager(recyclerView)
            // Both scroll-state changes and selection trigger the check; the idle guard makes it
            // act only once scrolling settles.
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    onPageEvent()
                }

                override fun onPageSelected(position: Int) {
                    onPageEvent()
                }
            }.also { viewPager!!.registerOnPageChangeCallback(it) }
            dataObserver = object : RangeChangeObserver() {
                override fun onChanged() {
                    onPageEvent()
                }
            }.also { registerAdapterDataObserver(it) }
            lifecycleObserver = LifecycleEventObserver { source, event ->
                onLifecycleEvent(source, event)
            }.also { lifecycle.addObserver(it) }
        }

        /**
         * Looks the pager up again from the RecyclerView, then clears viewPager so any late
         * callback returns at the first guard.
         */
        fun detach(recyclerView: RecyclerView) {
            findViewPager(recyclerView).unregisterOnPageChangeCallback(pageChangeCallback)
            unregisterAdapterDataObserver(dataObserver)
            lifecycle.removeObserver(lifecycleObserver)
            viewPager = null
        }
    }

    // 所有区间变化都转到 onChanged
    private abstract class RangeChangeObserver : RecyclerView.AdapterDataObserver() {

        /**
         * Subclasses supply only this method, and each range callback below forwards to it, so one
         * override covers every kind of data change.
         */
        abstract override fun onChanged()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            onChanged()
        }
    }
}
