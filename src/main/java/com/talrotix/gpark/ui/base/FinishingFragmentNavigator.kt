/*
 * Takes the place of the stock fragment navigator by registering under the same "fragment" name.
 * When the entry being popped is the recorded start destination and its arguments contain
 * nav_dest_id, it finishes the host activity instead of popping. StubNavHostFragment and
 * RootNavHostFragmentActivity set that start id.
 */
package com.talrotix.gpark.ui.base

import android.app.Activity
import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * 起始页被弹出且带有nav_dest_id参数时，直接结束所在的Activity
 */
@Navigator.Name("fragment")
internal class FinishingFragmentNavigator(
    private val hostContext: Context, private val fragmentManager: FragmentManager, private val containerId: Int
) : FragmentNavigator(hostContext, fragmentManager, containerId) {

    /**
     * Zero means unset, and it turns the finishing check off.
     */
    private var startDestId: Int = 0

    override fun popBackStack(popEntry: NavBackStackEntry, savedState: Boolean) {
        val startingId = startDestId
        if (startingId != 0) {
            val poppingId = popEntry.destination.id
            if (poppingId == startingId) {
                popEntry.arguments?.takeIf {
                    it.containsKey(StubStartFragment.NAV_DEST_ID)
                }?.run {
                    // 结束所在的Activity
                    (hostContext as? Activity)?.finish()
                    // This return skips super.popBackStack even when hostContext is not an
                    // Activity and nothing is finished.
                    return
                }
            }
        }

        super.popBackStack(popEntry, savedState)
    }

    fun setStartDestId(@IdRes destId: Int) {
        startDestId = destId
    }
}
