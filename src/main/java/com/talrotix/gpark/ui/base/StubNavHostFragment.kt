/*
 * NavHostFragment that builds its graph at creation, with the stub start page as start
 * destination. It passes its own arguments along, so the start page receives nav_dest_id. It
 * registers FinishingFragmentNavigator in place of the default fragment navigator and records
 * nav_dest_id as that navigator's start id.
 */
package com.talrotix.gpark.ui.base

import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import app.logging.Logger2
import app.resources.SingleResourceIds
import com.talrotix.gpark.R

/**
 * 按参数nav_dest_id设置起始页的NavHostFragment，配合RootNavHostFragmentActivity使用
 */
class StubNavHostFragment : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // 读取graph总是以异常结束：未设置时由getGraph抛出，否则主动抛出
        runCatching {
            // The runCatching result is discarded, so neither outcome stops onCreate.
            navController.graph
            error("graph should be null ${navController.graph}")
        }
        // A missing argument gives 0, which finishes the host activity.
        val navDestId = arguments?.getInt(StubStartFragment.NAV_DEST_ID) ?: 0
        Logger2.d("StubStartFragment navDestId %s", navDestId)
        if (navDestId == 0) {
            requireActivity().finish()
            return
        }

        navController.let { navController ->
            (navController.navigatorProvider.getNavigator(FinishingFragmentNavigator::class.java))
                .setStartDestId(navDestId)

            val graph = navController.navInflater.inflate(R.navigation.nav_graph)
            // This replaces whatever start destination the graph resource declares.
            graph.setStartDestination(R.id.stub_start_fragment)
            // The arguments become the stub start page's arguments, which carries nav_dest_id into
            // StubStartFragment.
            navController.setGraph(graph, arguments)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)

        // Registering under the same "fragment" name replaces the default navigator, with the host
        // fragment's id used as the container.
        navHostController.navigatorProvider.addNavigator(
            FinishingFragmentNavigator(requireContext(), childFragmentManager, id)
        )
    }

}
