/*
 * Routes named feature calls to MgsManager by reflection. A feature must be listed in
 * CpFeatureConst.featureList and MgsInteractor must be initialized; otherwise the callback
 * receives an error string built by MetaApi. The manager class and its instance are loaded lazily,
 * the first time a call passes both checks.
 */
package app.mgs

import app.logging.Logger2
import api.MetaApi
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.ipc.consts.CpFeatureConst
import com.meta.biz.mgs.ipc.manager.MgsManager

object FeatureManager {
    private val managerClass: Class<*>? by lazy { load() }

    private val manager: MgsManager? by lazy { create() }

    fun invokeFeature(feature: String, param: String, callback: (String) -> Unit) {
        if (!isFeatureSupported(feature)) {
            return callback(MetaApi.unknownError())
        }
        if (!MgsInteractor.isInitialized) {
            val error = MgsError.NOT_INIT
            return callback(MetaApi.createError(error.errorMsg, error.errorCode))
        }
        try {
            // Invokes the first declared method whose name equals the feature, passing param and
            // callback; if no method matches, nothing is invoked. A failure to load, instantiate
            // or invoke is caught and reported to the callback as an unknown error.
            val func = managerClass?.declaredMethods?.firstOrNull {
                it.name == feature
            }
            Logger2.tag("JaneRoe_FeatureManager").d("feature : $feature, param: $param, func: $func")
            func?.invoke(manager, param, callback)
        } catch (e: Throwable) {
            callback(MetaApi.unknownError())
            Logger2.tag("JaneRoe_FeatureManager").e(e)
        }
    }

    fun isFeatureSupported(feature: String): Boolean {
        return CpFeatureConst.featureList.contains(feature)
    }

    private fun load(): Class<*>? {
        return FeatureManager::class.java.classLoader?.loadClass("com.meta.biz.mgs.ipc.manager.MgsManager")
    }

    private fun create(): MgsManager? {
        return managerClass?.newInstance() as MgsManager?
    }
}
