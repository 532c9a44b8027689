package app.token

import app.logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs the backend's requests: at BASIC the method, URL, answer code and time, at HEADERS also
 * the request headers.
 */
class LogInterceptor : Interceptor {
    enum class Level { NONE, BASIC, HEADERS }

    @Volatile
    var level: Level = Level.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        val start = System.nanoTime()
        val log = Logger2.tag("OkHttp")
        log.d("--> %s %s", request.method, request.url)
        if (level == Level.HEADERS) request.headers.forEach { (name, value) -> log.d("%s: %s", name, value) }
        val response = chain.proceed(request)
        log.d("<-- %s %s (%sms)", response.code, request.url, (System.nanoTime() - start) / 1_000_000)
        return response
    }
}
