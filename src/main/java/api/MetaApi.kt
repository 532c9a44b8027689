@file:JvmName("MgsResults")

package api

import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.getCode
import com.meta.lib.api.resolve.data.model.getData
import com.meta.lib.api.resolve.data.model.getMessage
import com.meta.lib.api.resolve.data.model.getSucceeded
import app.util2.GsonUtil
import org.json.JSONObject

/**
 * The MGS SDK's answers to a game's feature call, as JSON the service hands the game (code,
 * message, jsonData: the data as JSON text): code 200 with the data on success, the error's code
 * and message otherwise.
 */
object MetaApi {
    @JvmStatic
    @JvmOverloads
    fun success(data: Any? = null): String = result(CODE_SUCCESS, "", data?.let { GsonUtil.gson.toJson(it) } ?: "")

    @JvmStatic
    fun error(message: String, code: Int): String = result(code, message, "")

    @JvmStatic
    fun createError(message: String, code: Int): String = error(message, code)

    @JvmStatic
    fun failure(message: String, code: Int): String = error(message, code)

    @JvmStatic
    fun unknownError(): String = error(MgsError.UNKNOWN.errorMsg, MgsError.UNKNOWN.errorCode)

    /** A success whose data is the given JSON object text. */
    @JvmStatic
    fun toResultString(json: String): String = result(CODE_SUCCESS, "", json)

    const val CODE_SUCCESS = 200

    private fun result(code: Int, message: String, jsonData: String): String =
        JSONObject().put("code", code).put("message", message).put("jsonData", jsonData).toString()
}

/** Answers callback with result: its data on success, its code and message on failure. */
fun sendResult(manager: Any, result: DataResult<*>, callback: (String) -> Unit, request: MgsCommonRequest? = null) =
    if (getSucceeded(result)) callback(MetaApi.success(getData(result)))
    else callback(MetaApi.error(getMessage(result) ?: "", getCode(result) ?: MgsError.UNKNOWN.errorCode))

fun sendResult(manager: Any, result: MgsResult<*>, callback: (String) -> Unit, request: MgsCommonRequest? = null) =
    if (result.isSuccess()) callback(MetaApi.success(result.data)) else callback(MetaApi.error(result.message, result.code))

fun sendSuccess(manager: Any, data: Any?, callback: (String) -> Unit) = callback(MetaApi.success(data))

fun sendError(manager: Any, error: MgsError, callback: (String) -> Unit) = callback(MetaApi.error(error.errorMsg, error.errorCode))

fun sendMessage(manager: Any, message: String, callback: (String) -> Unit) =
    callback(MetaApi.error(message, MgsError.INVALID_PARAMETER.errorCode))

/** The same answers, for callers that send them through one object. */
object MgsResultCallbacks {
    fun sendSuccess(manager: Any, data: Any?, callback: (String) -> Unit) = api.sendSuccess(manager, data, callback)
    fun sendFailure(manager: Any, result: MgsResult<*>, callback: (String) -> Unit) = sendResult(manager, result, callback)
    fun sendError(manager: Any, error: MgsError, callback: (String) -> Unit) = api.sendError(manager, error, callback)
}
