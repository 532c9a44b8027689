package app.mgs.api

import com.meta.lib.api.resolve.data.model.DataResult
import kotlinx.coroutines.flow.Flow as Flow2
import upload.model.UploadToken

interface MgsRoomFetcher {
    /**
     * Suspends, then returns a Flow2 whose DataResult carries the UploadToken list.
     */
    suspend fun fetchRoomList(roomId: String, micIds: ArrayList<String>): Flow2<DataResult<ArrayList<UploadToken>>>
}
