package ipc

import api.sendResult
import api.sendSuccess
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.ipc.manager.MgsManager

/** Answers an MGS manager call through its callback: a failed result, or the data of a success. */
fun MgsManager.handleFailure(result: MgsResult<*>, callback: (String) -> Unit) = sendResult(this, result, callback)

fun MgsManager.handleSuccess(data: Any?, callback: (String) -> Unit) = sendSuccess(this, data, callback)
