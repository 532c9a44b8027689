/*
 * Placeholder start page that forwards at once to the destination named by nav_dest_id, passing
 * its arguments along, or finishes the activity when no id is given.
 */
package com.talrotix.gpark.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.logging.Logger2

/**
 * activity里用的相对虚拟的一个fragment，只是用来启动activity的页面
 */
class StubStartFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navDestId = arguments?.getInt(NAV_DEST_ID) ?: 0
        Logger2.d("StubStartFragment navDestId %s", navDestId)
        if (navDestId == 0) {
            requireActivity().finish()
            return
        }

        // Passing the same arguments keeps nav_dest_id on the destination entry, which
        // FinishingFragmentNavigator checks before finishing the activity on pop.
        findNavController().navigate(navDestId, arguments)
    }

    companion object {
        const val NAV_DEST_ID = "nav_dest_id"
    }

}
