package app.handler

import okhttp3.Interceptor
import okhttp3.Response

/** Logs each Pandora request with its status code and time taken. */
class ClientInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val begin = System.currentTimeMillis()
        val response = chain.proceed(request)
        LogHelper.debug { "${request.method} ${request.url} -> ${response.code} in ${System.currentTimeMillis() - begin}ms" }
        return response
    }
}
