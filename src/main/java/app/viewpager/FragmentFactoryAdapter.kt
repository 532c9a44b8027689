/*
 * Supplies ViewPager2 pages by calling one factory per position, so each page fragment is built
 * only when it is requested. The factory list sets both the item count and the fragment built for
 * each position, and the crash-guarding and resume behaviour comes from the parent adapter.
 */
package app.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class FragmentFactoryAdapter(
    private var fragmentFactories: List<() -> Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : SafeFragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Calls the factory each time, so every call returns a new fragment; a position outside
        // the list throws IndexOutOfBoundsException.
        return fragmentFactories[position].invoke()
    }

    override fun getItemCount() = fragmentFactories.size

    /**
     * Only swaps the list and sends no change notification, so the caller must notify the adapter
     * for the pager to see the new count.
     */
    fun setFragmentFactories(fragmentFactories: List<() -> Fragment>) {
        this.fragmentFactories = fragmentFactories
    }
}
