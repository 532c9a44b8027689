/*
 * Loads one page of UGC game info for a game and a user, paging by lastOrderId and pageSize, and
 * emits a single DataResult from the reply. Success needs code 200 and non-null data. A missing
 * body or a thrown exception gives Error with code 0. Any other code gives Error with the server's
 * code and message.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.UGCGameInfo
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.logging.Logger2

internal fun MgsOverseasRepository.getUgcGameListFlow(
    gameId: String,
    openId: String,
    lastOrderId: String,
    pageSize: Int,
    uuid: String,
    orderType: String
): Flow<DataResult<UGCGameInfo>> = flow {
    // An immutable map is enough because all values are fixed up front. pageSize is sent as its
    // decimal text, so 20 becomes "20".
    val map = mapOf(
        "gameId" to gameId,
        "openId" to openId,
        "lastOrderId" to lastOrderId,
        "pageSize" to "$pageSize",
        "uuid" to uuid,
        "orderType" to orderType
    )
    emit(
        try {
            val response = api.getUgcGameList(map)
            if (response.code == 200) {
                val data = response.data
                if (data == null) {
                    Logger2.tag("--http--").info("code=200 but data is null")
                    DataResult.Error(0, "", ServerResponseNullException("data is null"))
                } else {
                    DataResult.Success(response.code, data)
                }
            } else {
                val msg = response.message
                Logger2.tag("--http--").info(msg)
                DataResult.Error(response.code, msg, ServerCodeResponseException(msg))
            }

        } catch (e: Exception) {
            Logger2.tag("--http--").error(e)
            DataResult.Error(0, "", e)
        }
    )
}
