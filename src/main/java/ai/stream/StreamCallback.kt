package ai.stream

import com.meta.ai.model.AiAssistResponse
import com.meta.ai.model.ApiResult2

/**
 * Two channels: a typed result with its message text, or a coded event.
 */
interface StreamCallback {
    fun onMessage(result: ApiResult2<AiAssistResponse>, message: String)
    fun onEvent(code: Int, data: String, tag: String)
}
