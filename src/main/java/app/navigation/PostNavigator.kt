/*
 * Routes a fragment to the publish page, post detail, topic detail and home tab, and gates
 * publishing behind an upload check and a community rule agreement. A publish request goes from
 * uploadPost through PostPublishCheck to publishPostDeferred and then publishPostOrCheckRule. From
 * there it either navigates at once or asks requestPostRule first and continues through
 * publishPost, publishPostChecked and publishPostInternal. The only shared state is
 * playerCache.hasReadCommunityRule on the Koin-provided ServiceProvider; once it is true, the rule
 * dialog is skipped. Rule answers come back as a fragment result under "PostRuleDialog" on the
 * child fragment manager, so the listener must exist before the dialog is shown.
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import com.airbnb.mvrx.asMavericksArgs
import app.cache.local.AppDataStore as ServiceProvider
import app.lifecycle2.isAttached
import app.lifecycle2.showToastResId
import app.post.PostRuleDialog
import app.post.card.AddGameCardFrameFragmentDialog
import app.publish.PostPublishCheck
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.viewutil.ToastUtil
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PostPublish
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PostUgcDesignCard
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.post.card.AddCardFragmentDialogArgs
import com.talrotix.gpark.ui.post.topic.detail.TopicDetailTabFragmentArgs
import postdetail.PostDetailFragmentArgs
import com.talrotix.gpark.ui.post.v2.PublishPostFragmentArgs
import mgs.interactor.PublishPostInteractor
import org.koin.core.context.GlobalContext

/**
 * Post Navigator - 帖子内部跳转
 */
object PostNavigator {

    /**
     * Entry taken after the rule question is answered: here checkRule carries whether the user
     * agreed, not whether to ask, and publishPostChecked chooses between opening the page and
     * showing the toast.
     */
    fun publishPost(
        toastMessage: String?,
        fragment: Fragment,
        content: String?,
        medias: List<PostMediaResource>?,
        relatedGames: List<PostCardInfo>?,
        tags: List<PostTag>?,
        needCheck: Boolean,
        fromGameId: String?,
        extraData: ResIdBean?,
        postType: Int?,
        postTypeValue: String?,
        hideInput: Boolean,
        isPublished: Boolean,
        navArgs: Bundle?,
        designCard: PostUgcDesignCard?,
        postTypeExtra: String?,
        navOptions: NavOptions?,
        checkRule: Boolean
    ) {
        publishPostChecked(
            toastMessage,
            fragment,
            content,
            medias,
            relatedGames,
            tags,
            needCheck,
            fromGameId,
            extraData,
            postType,
            postTypeValue,
            hideInput,
            isPublished,
            navArgs,
            designCard,
            postTypeExtra,
            navOptions,
            checkRule,
        )
    }

    /**
     * Callback target of PostPublishCheck in uploadPost; publishAction is the check's verdict and
     * is forwarded unchanged, so false ends in the toast alone.
     */
    fun publishPostDeferred(
        toastMessage: String?,
        checkRule: Boolean,
        fragment: Fragment,
        content: String?,
        medias: List<PostMediaResource>?,
        relatedGames: List<PostCardInfo>?,
        tags: List<PostTag>?,
        needCheck: Boolean,
        fromGameId: String?,
        extraData: ResIdBean?,
        postType: Int?,
        postTypeValue: String?,
        hideInput: Boolean,
        isPublished: Boolean,
        navArgs: Bundle?,
        designCard: PostUgcDesignCard?,
        postTypeExtra: String?,
        navOptions: NavOptions?,
        publishAction: Boolean
    ) {
        publishPostOrCheckRule(
            toastMessage,
            checkRule,
            fragment,
            content,
            medias,
            relatedGames,
            tags,
            needCheck,
            fromGameId,
            extraData,
            postType,
            postTypeValue,
            hideInput,
            isPublished,
            navArgs,
            designCard,
            postTypeExtra,
            navOptions,
            publishAction,
        )
    }

    /**
     * The publish page with nothing filled in but [tags], [fromGameId] and [extraData], once the
     * post rules are agreed to.
     */
    fun publishNewPost(fragment: Fragment, extraData: ResIdBean?, tags: List<PostTag>? = null, fromGameId: String? = null) {
        // Both checkRule and publishAction are true, so the rule question comes first unless
        // already agreed; needCheck is false, and the null extraData and navArgs later become a
        // fresh ResIdBean and an empty Bundle.
        publishPostOrCheckRule(
            toastMessage = null,
            checkRule = true,
            fragment = fragment,
            content = null,
            medias = null,
            relatedGames = null,
            tags = tags,
            needCheck = false,
            fromGameId = fromGameId,
            extraData = extraData,
            postType = null,
            postTypeValue = null,
            hideInput = false,
            isPublished = false,
            navArgs = null,
            designCard = null,
            postTypeExtra = null,
            navOptions = null,
            publishAction = true,
        )
    }

    /**
     * 帖子规则对话框的结果回调
     */
    fun onPostRuleResult(
        callback: (Boolean) -> Unit,
        fragment: Fragment,
        requestKey: String,
        result: Bundle
    ) {
        // Bundle.getBoolean falls back to false, so a result bundle without this key counts as a
        // refusal.
        val agreed = result.getBoolean("PostRuleDialog")
        if (agreed) {
            // Agreement is stored so later requestPostRule calls skip the dialog and call back
            // true at once; a refusal leaves the flag untouched, so the dialog is asked again next
            // time.
            val playerCache = GlobalContext.get().get<ServiceProvider>().playerCache
            playerCache.hasReadCommunityRule = true
        }
        callback.invoke(agreed)
        // Cleared after the callback so one answer drives one publish, and a later result under
        // this key does not reach this callback.
        fragment.childFragmentManager.clearFragmentResultListener("PostRuleDialog")
    }

    /**
     * 发布帖子或先确认帖子规则
     */
    fun publishPostOrCheckRule(
        toastMessage: String?,
        checkRule: Boolean,
        fragment: Fragment,
        content: String?,
        medias: List<PostMediaResource>?,
        relatedGames: List<PostCardInfo>?,
        tags: List<PostTag>?,
        needCheck: Boolean,
        fromGameId: String?,
        extraData: ResIdBean?,
        postType: Int?,
        postTypeValue: String?,
        hideInput: Boolean,
        isPublished: Boolean,
        navArgs: Bundle?,
        designCard: PostUgcDesignCard?,
        postTypeExtra: String?,
        navOptions: NavOptions?,
        publishAction: Boolean,
    ) {
        // A failed publish check ends here whatever checkRule is: only the optional toast shows
        // and nothing navigates.
        if (!publishAction) {
            if (!toastMessage.isNullOrEmpty()) {
                ToastUtil.showToast(fragment.requireContext(), toastMessage)
            }
            return
        }

        if (checkRule) {
            // The rule path needs the fragment's child fragment manager and view lifecycle, so a
            // detached fragment drops the request silently.
            if (!fragment.isAttached) {
                return
            }

            // agreed becomes publishPost's checkRule. True opens the publish page; false tracks
            // the inform event and shows the toast. When the rule was already read, this runs
            // synchronously with true.
            requestPostRule(fragment) { agreed ->
                publishPost(
                    toastMessage,
                    fragment,
                    content,
                    medias,
                    relatedGames,
                    tags,
                    needCheck,
                    fromGameId,
                    extraData,
                    postType,
                    postTypeValue,
                    hideInput,
                    isPublished,
                    navArgs,
                    designCard,
                    postTypeExtra,
                    navOptions,
                    agreed,
                )
            }
        } else {
            // Arguments are positional and named differently in publishPostInternal: needCheck
            // arrives as isOGLogin, toastMessage as taskKey and fromGameId as fromId. postType and
            // postTypeValue arrive as templateType and templateValue, hideInput as isClose,
            // isPublished as isPlay, navArgs as bundle and postTypeExtra as customTag.
            publishPostInternal(
                fragment,
                content,
                medias,
                relatedGames,
                tags,
                needCheck,
                toastMessage,
                fromGameId,
                extraData,
                postType,
                postTypeValue,
                hideInput,
                isPublished,
                navArgs,
                designCard,
                postTypeExtra,
                navOptions,
            )
        }
    }

    /**
     * 发布帖子（内部方法）
     */
    private fun publishPostInternal(
        fragment: Fragment,
        content: String?,
        mediaList: List<PostMediaResource>?,
        gameList: List<PostCardInfo>?,
        tagList: List<PostTag>?,
        isOGLogin: Boolean,
        taskKey: String?,
        fromId: String?,
        extraData: ResIdBean?,
        templateType: Int?,
        templateValue: String?,
        isClose: Boolean,
        isPlay: Boolean,
        bundle: Bundle?,
        designCard: PostUgcDesignCard?,
        customTag: String?,
        navOptions: NavOptions?
    ) {
        // Tracked before navigating, so the event is recorded even when navigation throws and the
        // exception is swallowed below.
        EventTracker.track(AnalyticsEvents.C_REVIEW_HELPFUL_YES_CLICK)

        // 导航失败时忽略异常
        runCatching {
            // Content, medias, games and tags pass through the PostPublish validators before
            // packing, and null extraData and bundle become empty instances. Any exception from
            // building the args or navigating is dropped by runCatching, so callers get no sign
            // that the page did not open.
            NavigationHelper.navigate(
                fragment,
                R.id.publishPost,
                PublishPostFragmentArgs(
                    PostPublish.validateContent(content),
                    PostPublish.validateMedias(mediaList),
                    PostPublish.validateGames(gameList),
                    PostPublish.validateTags(tagList),
                    isOGLogin,
                    taskKey,
                    fromId,
                    extraData ?: ResIdBean(),
                    templateType,
                    templateValue,
                    isClose,
                    isPlay,
                    bundle ?: Bundle(),
                    designCard,
                    customTag
                ).asMavericksArgs(),
                navOptions
            )
        }
    }

    /**
     * 根据规则确认结果发布帖子，未同意时提示
     */
    private fun publishPostChecked(
        toastMessage: String?,
        fragment: Fragment,
        content: String?,
        medias: List<PostMediaResource>?,
        relatedGames: List<PostCardInfo>?,
        tags: List<PostTag>?,
        needCheck: Boolean,
        fromGameId: String?,
        extraData: ResIdBean?,
        postType: Int?,
        postTypeValue: String?,
        hideInput: Boolean,
        isPublished: Boolean,
        navArgs: Bundle?,
        designCard: PostUgcDesignCard?,
        postTypeExtra: String?,
        navOptions: NavOptions?,
        checkRule: Boolean,
    ) {
        // Here checkRule means the rule was agreed or had already been read.
        if (checkRule) {
            publishPostInternal(
                fragment,
                content,
                medias,
                relatedGames,
                tags,
                needCheck,
                toastMessage,
                fromGameId,
                extraData,
                postType,
                postTypeValue,
                hideInput,
                isPublished,
                navArgs,
                designCard,
                postTypeExtra,
                navOptions,
            )
        } else {
            // A refusal records this event and shows the optional toast; nothing is navigated.
            EventTracker.track(AnalyticsEvents.C_EVENT_INFORM_SUBMIT)
            if (!toastMessage.isNullOrEmpty()) {
                ToastUtil.showToast(fragment.requireContext(), toastMessage)
            }
        }

    }

    /**
     * Fills the caller's map in place: source and tag_id always, and postid only when postId is
     * non-null, so an existing postid entry stays untouched when it is null.
     */
    fun putPostAnalytics(source: String, tag: PostTag, postId: String?, put: MutableMap<String, Any>) {
        put["source"] = source
        put["tag_id"] = tag.tagId
        postId?.let { put["postid"] = it }
    }

    fun showAddCardDialog(fragment: Fragment, maxNum: Int) {
        // maxNum is handed to the card dialog through its args, and the dialog is shown on the
        // child fragment manager under a fixed tag.
        AddCardFragmentDialogArgs(maxNum).let {
            AddGameCardFrameFragmentDialog.newInstance(it)
        }.show(fragment.childFragmentManager, "AddGameCardFrameFragmentDialog")
    }

    /**
     * 打开帖子详情
     *
     * @param fragment 源 Fragment
     * @param postId 帖子ID
     */
    fun openPostDetail(
        fragment: Fragment,
        postId: String,
        postType: String?,
        postTypeValue: PostTag? = null,
        needCheck: String? = null,
        isOGLogin: String? = null,
        taskKey: Long = 0L
    ) {
        // The post page with likes, comments and the author's delete (the graph's postDetail); a
        // feed post has no game, and needCheck is the comment to show.
        NavigationHelper.navigate(
            fragment,
            R.id.postDetail,
            PostDetailFragmentArgs(postId, "", commentId = needCheck).toBundle()
        )
    }

    /**
     * 显示帖子规则对话框
     *
     * @param fragment 源 Fragment
     */
    fun showPostRuleDialog(fragment: Fragment) {
        // Shows the rule dialog with no arguments and registers no result listener here, unlike
        // requestPostRule.
        PostRuleDialog().show(fragment.childFragmentManager, "PostRuleDialog")
    }

    /**
     * 请求用户同意帖子规则，已同意时直接回调
     *
     * @param fragment 源 Fragment
     * @param callback 回调函数
     */
    fun requestPostRule(fragment: Fragment, callback: (Boolean) -> Unit) {
        val playerCache = GlobalContext.get().get<ServiceProvider>().playerCache
        // A user who has already agreed gets the callback synchronously with true and sees no
        // dialog.
        if (playerCache.hasReadCommunityRule) {
            callback(true)
        } else {
            // Registered before the dialog is shown so its result is not missed. Binding to
            // viewLifecycleOwner requires the fragment's view to exist and removes the listener
            // when that view is destroyed.
            fragment.childFragmentManager.setFragmentResultListener(
                "PostRuleDialog",
                fragment.viewLifecycleOwner
            ) { requestKey, result ->
                onPostRuleResult(callback, fragment, requestKey, result)
            }
            val dialog = PostRuleDialog()
            // Sets the boolean "PostRuleDialog" to true in the dialog's arguments; the same string
            // is also the fragment tag and the result key listened on above.
            dialog.arguments = bundleOf("PostRuleDialog" to true)
            dialog.show(fragment.childFragmentManager, "PostRuleDialog")
        }
    }

    /**
     * 发布帖子，返回是否已开始发布及失败原因
     */
    fun uploadPost(
        fragment: Fragment,
        extraData: ResIdBean,
        needCheck: Boolean = true,
        taskKey: String? = null,
        mediaList: List<PostMediaResource>? = null,
        gameList: List<PostCardInfo>? = null,
        tagList: List<PostTag>? = null,
        fromGameId: String? = null,
        navArgs: String? = null,
        postTypeValue: Int? = null,
        navOptions: NavOptions? = null,
        customTag: Boolean = false,
        isClose: String? = null,
        isPlay: Boolean = false,
        isOGLogin: Boolean = false,
        bundle: Bundle? = bundleOf(),
        designCard: PostUgcDesignCard? = null,
        postType: String? = null
    ): Pair<Boolean, String?> {
        // Returns a started flag and a reason; a detached fragment fails at once without any
        // toast.
        if (!fragment.isAttached) {
            return Pair(false, "fragment unavailable")
        }
        val publishPostInteractor = GlobalContext.get().get<PublishPostInteractor>()
        // One upload at a time: while the interactor refuses, the user sees the uploading toast,
        // plus fromGameId as a second toast when it is non-empty, and no check runs.
        if (!publishPostInteractor.canPublish()) {
            fragment.showToastResId(ResourceIds.postUploading)
            fromGameId?.takeIf { it.isNotEmpty() }?.let { ToastUtil.showToast(fragment.requireContext(), it) }
            return Pair(false, "The last post is being uploaded")
        }

        // 发布前检查，结果回调后继续
        PostPublishCheck.start(fragment, 1) { publishAction ->
            publishPostDeferred(
                fromGameId,
                needCheck,
                fragment,
                taskKey,
                mediaList,
                gameList,
                tagList,
                customTag,
                navArgs,
                extraData,
                postTypeValue,
                isClose,
                isPlay,
                isOGLogin,
                bundle,
                designCard,
                postType,
                navOptions,
                publishAction,
            )
        }

        // True only means the check was started; the page, toast or rule dialog follow later from
        // its callback. That callback passes by position, so fromGameId becomes the toast text and
        // needCheck becomes checkRule, where the default true may ask for the rules. Likewise
        // taskKey becomes content, customTag becomes needCheck, navArgs becomes fromGameId, bundle
        // becomes navArgs and postType becomes postTypeExtra.
        return Pair(true, null)
    }

    /**
     * Tracks the topic click with fromId as source, the tag's id, and postType in the postid slot,
     * then opens the topic page with the tag as Mavericks args.
     */
    fun openTopicDetail(fragment: Fragment, tag: PostTag, fromId: String, postType: String?) {
        EventTracker.track(AnalyticsEvents.C_EVENT_COMMUNITY_TOPIC_CLICK, HashMap<String, Any>().also {
            putPostAnalytics(fromId, tag, postType, it)
        })
        NavigationHelper.navigate(
            fragment,
            R.id.topicDetail,
            TopicDetailTabFragmentArgs(tag).asMavericksArgs()
        )
    }

    fun openHomeTab(fragment: Fragment) {
        NavigationHelper.navigate(fragment, R.id.homeTab)
    }
}
