package app.mgs.bridge

import retrofit2.Retrofit
import u1a9.InitConfig

/** The host's side of the MGS SDK: the SDK's server APIs over the app's Retrofit (its base URL, client and headers). */
class MgsHostBridge(private val retrofit: Retrofit) : InitConfig {
    override fun <T> createApi(service: Class<T>): T = retrofit.create(service)
}
