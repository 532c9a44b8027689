package router

import androidx.fragment.app.Fragment
import com.talrotix.gpark.function.analytics.resid.ResIdBean

object GameDetailRouter {

    fun openGameDetail(fragment: Fragment, gameId: String, resIdBean: ResIdBean, packageName: String?) {
        app.navigation.GameDetailRouter.openGameDetail(fragment, gameId, resIdBean, packageName)
    }
}
