package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.talrotix.gpark.function.analytics.resid.ResIdBean

object Navigator {

    fun navigate(fragment: Fragment, @IdRes destinationId: Int, args: Bundle? = null) {
        NavigationHelper.navigate(fragment, destinationId, args)
    }

    /**
     * Opens a game's detail page; categoryId and source are reported with the visit, and full
     * opens it expanded.
     */
    fun navigateTo(
        fragment: Fragment,
        gameId: String?,
        categoryId: String,
        source: String?,
        full: Boolean = false,
        queryDeepLink: Boolean = false,
        extras: Bundle? = null,
    ) {
        if (gameId.isNullOrEmpty()) return
        val resIdBean = ResIdBean.create()
            .setSourceType(categoryId.toIntOrNull() ?: -1)
            .setSourceName(source)
        GameDetailRouter.openGameDetailWithArgs(fragment, gameId, resIdBean, "", fromDeepLink = full || queryDeepLink)
    }
}
