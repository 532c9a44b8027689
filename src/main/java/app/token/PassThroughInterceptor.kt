/*
 * Token interceptor that returns every response as it is, so it never refreshes a token or reports
 * one as invalid.
 */
package app.token

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class PassThroughInterceptor : TokenInterceptor() {

    override fun checkApiCode(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        code: Int
    ): Response = response

    override fun refreshToken(origin: String?): String? = null

    override fun onTokenInvalid(token: String?) {}
}
