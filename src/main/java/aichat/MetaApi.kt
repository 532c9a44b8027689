package aichat

import ai.stream.ChunkReader
import ai.stream.StreamCallback
import app.util2.GsonUtil
import chunk.ChunkListener
import com.google.gson.reflect.TypeToken
import com.meta.ai.model.AiAssistResponse
import com.meta.ai.model.ApiResult
import com.meta.ai.model.ProgressResponseBody
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The AI chat's streaming client. A chat request is posted to the chat url; the reply comes as
 * lines of ApiResult<AiAssistResponse> JSON, read as they arrive by [ChunkReader], whose lines and
 * end event go to the [StreamCallback] given in [configureHttpClient].
 */
object MetaApi {

    private var client: OkHttpClient? = null
    private var callback: StreamCallback? = null
    private var call: Call? = null

    private val reader = ChunkReader(object : ChunkListener {
        override fun emit(code: Int, data: String, tag: String?) {
            callback?.onEvent(code, data, tag.orEmpty())
        }

        override fun emitMessage(line: String, end: Boolean, tag: String) {
            val type = object : TypeToken<ApiResult<AiAssistResponse>>() {}.type
            val result = runCatching { GsonUtil.gson.fromJson<ApiResult<AiAssistResponse>>(line, type) }.getOrNull() ?: return
            callback?.onMessage(result, tag)
        }

        override fun finish() {
            call?.cancel()
        }
    })

    /** Builds the chat's client from [builder]: each reply body is read through the chunk reader. */
    fun configureHttpClient(builder: OkHttpClient.Builder, callback: StreamCallback) {
        this.callback = callback
        client = builder.addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            val body = response.body ?: return@addInterceptor response
            response.newBuilder().body(ProgressResponseBody(body, reader)).build()
        }.build()
    }

    /** Posts [json] to [url] and reads the streamed reply; blocks until the reply ends. */
    fun sendChat(url: String, json: String, userId: String, requestId: String) {
        val client = client ?: return
        reader.start(userId, AiAssistResponse.TYPE_CHAT, requestId)
        val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build()
        val call = client.newCall(request).also { this.call = it }
        call.execute().use { it.body?.string() }
    }

    fun cancel() {
        call?.cancel()
    }

    fun clear() {
        cancel()
        call = null
        callback = null
        client = null
    }
}
