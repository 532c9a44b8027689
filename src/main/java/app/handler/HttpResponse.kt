package app.handler

import kotlinx.serialization.KSerializer

/** One answer of Pandora's HTTP client: status, protocol, ETag and a body decoder. */
abstract class HttpResponse(val statusCode: Int, val protocol: String?) {
    enum class ResponseCode { OK, NotModified, Failure }

    abstract fun etag(): String?

    abstract suspend fun <T> decode(serializer: KSerializer<T>): T

    open val bodyText: String get() = ""
    val etag: String? get() = etag()
    val httpCode: Int get() = statusCode
    val responseCode: ResponseCode
        get() = when (statusCode) {
            in 200..299 -> ResponseCode.OK
            304 -> ResponseCode.NotModified
            else -> ResponseCode.Failure
        }

    suspend fun <T> parseBody(serializer: KSerializer<T>): T = decode(serializer)
}
