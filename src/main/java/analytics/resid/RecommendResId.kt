/*
 * Chooses a fixed resource id from the home-recommend toggle when the object first initialises.
 */
package analytics.resid

import com.talrotix.gpark.function.pandora.PandoraToggle

object RecommendResId {
    val resId: Int = if (PandoraToggle.isHomeRecommend) {
        //实验组
        3067
    } else {
        //对照组
        3002
    }
}
