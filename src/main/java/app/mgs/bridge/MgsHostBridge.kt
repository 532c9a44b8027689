package app.mgs.bridge

<<<<<<< HEAD
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit
import u1a9.InitConfig

/**
 * What the host gives the MGS SDK: its server APIs, made by the app's own Retrofit (the backend
 * at BuildConfig.BASE_URL, with the app's auth and common parameters).
 */
class MgsHostBridge : InitConfig, KoinComponent {
    override fun <T> createApi(service: Class<T>): T = get<Retrofit>().create(service)
=======
import retrofit2.Retrofit
import u1a9.InitConfig

/** The host's side of the MGS SDK: the SDK's server APIs over the app's Retrofit (its base URL, client and headers). */
class MgsHostBridge(private val retrofit: Retrofit) : InitConfig {
    override fun <T> createApi(service: Class<T>): T = retrofit.create(service)
>>>>>>> main
}
