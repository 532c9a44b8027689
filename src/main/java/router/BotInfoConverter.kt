package router

import androidx.fragment.app.Fragment
import app.navigation.GameNavActions
import com.talrotix.gpark.function.analytics.resid.ResIdBean

object BotInfoConverter {

    fun openUgcBuild(fragment: Fragment, gameId: String, resIdBean: ResIdBean, packageName: String, gameType: String = "") {
        GameNavActions.toGameDetail(fragment, gameId, resIdBean, packageName, gameType)
    }
}
