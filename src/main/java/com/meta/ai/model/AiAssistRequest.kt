/*
 * Request body for the AI assistant; Gson's SerializedName maps the camelCase fields to snake_case
 * JSON keys such as session_id.
 */
package com.meta.ai.model

import com.google.gson.annotations.SerializedName

data class AiAssistRequest(
    @SerializedName("user_name")
    val username: String,
    val uid: String,
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("request_id")
    val requestId: String,
    val prompt: String,
    val rebuild: Boolean,
    val history: List<List<String>>,
    @SerializedName("html_body")
    val htmlBody: String? = null

)
