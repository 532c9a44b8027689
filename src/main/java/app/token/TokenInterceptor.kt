/*
 * OkHttp interceptor that retries a request once with a refreshed token when the server signals
 * 401. It can find that code either in the HTTP status or in a JSON code field of a 200 body.
 * intercept proceeds first. On HTTP 200 it peeks the body's code, reports unusual codes, and
 * passes either the body code or the HTTP status to checkApiCode. Subclasses decide how a token is
 * obtained in refreshToken and what happens on failure in onTokenInvalid.
 */
package app.token

import mgs.interactor.AccountStore
import app.net.http.ApiResponse as ApiCode
import app.util2.GsonUtil
import com.meta.pandora.Pandora
import app.logging.Logger2 as Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

abstract class TokenInterceptor : Interceptor, KoinComponent {

    val repository: AccountStore by inject()

    @Throws(IOException::class)
    fun parseResponseCode(response: Response, isGzip: Boolean): Int? {
        // The !! requires a response body and throws otherwise.
        val responseBody = response.body!!
        val source = responseBody.source()
        // The whole body is loaded into the source's buffer, and only clones are read from it.
        // This leaves the body unconsumed for later readers.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        var buffer = source.buffer
        if (isGzip) {
            // A gzipped body is decompressed from a clone into a fresh buffer, so the original
            // compressed bytes stay intact.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }
        val charset: Charset =
            responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        // A blank body or unparseable JSON yields null, and so does a body with no code field, so
        // intercept falls back to the HTTP status.
        return buffer.clone()
            .readString(charset)
            .takeIf { it.isNotBlank() }
            ?.let {
                try {
                    GsonUtil.gson.fromJson(it, ApiCode::class.java)
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }
            }?.code
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Logger.tag("checkcheck_token")
                .i("${javaClass.simpleName}-intercept getResponse $e")
            throw e
        }
        val code = response.code
        val headers = response.headers
        if (code == 200) {
            val isGzipEncoding = "gzip".equals(headers["Content-Encoding"], ignoreCase = true)
            // For example, an HTTP 200 whose body code is 401 still triggers a token refresh.
            parseResponseCode(response, isGzipEncoding)?.let {
                reportRequestError(it, request)
                return checkApiCode(chain, request, response, it)
            }
        }
        return checkApiCode(chain, request, response, code)
    }

    @Throws(IOException::class)
    open fun checkApiCode(
            chain: Interceptor.Chain, request: Request, response: Response,
            code: Int
        ): Response {
            // Skipping the renew endpoint keeps a failing refresh call from triggering another
            // refresh.
            if (request.url.toString().contains("authorize/v2/dtoken/token/renew") || code != 401) {
                return response
            }
            Logger.tag("checkcheck_token")
                .d("${javaClass.simpleName} checkApiCode ${request.url}, $code")
            val origin = request.headers["token"]
            // The rejected token is read from the request's "token" header and may be null.
            val newToken = refreshToken(origin)
            if (newToken == null) {
                onTokenInvalid(origin)
            } else {
                // The first response is closed before the single retry. The retried response is
                // returned without being checked again.
                response.close()
                val newRequest = request.newBuilder()
                    .header("token", newToken)
                    .build()
                return chain.proceed(newRequest)
            }
            return response
        }

    /**
     * 返回 null 代表 token 获取失败
     * */
    abstract fun refreshToken(origin: String?): String?

    abstract fun onTokenInvalid(token: String?)

    fun reportRequestError(code: Int, request: Request) {
        // Codes 0 and 200 count as success and are not reported.
        if (code != 0 && code != 200) {
            // Drops the query string, so every request to one endpoint shares one report key.
            val reportUrl = request.url.toString().substringBefore("?")
            // Reports the code alone: no start() timed this request, so there is no time to finish.
            Pandora.getConfigListener(reportUrl)?.recordTime(code, 0)
            Logger.i("RequestException, url: $reportUrl, code: $code")
        }
    }

    companion object
}
