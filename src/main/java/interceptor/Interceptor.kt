package interceptor

import android.os.Bundle
import com.talrotix.gpark.function.analytics.resid.ResIdBean

/**
 * One check a game launch passes before the game starts (InterceptorRouter runs them by name): a
 * true first value stops the launch, the bundle carries its message.
 */
interface Interceptor {
    suspend fun onIntercept(packageName: String, gameId: String, params: Bundle, resIdBean: ResIdBean?): Pair<Boolean, Bundle>
}
