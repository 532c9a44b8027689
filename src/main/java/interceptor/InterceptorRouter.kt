package interceptor

import android.os.Bundle
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * Runs a launch's interceptors, each named as the app's Koin modules declare it, in the order
 * given; the first that intercepts ends the run with its answer. A name with no interceptor is
 * passed over.
 */
object InterceptorRouter {
    suspend fun route(
        packageName: String,
        gameId: String,
        params: Bundle,
        resIdBean: ResIdBean?,
        interceptors: Array<String>,
    ): Pair<Boolean, Bundle?> {
        for (name in interceptors) {
            val interceptor = GlobalContext.get().getOrNull<Interceptor>(named(name)) ?: continue
            val result = interceptor.onIntercept(packageName, gameId, params, resIdBean)
            if (result.first) return result
        }
        return false to params
    }

    suspend fun intercept(packageName: String, gameId: String, params: Bundle, resIdBean: ResIdBean?, interceptors: Array<String>) =
        route(packageName, gameId, params, resIdBean, interceptors)
}
