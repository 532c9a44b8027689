/*
 * Wraps the UGC design endpoints of ApiService for callers. Most methods copy fields from a
 * request object into one ApiService call inside suspendApiNotNull and return the resulting
 * suspend function for the caller to invoke. The current-clothes method instead builds a Flow that
 * makes one call and times it. That Flow turns the reply into a single Resource: a Success, a
 * Failure carrying the server's code, or a Failure for a thrown exception.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.api2.ApiService
import app.logging.Logger2
import com.talrotix.gpark.data.model.outfit.ProfileCurrentCloth
import com.talrotix.gpark.data.model.outfit.ProfileCurrentClothesRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignDeleteRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import com.talrotix.gpark.data.model.outfit.UgcDesignDetailRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignEditRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignFeedRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignFeedResponse
import com.talrotix.gpark.data.model.outfit.UgcDesignGetRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignLikeRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileResponse
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTagRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

/**
 * The injected ApiService is the only state, so one instance can serve all of these requests.
 */
class UgcRepository(private val api: ApiService) {

    /**
     *  获取形象设计列表
     */
    fun getUgcDesignFeed(request: UgcDesignFeedRequest): suspend () -> UgcDesignFeedResponse =
        suspendApiNotNull {
            // Arguments are positional, so sortType, pageSize and pageNumber must stay in the
            // order getUgcFeedList declares.
            api.getUgcFeedList(
                request.sortType,
                request.pageSize,
                request.pageNumber,
            )
        }

    //获取tab列表
    fun getUgcDesignProfileTags(request: UgcDesignProfileTagRequest): suspend () -> List<UgcDesignProfileTag> =
        suspendApiNotNull {
            api.getProfileTagTypes(
                request.entrance,
            )
        }

    /**
     * 获取形象列表
     */
    fun getUgcDesignProfile(request: UgcDesignProfileRequest): suspend () -> UgcDesignProfileResponse =
        suspendApiNotNull {
            api.getUserProfileUgcItems(
                request.targetUuid,
                request.tag,
                request.pageSize,
                request.pageNumber
            )
        }

    fun getUgcDesignDetail(request: UgcDesignDetailRequest): suspend () -> UgcDesignDetail =
        suspendApiNotNull {
            api.getDesignFeedInfo(
                request.feedId
            )
        }


    /**
     * The request's positive flag goes to favoriteUgcItem unchanged, and the endpoint's Long is
     * returned as is.
     */
    fun likeUgcDesign(request: UgcDesignLikeRequest): suspend () -> Long =
        suspendApiNotNull {
            api.favoriteUgcItem(
                request.feedId,
                request.positive
            )
        }

    /**
     * Although named get, this passes the request's feedIds to purchaseUgcItem.
     */
    fun getUgcDesign(request: UgcDesignGetRequest): suspend () -> String =
        suspendApiNotNull {
            api.purchaseUgcItem(
                request.feedIds
            )
        }

    fun editUgcDesign(request: UgcDesignEditRequest): suspend () -> Boolean =
        suspendApiNotNull {
            // Title and comment go in together with the feedId that identifies the item.
            api.editUgcItem(
                request.feedId,
                request.title,
                request.comment
            )
        }

    fun deleteUgcDesign(request: UgcDesignDeleteRequest): suspend () -> String =
        suspendApiNotNull {
            api.deleteUgcItem(
                request.feedId
            )
        }

    /**
     * The Flow is cold, so each collection makes a new request. The element type allows null, but
     * this code never emits null.
     */
    fun getProfileCurrentClothesFlow(request: ProfileCurrentClothesRequest): Flow<Resource<List<ProfileCurrentCloth>>?> =
        flow {
            // Every path yields a Resource, so the flow emits exactly one value and an Exception
            // thrown by the call never escapes it.
            val result: Resource<List<ProfileCurrentCloth>> = try {
                // elapsedRealtime is monotonic, so the measured time is not skewed by wall-clock
                // changes. It covers only the network call.
                val start = SystemClock.elapsedRealtime()
                val response = api.getUserCurrentDressing(request.targetUuid)
                val time = SystemClock.elapsedRealtime() - start
                val message = response.message
                val data = response.data

                // Success needs both code 200 and non-null data.
                if (response.code == 200) {
                    // Code 200 with null data still becomes a Failure with code 200 and the
                    // measured duration.
                    if (data == null) {
                        Logger2.tag("--okhttp--").e("code=200 but data is null")
                        Resource.Failure(
                            response.code,
                            message,
                            duration = time
                        )
                    } else {
                        Resource.Success(data, false, time, message)
                    }
                } else {
                    // For any other code, for example 401, the Failure keeps the server's message
                    // and any data it sent, but no duration.
                    Logger2.tag("--okhttp--").e(message)
                    Resource.Failure(
                        response.code,
                        message,
                        data = data
                    )
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                // Code 0 marks the exception path. The message needs a Context from Koin's global
                // container, so Koin must already be started when this runs.
                Resource.Failure(
                    0,
                    ApiException.errorMessage(GlobalContext.get().get<Context>(), e),
                    e
                )
            }
            // Emitting outside the try keeps an exception thrown by the downstream collector from
            // being caught and turned into a second Failure emission.
            emit(result)
        }
}
