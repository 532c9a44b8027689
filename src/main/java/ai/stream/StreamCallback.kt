/*
 * Receives parsed results with their raw text, and coded events with data and a tag.
 */
package ai.stream

import com.meta.ai.model.AiAssistResponse
import com.meta.ai.model.ApiResult

interface StreamCallback {
    fun onMessage(result: ApiResult<AiAssistResponse>, message: String)
    fun onEvent(code: Int, data: String, tag: String)
}
