package mgs.interactor

import app.api2.ApiService
import app.data.base.Resource
import app.friend.data.FriendApiService
import com.talrotix.gpark.data.model.im.ReviewTextRiskResult
import com.talrotix.gpark.data.model.im.request.IMCheckRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The requests the in-app notices send: accepting a shared friend link (a friend request tagged
 * with where it came from) and the text check before a quick reply goes out.
 */
class FeedListener(private val api: ApiService, private val friendApi: FriendApiService) {

    fun shareToFriend(friendId: String, gamePackageName: String, reason: String, tagType: String) {
        GlobalScope.launch {
            try {
                val result = friendApi.addFriend(
                    mapOf("friendId" to friendId, "gamePackageName" to gamePackageName, "reason" to reason, "tagType" to tagType)
                )
                if (!result.isSuccessful()) Timber.w("friend request to %s: %s", friendId, result.message)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun checkTextRisk(text: String, gameId: String?): Flow<Resource<ReviewTextRiskResult>> = flow {
        emit(
            try {
                val response = api.checkTextRisk(IMCheckRequest("", text, gameId))
                val data = response.data
                if (response.code == 200 && data != null) Resource.Success(data)
                else Resource.Failure(response.code, response.message)
            } catch (e: Exception) {
                Resource.Failure(0, e.message, e)
            }
        )
    }
}
