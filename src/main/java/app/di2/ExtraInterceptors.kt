package app.di2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The two last interceptors of the backend client (buildClient). The code says nothing of what
 * they add beyond the interceptors before them, so each hands the request on as it is.
 */
class ExtraInterceptorOne : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class ExtraInterceptorTwo : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
