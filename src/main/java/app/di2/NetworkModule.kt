/*
 * Wires the app's HTTP stack into Koin and supplies the factories it calls. Each single is built
 * lazily on first lookup and then shared. Requests pass through interceptors in the order they
 * were added: timing, then trace, then auth, then logging, then network mode, each wrapping all
 * that follow. Failures come out of the trace and auth interceptors as ApiInterceptorIOException,
 * so callers of either Retrofit see an IOException subtype.
 */
package app.di2

import android.app.Application
import android.os.SystemClock
import retrofit2.Retrofit
import app.data.local.PreferenceStore
import app.env.AppEnv
import org.koin.dsl.module as configure
import app.token.IpcTokenInterceptor
import app.token.LogInterceptor
import app.token.PassThroughInterceptor
import app.token.RefreshTokenInterceptor
import app.token.TokenInterceptor
import org.koin.android.ext.koin.androidApplication
import com.google.gson.Gson
import com.meta.pandora.Pandora
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.data.model.QrResult
import com.talrotix.gpark.data.model.QrResultDeserializer
import com.talrotix.gpark.data.model.mw.MWPartInfoResponseDeserializer
import com.talrotix.gpark.data.model.mw.PartInfoResponse
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiDeserializer
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiResponse
import com.talrotix.gpark.di.ApiInterceptorIOException
import retrofit2.converter.gson.GsonConverterFactory as ConverterFactory
import environment.EnvFlagProvider
import java.io.IOException
import java.util.concurrent.TimeUnit
import app.di.ServiceLocator
import mgs.interactor.DeviceInfo
import app.logging.Logger2
import mgs.interactor.RequestTimer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named as qualifierOf

/**
 * The unqualified OkHttpClient from buildClient backs the main Retrofit. The "dtoken" pair gets
 * the lighter buildDefaultClient, which has no timing interceptor and no extra interceptors.
 */
val networkModule = configure {
    // The get() calls resolve cache and context from other Koin definitions by parameter type, so
    // those must be registered before DeviceInfo is first requested.
    single {
        DeviceInfo(
            cache = get(),
            context = get()
        )
    }
    // The plain get() resolves the unqualified OkHttpClient below, not the one registered under
    // "dtoken-okhttp-client".
    single {
        buildRetrofitInstance(get(), BuildConfig.BASE_URL)
    }
    // The qualifier string must match the one at the client definition exactly, or Koin fails to
    // find the client when this Retrofit is first resolved.
    single(qualifier = qualifierOf("dtoken-retrofit")) {
        buildDtokenRetrofitInstance(get(qualifier = qualifierOf("dtoken-okhttp-client")), BuildConfig.BASE_URL)
    }
    // Built with the defaults: 10 s connect, 60 s read, 10 s write, no extra configuration.
    single {
        buildClient()
    }
    single(qualifier = qualifierOf("dtoken-okhttp-client")) {
        buildDefaultClient()
    }
    // Koin's androidApplication() supplies the Application, so PreferenceStore is bound to the app
    // context rather than an Activity.
    single {
        createAppService(androidApplication())
    }
}

fun createAppService(application: Application): PreferenceStore {
    return PreferenceStore(application)
}

/**
 * Only the trace interceptor runs here, so requests get no common params, no logging and no token
 * handling.
 */
fun buildSimpleClient(): OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(10, TimeUnit.SECONDS)
    .addInterceptor(createTraceInterceptor())
    .build()

/**
 * No write timeout is set, so OkHttp's own default applies.
 */
fun buildDefaultClient(): OkHttpClient {
    val logging = LogInterceptor().apply {
        level = LogInterceptor.Level.BASIC
    }
    return OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(createTraceInterceptor())
        .addInterceptor(createAuthInterceptor())
        .addInterceptor(logging)
        .addInterceptor(createNetworkModeInterceptor())
        .build()
}

/**
 * elapsedRealtime is monotonic, so a wall-clock change during the call cannot produce a negative
 * or skewed duration.
 */
fun createTimingInterceptor(): Interceptor = Interceptor { chain ->
    val beginAt = SystemClock.elapsedRealtime()
    val response = chain.proceed(chain.request())
    val costMs = SystemClock.elapsedRealtime() - beginAt
    // Reached only when proceed returns, so failed calls are never recorded. The RequestTimer is
    // looked up from the ServiceLocator on every request.
    ServiceLocator.get().get<RequestTimer>().recordDuration(costMs)
    response
}

fun createAuthInterceptor(): Interceptor {
    // Lazy defers building CommonParams2 to the first request. Each interceptor instance, and so
    // each client, keeps its own copy.
    val commonParams = lazy {
        CommonParams2()
    }
    return Interceptor { chain ->
        try {
            val originalRequest = chain.request()
            // A missing header counts as authorizable. Only the exact value "false" turns it off,
            // so "False" still yields true.
            val isAuthorizable =
                originalRequest.headers["isAuthorizable"] != "false"
            val params = commonParams.value.buildCommonParams(isAuthorizable)
            val newRequestBuilder = originalRequest.newBuilder()
            params.applyTo(newRequestBuilder)
            chain.proceed(newRequestBuilder.build())
        } catch (throwable: Throwable) {
            // Non-IO failures are wrapped so OkHttp sees them as IOException
            if (throwable !is IOException) {
                throw ApiInterceptorIOException(cause = throwable)
            } else {
                throw throwable
            }
        }
    }
}

fun createTraceInterceptor(): Interceptor =
    Interceptor interceptor@{
        val request = it.request()
        val url = request.url.toString()
        val realUrl = url.substringBefore("?")
        val monitorListener = Pandora.getConfigListener(realUrl)
        monitorListener?.start()
        val response = try {
            it.proceed(request)
        } catch (e: Exception) {
            monitorListener?.setTag(e.javaClass.name)
            // Any Exception, including an IOException from deeper interceptors, is rewrapped with
            // the URL. finish is then skipped, and the tag holds the exception's class name.
            throw ApiInterceptorIOException(realUrl, e)
        }
        monitorListener?.finish(response.code)
        return@interceptor response
    }

fun createNetworkModeInterceptor(): TokenInterceptor {
    // The mode is read once, when the client is built, so a later flag change does not affect
    // existing clients.
    val mode = EnvFlagProvider.get().envFlag
    return when (mode) {
        AppEnv.host -> RefreshTokenInterceptor()
        AppEnv.mw -> IpcTokenInterceptor()
        else -> PassThroughInterceptor()
    }
}

fun buildClient(
    connectTimeout: Long = 10,
    readTimeout: Long = 60,
    writeTimeout: Long = 10,
    configure: (OkHttpClient.Builder.() -> Unit)? = null
): OkHttpClient {
    val logging = LogInterceptor().apply {
        level = LogInterceptor.Level.BASIC
    }
    return OkHttpClient.Builder()
        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
        .readTimeout(readTimeout, TimeUnit.SECONDS)
        .writeTimeout(writeTimeout, TimeUnit.SECONDS)
        .addInterceptor(createTimingInterceptor())
        .addInterceptor(createTraceInterceptor())
        .addInterceptor(createAuthInterceptor())
        .addInterceptor(logging)
        .addInterceptor(createNetworkModeInterceptor())
        .addInterceptor(ExtraInterceptorOne())
        .addInterceptor(ExtraInterceptorTwo())
        .apply { configure?.invoke(this) }
        .build()
}

fun buildRetrofitInstance(
    client: OkHttpClient,
    baseUrl: String
): Retrofit {
    Logger2.log("baseUrl: $baseUrl")

    val gson = Gson().newBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(QrResult::class.java, QrResultDeserializer())
        .registerTypeAdapter(
            QrCodeResolveApiResponse::class.java,
            QrCodeResolveApiDeserializer()
        )
        .registerTypeAdapter(
            PartInfoResponse::class.java,
            MWPartInfoResponseDeserializer
        )
        .create()

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(
            ConverterFactory.create(gson)
        )
        .build()
}

/**
 * It registers the same adapters as buildRetrofitInstance, so both Retrofits parse these models
 * the same way and differ only in the client passed in.
 */
fun buildDtokenRetrofitInstance(
    client: OkHttpClient,
    baseUrl: String
): Retrofit {
    Logger2.log("baseUrl: $baseUrl")

    val gson = Gson().newBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(QrResult::class.java, QrResultDeserializer())
        .registerTypeAdapter(
            QrCodeResolveApiResponse::class.java,
            QrCodeResolveApiDeserializer()
        )
        .registerTypeAdapter(
            PartInfoResponse::class.java,
            MWPartInfoResponseDeserializer
        )
        .create()

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(
            ConverterFactory.create(gson)
        )
        .build()
}
