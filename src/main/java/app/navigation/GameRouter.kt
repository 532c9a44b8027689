package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.function.analytics.resid.ResIdBean

object GameRouter {

    fun openGameDetail(fragment: Fragment, gameId: String, resIdBean: ResIdBean, packageName: String?) {
        GameDetailRouter.openGameDetail(fragment, gameId, resIdBean, packageName)
    }
}
