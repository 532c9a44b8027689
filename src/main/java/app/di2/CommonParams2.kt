package app.di2

import com.talrotix.gpark.BuildConfig
import mgs.interactor.AccountStore
import okhttp3.Request
import org.koin.core.context.GlobalContext

/**
 * The headers every request to the app's backend carries: the app's version and, unless the
 * request says it needs no account, the signed-in account's access token (header "token").
 */
class CommonParams2 {

    class Params(val headers: Map<String, Any?>) {
        fun applyTo(builder: Request.Builder) {
            headers.forEach { (name, value) -> if (value != null) builder.header(name, value.toString()) }
        }
    }

    fun buildCommonParams(isAuthorizable: Boolean = true): Params {
        val headers = linkedMapOf<String, Any?>(
            "appVersionName" to BuildConfig.VERSION_NAME,
            "appVersionCode" to BuildConfig.VERSION_CODE,
        )
        if (isAuthorizable) {
            headers["token"] = GlobalContext.getOrNull()?.getOrNull<AccountStore>()?.accessToken
        }
        return Params(headers)
    }
}
