/*
 * Builds OkHttp clients and sends JSON requests through them. requestJson builds the request,
 * selectClient picks either the plain lazy client or, when HTTP/3 is enabled, a client derived
 * from a reflectively loaded Cronet provider, and the response is read eagerly into an
 * HttpResponse. Both clients get a store-driven keep-alive pool and a ClientInterceptor.
 */
package app.handler

import android.content.Context
import app.ids.Http3Feature
import app.ids.PandoraEnv
import kotlinx.serialization.KSerializer
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

object HttpClients {

  /**
   * Built on first access, so keepAliveSeconds is read once here and later store changes do not
   * reach this client.
   */
  val client by lazy {
    LogHelper.debug {
      "create http client"
    }
    OkHttpClient.Builder()
        .connectionPool(
            ConnectionPool(5, keepAliveSeconds, TimeUnit.SECONDS)
        )
        .addInterceptor(ClientInterceptor())
        .build()
  }

  /**
   * Returns null if the provider is missing, throws, or yields no OkHttpClient; a found client
   * keeps its settings plus the pool and interceptor.
   */
  private fun createHttp3Client(): OkHttpClient? {
    try {
      // static get(Context) is called reflectively
      val cronetClient = Class.forName("com.meta.pandora.cronet.CronetClientProvider")
          .getMethod("get", Context::class.java)
          .invoke(null, PandoraEnv.getContext())
      if (cronetClient !is OkHttpClient) {
        LogHelper.error {
          "not found cornet client"
        }
        return null
      }
      LogHelper.debug {
        "create http3 client"
      }
      return cronetClient.newBuilder()
          .connectionPool(
              ConnectionPool(5, keepAliveSeconds, TimeUnit.SECONDS)
          )
          .addInterceptor(ClientInterceptor())
          .build()
    } catch (e: Exception) {
      LogHelper.error {
        "find cronet client error,make sure you implementation pandora-cronet:$e"
      }
      return null
    }
  }

  private var sharedClient: OkHttpClient? = null

  private fun selectClient(): OkHttpClient {
    if (!Http3Feature.isHttp3Enabled) {
      return client
    }
    // A failed creation leaves sharedClient null, so each later call retries the reflection and
    // uses client meanwhile.
    return sharedClient ?: createHttp3Client()?.also {
      sharedClient = it
    } ?: client
  }

  /**
   * Missing or non-positive stored values fall back to 60, e.g. 0 becomes 60 and 120 stays 120.
   */
  private
  val keepAliveSeconds: Long
    get() {
      return (PandoraEnv.getCacheStore()
          .getLong(
              "key_keep_alive_duration",
              60L
          ).takeIf {
                it > 0
              } ?: 60L).also {
          LogHelper.debug {
            "http keepAlive:${it}s"
          }
        }
    }

  @Throws(IOException::class)
  suspend fun requestJson(
    url: String,
    block: (RequestBuilder.() -> Unit)?
  ): HttpResponse {
    val builder = Request.Builder()
        .url(url)
        .header(
            "Content-Type", "application/json"
        )
        .header(
            "User-Agent", PandoraEnv.getUtilsHelper().getUserAgent()
        )
    // Headers from block replace defaults of the same name, and a non-null body turns the GET into
    // a POST.
    block?.let { configureRequest ->
      RequestBuilder().also {
        it.configureRequest()
        for (entry in it.headers.map) {
          builder.header(entry.key, entry.value)
        }
        it.body?.let {
          builder.post(
              it.toString().toRequestBody()
          )
        }
      }
    }
    val request = builder.build()
    // The body is read inside use, before the response closes, so decode still works afterwards.
    return selectClient().newCall(request).execute().use {
      val etag = it.headers["ETag"]
      val text = it.body?.string()
      val protocol = if (Http3Feature.isHttp3Enabled) {
        it.protocol.toString()
      } else {
        null
      }
      object : HttpResponse(
          statusCode = it.code,
          protocol = protocol
      ) {
        override fun etag(): String? {
          return etag
        }

        override suspend fun <T> decode(serializer: KSerializer<T>): T {
          return AppUtils.jsonConfig.decodeFromString(
              serializer, text!!
          )
        }
      }
    }
  }

}
