package app.data.repository

import app.api2.ApiService
import base.ApiErrorException
import app.errors.ApiException
import base.ApiNullDataException
import base.ApiResponse
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleResponse
import com.talrotix.gpark.data.model.editor.PinPgcRequest
import com.talrotix.gpark.data.model.editor.PinUgcRequest
import logging.Logger2

class EditorRepository(private val api: ApiService) {
    /**
     * Only type 1 pins through topOnReleased; every other value goes to pinDeveloperGame.
     */
    private suspend fun pinCreationCoroutine(
        type: Int,
        repo: EditorRepository,
        name: String,
        flag: Boolean
    ) = if (type == 1) {
        repo.api.topOnReleased(PinUgcRequest(name, flag))
    } else {
        repo.api.pinDeveloperGame(PinPgcRequest(name, flag))
    }

    /**
     * A null result is logged and thrown rather than defaulted to false.
     */
    private suspend fun suspendApiNotNullCoroutine(data: Boolean?): Boolean {
        if (data != null) return data
        val e = ApiNullDataException(Boolean::class)
        // javaObjectType names the boxed Boolean class, matching the nullable response field.
        Logger2.Main.tag("--http--").e(e, "suspendApiNotNull dataClass:${Boolean::class.javaObjectType}")
        throw e
    }

    private suspend fun mapCoroutine(
        mapper: suspend (ApiResponse<Boolean>) -> Boolean,
        source: suspend () -> ApiResponse<Boolean>
    ): Boolean = mapper.invoke(source.invoke())

    private suspend fun suspendApiCoroutine(
        block: suspend () -> ApiResponse<DeleteRoleStyleResponse?>,
        code: Int
    ): DeleteRoleStyleResponse? {
        // Any failure inside block is logged with its original cause and rethrown wrapped in
        // ApiException.
        val r = runCatching { block() }.getOrElse { e ->
            val e2 = ApiException(e)
            Logger2.Main.tag("--http--").e(e, "suspendApi dataClass:${DeleteRoleStyleResponse::class.java}")
            throw e2
        }
        // Data is returned only when the response code equals code; it may still be null.
        if (r.code != code) {
            val e = ApiErrorException(r.code, r.message, DeleteRoleStyleResponse::class)
            Logger2.Main.tag("--http--").e(e, "checkApiResult dataClass:${DeleteRoleStyleResponse::class.java}")
            throw e
        }
        return r.data
    }
}
