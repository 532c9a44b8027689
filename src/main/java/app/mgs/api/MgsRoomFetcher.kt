package app.mgs.api

import com.meta.lib.api.resolve.data.model.DataResult
import kotlinx.coroutines.flow.Flow
import upload.model.UploadToken

interface MgsRoomFetcher {
    /**
     * Suspends, then returns a Flow whose DataResult carries the UploadToken list.
     */
    suspend fun fetchRoomList(roomId: String, micIds: ArrayList<String>): Flow<DataResult<ArrayList<UploadToken>>>
}
