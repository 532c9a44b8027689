package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.function.analytics.resid.ResIdBean

object GameNavActions {

    fun toGameDetail(fragment: Fragment, gameId: String, resIdBean: ResIdBean, packageName: String, gameType: String = "") {
        GameDetailRouter.openGameDetailWithArgs(fragment, gameId, resIdBean, packageName, type = gameType)
    }
}
