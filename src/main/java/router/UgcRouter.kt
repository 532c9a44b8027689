package router

import androidx.fragment.app.Fragment
import com.talrotix.gpark.function.analytics.resid.ResIdBean

object UgcRouter {

    fun goUgcDetail(fragment: Fragment, ugcId: String, parentId: String?, resIdBean: ResIdBean) {
        app.navigation.UgcRouter.openUgcDetailHalf(fragment, ugcId, parentId, resIdBean)
    }
}
