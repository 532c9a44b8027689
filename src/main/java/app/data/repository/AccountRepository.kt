/*
 * Wraps account-related server calls as Flows of Resource for callers to collect: profile edits,
 * email codes, nickname checks, user relations and content reports. The methods written out in
 * full time each request with SystemClock.elapsedRealtime. Each maps a 200 response with non-null
 * data to Success, and any other code, or a 200 with null data, to Failure carrying the server
 * code. Any thrown Exception becomes a Failure with code 0 and a message from
 * ApiException.messageFor. The other methods hand a request lambda to proxy or proxy2. Every Flow
 * built here with flow { } sends its request again on each collection.
 */
package app.data.repository

import android.app.Application
import android.content.Context
import android.os.SystemClock
import app.api2.ApiService
import app.cache.local.AppDataStore
import app.data.model.AntiUpAppealDto
import app.errors.ApiException
import app.data.model.RelationLimitException
import app.data.model.ReportAppRequestBody
import app.data.model.ReportBody
import app.data.model.ReportSource
import app.data.model.ReportTagType
import app.data.model.ReportUserRequestBody
import app.data.base.Resource
import app.di.ServiceLocator
import app.logging.Logger2
import app.util.DispatcherProvider
import com.talrotix.gpark.data.model.account.EditUserInfoRequest
import com.talrotix.gpark.data.model.user.RelationType
import com.talrotix.gpark.data.model.user.UserRelation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every request goes through apiService, and localSource is used only to turn the raw relation
 * value into a UserRelation. Building the repository also looks up the Application in Koin, so
 * Koin must already be started.
 */
class AccountRepository(
    private val apiService: ApiService,
    private val dataStore: AppDataStore,
    private val localSource: DispatcherProvider
) {

    /**
     * Resolved eagerly from the Koin root scope when the repository is built; if no Application is
     * registered there, Koin's get throws and construction fails.
     */
    private val application: Application = ServiceLocator.koinHolder.get().koin().rootScope().get()

    suspend fun updateUserInfo(
        uid: Long?,
        gender: Int,
        nickname: String?,
        signature: String?,
        avatar: String?,
        birthday: String?,
        isPrivate: Boolean
    ): Flow<Resource<Boolean>> = flow {
        // A flow body runs only when collected, so the timer starts when a collector subscribes,
        // not when updateUserInfo is called; ms then covers building the request plus the round
        // trip.
        val start = SystemClock.elapsedRealtime()
        // emit wraps the whole try expression instead of sitting inside it, so an exception thrown
        // by the downstream collector is not caught here and turned into a Failure.
        emit(
            try {
                // Negative values mean the field is not sent: gender -1 becomes null, while 0 is
                // kept as 0.
                val gender = if (gender > -1) gender else null
                // Empty strings are treated like null, so "" becomes null and a non-empty value
                // passes through; the same rule holds for the next three fields.
                val nickname = nickname?.takeIf { it.isNotEmpty() }
                val signature = signature?.takeIf { it.isNotEmpty() }
                val avatar = avatar?.takeIf { it.isNotEmpty() }
                val birthday = birthday?.takeIf { it.isNotEmpty() }
                // Unlike the other fields, privacy is never null: true sends 1 and false sends -1.
                val isPrivate = if (isPrivate) 1 else -1
                val data = EditUserInfoRequest(
                    uid,
                    gender,
                    nickname,
                    signature,
                    avatar,
                    birthday,
                    isPrivate
                )
                val response = apiService.modifyUserProfile(data)
                val ms = SystemClock.elapsedRealtime() - start
                val msg = response.message
                // Only code 200 counts as success; for example, a 401 goes to the else branch with
                // the server message and whatever data came back.
                if (response.code == 200) {
                    val data = response.data
                    if (data != null) {
                        Resource.Success(data, timeCost = ms, msg = msg)
                    } else {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        // A 200 without data is still reported as a Failure, and it keeps code
                        // 200, so callers can tell it apart from error codes.
                        Resource.Failure<Boolean>(response.code, msg, timeCost = ms)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(msg)
                    Resource.Failure<Boolean>(response.code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                // Code 0 marks a failure with no server code, such as a network or parsing
                // exception. The message comes from ApiException.messageFor with the Context taken
                // from Koin, and the exception itself is kept.
                Resource.Failure<Boolean>(
                    0,
                    ApiException.messageFor(
                        ServiceLocator.koinHolder.get().koin().rootScope().get<Context>(),
                        e
                    ),
                    e
                )
            }
        )
    }

    /**
     * Not suspend: creating the Flow does no work, and the verification request is sent only on
     * collection, with the same result handling as updateUserInfo.
     */
    fun checkEmail(email: String, code: String, sendScene: String): Flow<Resource<Boolean>> = flow {
        val start = SystemClock.elapsedRealtime()
        emit(
            try {
                // All three values are sent unchanged as a string map.
                val response = apiService.verifyEmailCode(
                    mapOf(
                        "email" to email,
                        "code" to code,
                        "sendScene" to sendScene,
                    )
                )
                val ms = SystemClock.elapsedRealtime() - start
                val msg = response.message
                if (response.code == 200) {
                    val data = response.data
                    if (data != null) {
                        Resource.Success(data, timeCost = ms, msg = msg)
                    } else {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource.Failure<Boolean>(response.code, msg, timeCost = ms)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(msg)
                    Resource.Failure<Boolean>(response.code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                Resource.Failure<Boolean>(
                    0,
                    ApiException.messageFor(
                        ServiceLocator.koinHolder.get().koin().rootScope().get<Context>(),
                        e
                    ),
                    e
                )
            }
        )
    }

    /**
     * remark defaults to an empty string, which is still sent under its key.
     */
    suspend fun getUserRelation(
        relation: RelationType,
        targetUid: String,
        remark: String = ""
    ): Flow<Resource<UserRelation>> = flow {
        val start = SystemClock.elapsedRealtime()
        // The raw response is first turned into a Resource of the server value, and only then
        // mapped to a UserRelation below.
        val response = try {
            val response = apiService.findRelation(
                mapOf(
                    "relationType" to relation.value,
                    "remark" to remark,
                    "targetUid" to targetUid,
                )
            )
            val ms = SystemClock.elapsedRealtime() - start
            val msg = response.message
            if (response.code == 200) {
                val data = response.data
                if (data != null) {
                    Resource.Success(data, timeCost = ms, msg = msg)
                } else {
                    Logger2.tag("--okhttp--").d("code=200 but data is null")
                    // The Failure is typed as Int because the server value is an Int until it is
                    // mapped to a UserRelation below.
                    Resource.Failure<Int>(response.code, msg, timeCost = ms)
                }
            } else {
                Logger2.tag("--okhttp--").d(msg)
                Resource.Failure<Int>(response.code, msg, data = response.data)
            }
        } catch (e: Exception) {
            Logger2.tag("--okhttp--").e(e)
            Resource.Failure<Int>(
                0,
                ApiException.messageFor(
                    ServiceLocator.koinHolder.get().koin().rootScope().get<Context>(),
                    e
                ),
                e
            )
        }
        // This when has no else branch, so Failure, Idle and Success must cover every Resource. A
        // Failure keeps its code, message and error but loses its data and timing.
        emit(
            when (response) {
                is Resource.Failure<Int> -> {
                    Resource.Failure<UserRelation>(response.code, response.msg, response.error)
                }

                Resource.Idle -> Resource.Idle

                is Resource.Success -> {
                    // A Success here comes only from the branch above with non-null data, so
                    // requireData has a value. The new Success carries no timeCost or msg.
                    val data = localSource.toUserRelation(response.requireData)
                    Resource.Success(data)
                }
            }
        )
    }

    /**
     * Returns whatever proxy2 builds, with the result type fixed to Boolean; nickname and uid go
     * as strings.
     */
    fun checkNickname(nickname: String, uid: String) = proxy2<Boolean> {
        apiService.checkNickname(
            mapOf(
                "nickname" to nickname,
                "uid" to uid,
            )
        )
    }

    /**
     * reportType picks the request body: "app" and "user" build target-specific bodies, and any
     * other value builds a content report tagged by source. The map lambda ignores its input and
     * returns Resource.success(true).
     */
    suspend fun reportAdd(
        reportType: String,
        targetId: String,
        reason: String,
        content: String,
        contact: String,
        imageUrls: List<String>,
        source: String,
        scene: String,
    ) = proxy(
        request = {
            val reportDto = AntiUpAppealDto(
                reason = reason,
                resource = source,
                content = content,
                scene = scene,
                contact = contact,
                imageList = imageUrls,
            )
            val params = when (reportType) {
                "app" -> {
                    // toLong throws NumberFormatException for a non-numeric id such as "abc", and
                    // it throws inside the request lambda handed to proxy.
                    ReportAppRequestBody(appId = targetId.toLong(), antiUpAppealDto = reportDto)
                }

                "user" -> {
                    // User ids are sent as strings with no conversion.
                    ReportUserRequestBody(userId = targetId, antiUpAppealDto = reportDto)
                }

                else -> {
                    // source is a String matched against ReportSource constants; for example,
                    // ReportSource.MyWardrobe gives TYPE_USER_ACHIEVE, and a source matching none
                    // of them falls through to TYPE_CREATE_ITEM_TOPIC.
                    val type = when (source) {
                        ReportSource.Moment,
                        ReportSource.CollectMoment,
                        ReportSource.CircleDetailMoment,
                        ReportSource.MessageSendMoment,
                        ReportSource.MessageRecMoment,
                        ReportSource.NewFriendMoment,
                        ReportSource.UserMainMoment,
                        ReportSource.MyMomentHistoryCard,
                            -> {
                            ReportTagType.TYPE_INDEX_POST_CARD
                        }

                        ReportSource.UserMedal,
                        ReportSource.MyMedals,
                        ReportSource.UserWardrobe,
                        ReportSource.MyWardrobe,
                            -> {
                            ReportTagType.TYPE_USER_ACHIEVE
                        }

                        ReportSource.PostDetailPost -> {
                            ReportTagType.TYPE_CREATE_POST_ITEM2
                        }

                        ReportSource.PostDetailComment -> {
                            ReportTagType.TYPE_POST_REPLY_COMMENT
                        }

                        ReportSource.MessageComment -> {
                            ReportTagType.TYPE_CREATE_ITEM_REPLY_COMMENT
                        }

                        ReportSource.UserProfile -> {
                            ReportTagType.CREATE_USER_INFO_SIGN
                        }

                        ReportSource.DeveloperHome -> {
                            ReportTagType.TYPE_UGC_GAME_REPLY
                        }

                        ReportSource.MetaCreatorCommunity -> {
                            ReportTagType.TYPE_CREATE_POST
                        }

                        else -> {
                            ReportTagType.TYPE_CREATE_ITEM_TOPIC
                        }
                    }
                    ReportBody(antiUpAppealDto = reportDto, type = type)
                }
            }
            apiService.reportAdd(params)
        },
        map = {
            Resource.success(true)
        }
    )

    /**
     * Same request and limit check as relationAddV2, but wrapped by proxy.
     */
    fun relationAdd(targetUid: String, relationType: String) = proxy {
        val response = apiService.increaseRelation(
            mapOf(
                "targetUid" to targetUid,
                "relationType" to relationType,
            )
        )
        // Only follow requests are checked; for any other relationType, a response with this code
        // is passed on as an ordinary response. The throw leaves the lambda, so proxy gets an
        // exception instead of a response.
        if (relationType == RelationType.Follow.value && response.code == 3307027) {
            throw RelationLimitException()
        } else {
            response
        }
    }

    /**
     * Plain removal: the response is passed to proxy unchanged, with no code checks.
     */
    fun relationDel(targetUid: String, relationType: String) = proxy {
        apiService.removeRelation(
            mapOf(
                "targetUid" to targetUid,
                "relationType" to relationType,
            )
        )
    }

    /**
     * Differs from relationAdd only in going through proxy2 with a Boolean result type.
     */
    fun relationAddV2(targetUid: String, relationType: String) = proxy2<Boolean> {
        val response = apiService.increaseRelation(
            mapOf(
                "targetUid" to targetUid,
                "relationType" to relationType,
            )
        )
        // the server reports the follow limit through this code
        if (relationType == RelationType.Follow.value && response.code == 3307027) {
            // Thrown rather than returned, so the limit reaches proxy2 as a RelationLimitException
            // instead of a response carrying that code.
            throw RelationLimitException()
        } else {
            response
        }
    }

    // 删除关注
    fun relationDelV2(targetUid: String, relationType: String) = proxy2<Boolean> {
        // Same body as relationDel; every response code goes to proxy2 without a limit check.
        apiService.removeRelation(
            mapOf(
                "targetUid" to targetUid,
                "relationType" to relationType,
            )
        )
    }

    /**
     * Unlike the other requests here, it builds the body with hashMapOf; email, type and eventId
     * are sent as given.
     */
    fun sendEmailCode(email: String, type: String, eventId: String) = proxy {
        apiService.verifyCodeSend(
            hashMapOf(
                "email" to email,
                "type" to type,
                "eventId" to eventId,
            )
        )
    }
}
