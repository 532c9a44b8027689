/*
 * Runs the post publishing flow: it validates a PostPublish, checks the login token and mute
 * permission, uploads local media one file at a time and then sends the publish request. Each
 * stage replaces the value in one MutableStateFlow of PostPublishStatus, and the predicate methods
 * read their answers from that value. Other components query or start publishing through
 * CommonPostPublishSendEvent on CpEventBus, naming a method by string, and each result goes back
 * through sendBack with a status code. enable must run first, because it registers the bus
 * subscriber and starts the collector that mirrors status into LiveData.
 */
package mgs.interactor

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.api.GparkApi
import elvotec.CpEventBus
import com.talrotix.gpark.data.model.post.CommonPostPublishReceiveEvent
import com.talrotix.gpark.data.model.post.CommonPostPublishSendEvent
import com.talrotix.gpark.data.model.post.PostPublish
import com.talrotix.gpark.data.model.post.PostPublishStatus
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import app.lifecycle2.ListUtils
import app.lifecycle2.collectIn
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import app.data.base.isSuccess
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources.ResourceIds
import store.StoreHolder
import analytics.resid.ResIdMapBuilder
import app.util2.GsonUtil
import util.ObservableLiveData

/**
 * Holds one publish status for everyone, so at most one post is checked, uploaded or published at
 * a time, as canPublish enforces.
 */
class PublishPostInteractor(
    private val context: Context,
    private val repository: GparkApi,
    private val userManager: AccountStore,
    private val uploader: UploadFileInteractor
) {

    /**
     * Main-dispatcher scope that runs every publish coroutine and the status collector started in
     * enable.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Used only as the sharing scope for statusFlow.
     */
    private val mainScope = MainScope()

    /**
     * Single source of truth; every transition builds the new status from the current value
     * through check, upload, publish, succeed or fail.
     */
    private val publishStatus = MutableStateFlow(PostPublishStatus())

    private val statusState by lazy {
        publishStatus.asStateFlow()
    }

    /**
     * SharingStarted.Lazily starts upstream collection at the first subscriber, and replay 0 means
     * late subscribers see only changes made after they subscribe, not the current status.
     */
    val statusFlow: SharedFlow<PostPublishStatus> by lazy {
        publishStatus.shareIn(mainScope, SharingStarted.Lazily, 0)
    }

    private val statusLiveData by lazy {
        publishStatus.asLiveData()
    }

    /**
     * Filled only by the collector that enable(true) launches, so it stays empty while the
     * interactor is inactive.
     */
    private val mutableStatusLiveData = ObservableLiveData<PostPublishStatus>()

    private val publishStatusLiveData: LiveData<PostPublishStatus> = mutableStatusLiveData

    private var active = false
    var processName = ""
        private set


    /**
     * Registers on the bus on every call, even with false. Each call with true launches another
     * collector that pushes each status into the LiveData and logs it.
     */
    fun enable(enable: Boolean, processName: String) {
        active = enable
        this.processName = processName
        CpEventBus.register(this)
        //监听任务状态
        if (active) {
            publishStatus.collectIn(scope) {
                mutableStatusLiveData.updateValue(it)
                it.printDebugLog()
            }
        }
    }

    fun isEnabled() = active

    fun getCurrentPost(): PostPublish? {
        return publishStatus.value.post
    }

    fun getCurrentPublishStatus(): PostPublishStatus {
        return publishStatus.value
    }

    fun isFailed(): Boolean {
        return publishStatus.value.status == 1000
    }

    fun isSucceeded(): Boolean {
        return publishStatus.value.status == 100
    }


    /**
     * Blocks only the in-progress codes 10, 11 and 12, so 100 (succeeded), 1000 (failed) and 13
     * all allow a new publish.
     */
    fun canPublish(): Boolean {
        return publishStatus.value.status !in 10 until 13
    }

    fun isPublishing(): Boolean {
        return publishStatus.value.status == 12
    }

    fun isChecking(): Boolean {
        return publishStatus.value.status == 10
    }

    fun isUploading(): Boolean {
        return publishStatus.value.status == 11
    }

    /**
     * Answers bus queries only while enabled. Every known method name replies with the matching
     * method's result, and an unknown name echoes the event data back with code 404.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendEvent(event: CommonPostPublishSendEvent) {
        if (!isEnabled()) {
            return
        }
        when (event.method) {
            "isUploading" -> {
                val result = isUploading()
                event.sendBack(result)
            }

            "canPublish" -> {
                val result = canPublish()
                event.sendBack(result)
            }

            "getCurrentPublishStatus" -> {
                val result = getCurrentPublishStatus()
                event.sendBack(result)
            }

            "isSucceeded" -> {
                val result = isSucceeded()
                event.sendBack(result)
            }

            "isPublishing" -> {
                val result = isPublishing()
                event.sendBack(result)
            }

            "getCurrentPost" -> {
                val result = getCurrentPost()
                event.sendBack(result)
            }

            "isChecking" -> {
                val result = isChecking()
                event.sendBack(result)
            }

            "isFailed" -> {
                val result = isFailed()
                event.sendBack(result)
            }

            "publishPost" -> {
                // The payload must be a JSON string. Blank, non-string or unparsable data leaves
                // post null, which launchPublishPost answers with code 400.
                val value = event.data as? String
                var post: PostPublish? = null
                try {
                    if (!value.isNullOrBlank()) {
                        post = GsonUtil.gson.fromJson(value, PostPublish::class.java)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                launchPublishPost(
                    post,
                    ResIdBean.create(),
                    event
                )
            }

            else -> event.sendBack(
                event.data,
                404,
                context.getString(ResourceIds.unknownError)
            )
        }
    }

    /**
     * Stages run in order: null check, busy check, validation, token, mute check, local media
     * check, upload, publish. Each early exit replies to the optional event with its own code: 400
     * invalid, 412 busy, 401 no token, 403 muted, 417 upload or publish failure.
     */
    fun launchPublishPost(
        post: PostPublish?,
        resIdBean: ResIdBean,
        event: CommonPostPublishSendEvent? = null,
        isNeedCheckMute: Boolean = true
    ): Job = scope.launch {
        // Status is left unchanged here, so a null post does not mark the previous run as failed.
        if (post == null) {
            event?.sendBack(
                null,
                400,
                context.getString(ResourceIds.emptyPost)
            )
            return@launch
        }
        // The in-progress status is not overwritten, so the running publish keeps reporting its
        // own stage.
        if (!canPublish()) {
            event?.sendBack(
                post,
                412,
                context.getString(ResourceIds.postNotAllowed)
            )
            return@launch
        }
        //CHECK阶段
        publishStatus.value = publishStatus.value.check(post)
        // Keeps the checking state for 200 ms before the validation result replaces it.
        delay(200)
        //检查
        val (success, message) = PostPublish.check(post)
        if (!success) {
            val msg = message ?: context.getString(ResourceIds.emptyPost)
            event?.sendBack(post, 400, msg)
            publishStatus.value = publishStatus.value.fail(msg)
            return@launch
        }
        val token = userManager.accessToken
        if (token.isNullOrBlank()) {
            event?.sendBack(
                post,
                401,
                context.getString(ResourceIds.userNotLoggedIn)
            )
            publishStatus.value = publishStatus.value.fail(
                context.getString(ResourceIds.userNotLoggedIn)
            )
            return@launch
        }
        if (isNeedCheckMute) {
            // A failing permission request yields null, which is not true, so publishing goes on
            // as if not muted.
            val isMute = runCatching {
                repository.checkPublishPermission()().isMuted
            }.getOrNull()
            if (isMute == true) {
                event?.sendBack(
                    post,
                    403,
                    context.getString(ResourceIds.accountMuted)
                )
                publishStatus.value = publishStatus.value.fail(
                    context.getString(ResourceIds.accountMuted)
                )
                return@launch
            }
        }
        //post ext
        val realPost = post.validateByApi()

        //检验本地资源是否存在,仅用作检验，生成一个本地资源路，引用返回
        val needUploadLocal = buildList<Pair<Int, File>> {
            // Collects (media index, file) pairs for non-network media; medias [net, A, B] gives
            // [(1, A), (2, B)]. The first missing local file returns from the whole coroutine
            // through the inline lambdas, and the failed status keeps the post without that media.
            realPost.medias?.forEachIndexed { index, media ->
                if (!media.isNetResource) {
                    //本地资源存在性校验
                    if (!media.localExist) {
                        event?.sendBack(
                            post,
                            400,
                            context.getString(ResourceIds.emptyPost)
                        )
                        publishStatus.value = publishStatus.value.fail(
                            context.getString(ResourceIds.emptyPost),
                            realPost.copy(
                                medias = ListUtils.removeItem(realPost.medias, index, media)
                            )
                        )
                        return@launch
                    } else {
                        add(index to File(media.localPath))
                    }
                }
            }
        }

        //上传本地资源
        if (needUploadLocal.isNotEmpty()) {
            //校验通过即上传资源
            publishStatus.value = publishStatus.value.upload(
                0, needUploadLocal.size, 0.0
            )
            //记录已上传的媒体资源
            var resultMedias = realPost.medias
            //开始上传
            uploader.uploadListOneByOne("community-temp",
                needUploadLocal.map { it.second },
                onProgress = { _, curIndex, totalCount, _, progress ->
                    publishStatus.value = publishStatus.value.upload(curIndex, totalCount, progress)
                }).collect { result ->
                val uploadResult = result.data
                // curCount is 1-based, so curCount 2 reads needUploadLocal[1] and maps back to
                // media index 2 in the example above. Videos also take the uploaded first frame as
                // their cover.
                if (result.isSuccess && uploadResult != null) {
                    //得到现在已经上传完成的对应index
                    val successIndex = needUploadLocal[uploadResult.curCount - 1].first
                    val targetMedia = resultMedias?.get(successIndex)
                    if (targetMedia != null) {
                        //更新列表
                        resultMedias =
                            ListUtils.replaceItem(resultMedias, successIndex, targetMedia.copy(
                                resourceValue = uploadResult.url,
                                cover =  if(targetMedia.isVideo) uploadResult.videoFirstFrame else  targetMedia.cover
                            ))
                    }

                    // Publishing starts only after the last file reports curCount equal to
                    // totalCount, so it runs with every uploaded URL in place.
                    if (uploadResult.curCount == uploadResult.totalCount) {
                        publishPostHelper(
                            realPost.copy(medias = resultMedias), resIdBean, event
                        )
                    }
                } else {
                    // The failed post carries the media URLs uploaded so far, so local paths are
                    // kept only for files not yet uploaded.
                    val errorMsg = result.message ?: context.getString(ResourceIds.uploadFailed)
                    val failedPost = realPost.copy(medias = resultMedias)
                    event?.sendBack(failedPost, 417, errorMsg)
                    publishStatus.value = publishStatus.value.fail(errorMsg, failedPost)
                }
            }
        } else {
            publishPostHelper(realPost, resIdBean, event)
        }
    }

    private suspend fun publishPostHelper(
        post: PostPublish, resIdBean: ResIdBean, event: CommonPostPublishSendEvent?
    ) {
        // Posts with source 2 use a different circle id lookup. A missing circle id becomes an
        // empty forum name instead of stopping the publish.
        val forumName = if (post.source == 2) {
            repository.fetchCircleId(1527) ?: ""
        } else {
            repository.fetchCircleId(1008) ?: ""
        }
        val publishRequest: PublishPostRequest = post.toPublishPostRequest(forumName)
        publishStatus.value = publishStatus.value.publish(post)
        val publishResult = repository.publishPost(publishRequest)
        val postId = publishResult.data?.postId
        if (publishResult.isSuccess && !postId.isNullOrBlank()) {
            val resModel = ResIdMapBuilder.buildParams(resIdBean)
            // Game ids and tag names are comma-joined; if either list is absent, its value is an
            // empty string.
            val mode = mapOf(
                "postId" to postId,
                "game_card_list" to (post.games?.map { it.gameId }?.joinToString(",")
                    ?: ""),
                "tag_list" to (post.communityTagList?.map { it.tagName }
                    ?: emptyList()).joinToString(",")
            )
            // Map plus keeps every entry, and a key present in both maps takes the value from
            // mode.
            val param = resModel + mode

            // The map's pairs are passed as vararg key/value pairs.
            EventTracker.track(AnalyticsEvents.ADD_POST_PUBLISH_SUCCESS, *param.toList().toTypedArray())
            val postResult =
                post.copy(postId = postId, localExistTags = publishResult.data?.tagList)
            // On success the reply is the JSON string of the post with its server postId and tag
            // list, while failure replies carry the post object itself.
            event?.sendBack(GsonUtil.toJson(postResult))
            publishStatus.value = publishStatus.value.succeed(postResult)
        } else {
            val message = publishResult.message ?: context.getString(ResourceIds.publishFailed)
            event?.sendBack(
                post,
                417,
                message
            )
            publishStatus.value = publishStatus.value.fail(message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: CommonPostPublishReceiveEvent) {
        // Forwards only events whose processName equals the one given to enable.
        if (event.processName != processName) {
            return
        }
        StoreHolder.instance.dispatchReceiveEvent(event)
    }

    companion object
}
