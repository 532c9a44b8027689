/*
 * Holds the state of the post editor screen and turns user actions into new copies of
 * PublishPostState. Most public methods read the current state with withState, then either write a
 * copied state with setState or start a suspend call with execute, whose Async result a private
 * reducer folds back into the state. Publishing takes two steps: submitPost tracks the click and
 * loads muteStatus, then validateAndPublish builds a PostPublish and hands it to
 * publishRepository. Several one-shot signals are stored as (code, elapsedRealtime) pairs so that
 * repeating the same code still makes a new state. Role outfit data is parsed from JSON kept in
 * settings in several methods.
 */
package com.talrotix.gpark.ui.post.v2

import android.content.ComponentCallbacks
import android.os.SystemClock
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.cache.local.AppDataStore
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.data.model.account.PrivacySwitch
import com.talrotix.gpark.data.model.editor.RoleData
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PostMomentCard
import com.talrotix.gpark.data.model.post.PostPublish
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PostUgcDesignCard
import com.talrotix.gpark.data.model.post.TopicBean
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import app.lifecycle2.getMediaPath
import app.lifecycle2.removeItem
import mgs.interactor.AccountStore
import mgs.interactor.PublishPostInteractor
import app.util2.GsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2
import org.koin.android.ext.android.get
import analytics.resid.ResIdMapBuilder
import resource.StringIds
import app.data.base.dataOrNull

/**
 * Built only through the companion factory, which resolves all four dependencies from Koin.
 */
class PublishPostViewModel(
    state: PublishPostState,
    private val postRepository: GparkApi,
    private val settings: AppDataStore,
    private val userRepository: AccountStore,
    private val publishRepository: PublishPostInteractor
) : BaseViewModel<PublishPostState>(state) {

    /**
     * The last query given to searchTags. The tag result reducers read it when a request completes
     * and drop the result if the query has since become empty, so a late response cannot refill a
     * cleared list.
     */
    private var title: String = ""

    init {
        // A draft is restored only when the screen opens with empty state and the interactor
        // reports that its last publish failed, so the user can retry without retyping.
        val publishPost = publishRepository.getCurrentPost()
        if (state.isEmpty() && publishRepository.isFailed() && publishPost != null) {
            setState { applyPublish(publishPost, this) }
        }
    }

    /**
     * Restores content, media, games, community tags and outfits only. Moments, ugcDesigns,
     * extraInfo and tags keep the values already in state.
     */
    private fun applyPublish(publishPost: PostPublish, state: PublishPostState) = state.copy(
        content = publishPost.content,
        medias = publishPost.medias,
        games = publishPost.games,
        communityTagList = publishPost.communityTagList,
        outfits = publishPost.styleCardList
    )

    /**
     * Reads the current state so searchTags can take recommendTopicPage for paging.
     */
    fun fetchTags(title: String) {
        withState {
            this@PublishPostViewModel.searchTags(this@PublishPostViewModel, title, it)
        }
    }

    private fun searchTags(viewModel: PublishPostViewModel, title: String, state: PublishPostState)  {
        viewModel.title = title
        if (title.isEmpty()) {
            // An empty query still goes through execute, so randomTags becomes Loading and then a
            // Success of an empty list, which clears earlier suggestions.
            suspend { emptyList<PostTag>() }.execute { applyTagsResult(this, it) }
            return
        }
        // A bare "#" pages through random tags, 10 per request, starting at state.recommendTopicPage. Any
        // other query has every '#' removed first, so "#abc#" searches "abc".
        if (title == "#") {
            viewModel.postRepository.fetchRandomTags(10, state.recommendTopicPage)
                .execute(retainValue = PublishPostState::randomTags) {
                    applyHashtagSearchResult(viewModel, this, it)
                }
            return
        }
        viewModel.postRepository.searchTags(title.replace("#", ""))
            .execute(retainValue = PublishPostState::randomTags) {
                applyTagSearchResult(viewModel, this, it)
            }
    }

    /**
     * outfitCallback pairs a result code (0 loaded, 1001 no role data, 1002 try-on not allowed) with
     * elapsedRealtime. The time makes a repeat of the same code compare unequal to the previous
     * state.
     */
    private fun applyOutfitLoaded(time: Long, state: PublishPostState): PublishPostState {

        return state.copy(
            outfitCallback = 0 to time
        )
    }

    private fun applyOutfitLoadFailed(time: Long, state: PublishPostState): PublishPostState {

        return state.copy(
            outfitCallback = 1001 to time
        )
    }

    private fun applyTryOnUnavailable(time: Long, state: PublishPostState): PublishPostState {
        return state.copy(
            outfitCallback = 1002 to time
        )
    }

    /**
     * outfitGuideCallback moves through steps: a negative value means not checked yet, 0 not
     * shown, 1 shown after the delay in checkShareOutfitGuide, 2 from the dismiss delay, 3 from
     * the hide delay, and 4 from clearPublishingState.
     */
    private fun applyShareOutfitGuideShown(state: PublishPostState, result: Async<*>): PublishPostState = if (result is Success<*>) {
        state.copy(
            outfitGuideCallback = 1
        )
    } else state

    /**
     * Setting 0 makes the negative check in checkShareOutfitGuide return early, so the guide check
     * does not run again for this state.
     */
    private fun clearShareOutfitGuide(state: PublishPostState): PublishPostState = state.copy(
        outfitGuideCallback = 0
    )

    /**
     * Only tracks and loads muteStatus; the post itself is sent by validateAndPublish.
     */
    fun submitPost(resId: ResIdBean) {
        withState {
            trackAndSubmitPost(resId, this@PublishPostViewModel, it)
        }
    }

    private fun trackAndSubmitPost(resId: ResIdBean, viewModel: PublishPostViewModel, state: PublishPostState) {

        // Ignores repeat taps while the mute check is in flight. This method only tracks the
        // event and checks whether the user is muted; publishing happens in validateAndPublish.
        if (state.muteStatus is Loading) return
        // Tag names and game ids are joined with commas, for example tags a and b give "a,b". A
        // null list gives an empty string.
        val tagListText = state.tags?.map { it.tagName }?.joinToString(",") ?: ""
        val gameCardListText = state.games?.map { it.gameId }?.joinToString(",") ?: ""
        val event = AnalyticsEvents.C_EVENT_CLICK_PUBLISH_SEND
        val params = ResIdMapBuilder.buildParams(resId)
        val image = state.medias?.count { it.isImage } ?: 0
        val videoCount = state.medias?.count { it.isVideo } ?: 0
        // Only the first tag's name is sent; it is empty when there are no tags.
        val tag = state.tags?.firstOrNull()
        val mediaIds = tag?.tagName ?: ""
        // game_amount counts only supported cards, while game_card_list lists the id of every
        // card.
        val gameCardCount = state.games?.count { it.isSupported } ?: 0
        val map = mutableMapOf<String, Any>(
            "image" to image,
            "video" to videoCount,
            "tag" to mediaIds,
            "game_amount" to gameCardCount,
            "tag_list" to tagListText,
            "game_card_list" to gameCardListText
        )
        state.extraInfo?.templateId?.let {
            map["templateid"] = it
        }
        state.extraInfo?.showCategoryId?.let {
            map["show_categoryid"] = it
        }
        // momentvideo is 0 only when the post comes from a moment and the video-feed sync is
        // selected; otherwise it is 1.
        map["momentvideo"] = if (state.isFromMoment && state.syncVideoFeedSelected) 0 else 1
        EventTracker.track(event, *(params + map).toList().toTypedArray())
        // execute sets muteStatus to Loading first, and the Loading check at the top of this
        // method then ignores taps until the call ends.
        viewModel.postRepository.getUserMuteStatus().execute { copy(muteStatus = it) }
    }

    fun delayShareOutfitGuideDismiss(userOperate: Boolean) {
        // With userOperate false there is no wait, so the step moves from 1 to 2 at once; with
        // true it waits 3.3 s. The step changes only if it is still 1, so a hide that happened in
        // between is kept.
        suspend {
            if (userOperate) delay(3300L)
        }.execute { applyShareGuideResult(this, it) }
    }

    /**
     * Requires both a completed delay and step 1; any other step, or a result that is not Success,
     * returns the state unchanged.
     */
    private fun applyShareGuideResult(state: PublishPostState, result: Async<*>): PublishPostState {
        if (result is Success<*> &&
            state.outfitGuideCallback == 1
        ) {
            return state.copy(outfitGuideCallback = 2)
        }
        return state
    }

    private fun applyShareGuideHide(state: PublishPostState, result: Async<*>): PublishPostState {
        if (result is Success<*>) {
            return state.copy(outfitGuideCallback = 3)
        }
        return state
    }

    fun delayShareOutfitGuideHide() {
        // After 150 ms it sets step 3 whatever the current step is.
        suspend { delay(150L) }.execute { applyShareGuideHide(this, it) }
    }

    fun setRandomTags(titleIndex: Int) {
        // randomTagsEvent pairs the chosen index with elapsedRealtime, so choosing the same index
        // twice still gives a new state.
        val time = SystemClock.elapsedRealtime()
        setState { applyRandomTags(titleIndex, time, this) }
    }

    private fun applyTagsResult(state: PublishPostState, result: Async<List<PostTag>>) = state.copy(
        randomTags = result
    )

    /**
     * The page counter moves forward only on Success, so a failed page is asked for again next
     * time. For example, if page 3 succeeds, the next "#" query asks for page 4. If the query was
     * cleared meanwhile, nothing changes.
     */
    private fun applyHashtagSearchResult(
        viewModel: PublishPostViewModel,
        state: PublishPostState,
        result: Async<List<PostTag>>
    ): PublishPostState {

        return if (
            viewModel.title.isEmpty()) {
            state
        } else {
            state.copy(
                randomTags = result,
                recommendTopicPage = if (result is Success<*>) state.recommendTopicPage + 1 else state.recommendTopicPage
            )
        }
    }

    /**
     * Same empty-query guard as the "#" case, but with no paging.
     */
    private fun applyTagSearchResult(
        viewModel: PublishPostViewModel,
        state: PublishPostState,
        result: Async<List<PostTag>>
    ): PublishPostState {

        return if (
            viewModel.title.isEmpty()) {
            state
        } else {
            state.copy(randomTags = result)
        }
    }

    private fun applyRandomTags(index: Int, time: Long, state: PublishPostState): PublishPostState {

        return state.copy(
            randomTagsEvent = index to time
        )
    }

    fun addGameCard(gameCard: PostCardInfo) {
        setState { addGameCard(gameCard, this) }
    }

    private fun addGameCard(gameCard: PostCardInfo, state: PublishPostState): PublishPostState {

        return state.copy(games = removeItem(state.games, -1, gameCard))
    }

    fun addMediaResource(mediaResource: PostMediaResource) {
        setState { addMediaResource(mediaResource, this) }
    }

    private fun addMediaResource(mediaResource: PostMediaResource, state: PublishPostState): PublishPostState {

        return state.copy(medias = removeItem(state.medias, -1, mediaResource))
    }

    fun setGameCards(gameCards: List<PostCardInfo>) {
        setState { setGameCards(gameCards, this) }
    }

    /**
     * Replaces the whole game list; passing null removes all cards.
     */
    private fun setGameCards(gameCards: List<PostCardInfo>?, state: PublishPostState): PublishPostState {

        return state.copy(games = gameCards)
    }

    fun validateAndPublish(resId: ResIdBean) {
        withState {
            validateAndPublish(this@PublishPostViewModel, resId, it)
        }
    }

    private fun validateAndPublish (viewModel: PublishPostViewModel, resId: ResIdBean, state: PublishPostState) {
        // Moments are sent only when the post comes from a moment, sync is selected and moments
        // exist; otherwise an empty list is sent. This matches the boolean passed below.
        val ugcMoments = if (!state.isFromMoment || !state.syncVideoFeedSelected || state.moments.isNullOrEmpty()) {
            emptyList<PostMomentCard>()
        } else state.moments

        // Null content is sent as an empty string. The PostPublish built by validate is passed
        // with resId to the interactor, whose state isPublishing and the init restore read.
        viewModel.publishRepository.launchPublishPost(
            PostPublish.validate(
                state.content ?: "",
                state.medias,
                state.games,
                state.communityTagList,
                state.outfits,
                state.extraInfo,
                ugcMoments,
                state.isFromMoment && state.syncVideoFeedSelected,
                state.ugcDesigns
            ),
            resId
        )
    }

    fun setUgcDesign(card: PostUgcDesignCard) {
        // Replaces any earlier design, so the list holds at most one card.
        setState { copy(ugcDesigns = listOf(card)) }
    }

    /**
     * The text is stored in content, which validatePost measures and the publish sends.
     */
    fun setTitleAction(title: String) {
        setState { applyTitle(title, this) }
    }

    /**
     * Null media counts as no video.
     */
    fun hasVideoMedia(state: PublishPostState): Boolean {

        return state.medias?.any { it.isVideo } ?: false
    }

    private fun applyTitle(title: String, state: PublishPostState) = state.copy(
        content = title
    )

    fun clearPublishingState() {
        setState { applyPublishingState(this) }
    }

    private fun applyPublishingState(state: PublishPostState): PublishPostState {
        return state.copy(
            outfitGuideCallback = 4
        )
    }

    fun loadOutfitAction() {
        withState {
            loadOutfitOrRoleData(this@PublishPostViewModel, it)
        }
    }

    /**
     * All outcomes share one timestamp. If outfits already exist, it tracks action 2 and sets code
     * 0. If no role data can be parsed, it sets 1001. If role data exists but the user cannot try
     * on, it sets 1002. Otherwise it builds outfits from the role and sets code 0.
     */
    private fun loadOutfitOrRoleData(viewModel: PublishPostViewModel, state: PublishPostState) {

        val time = SystemClock.elapsedRealtime()

        if (state.outfits != null) {
            viewModel.trackTryOnEvent(tryonthis = 2, shareStatus = -1)
            viewModel.setState { applyOutfitLoaded(time, this) }
        } else {

            // Role data is stored as JSON in settings. Blank or unparsable text counts as absent,
            // and the parse error is logged.
            val roleData = viewModel.settings.idStoreGroup.roleData?.let {
                try {
                    if (!it.isBlank()) {
                        GsonUtil.gson.fromJson(it, RoleData::class.java)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Logger2.log(e)
                    null
                }
            }

            if (roleData == null) {

                viewModel.setState { applyOutfitLoadFailed(time, this) }
            } else {

                // A null user counts as not allowed, because the check needs canTryOn() to be
                // true.
                val userInfo = viewModel.userRepository.userInfo.value as MetaUserInfo?

                if (userInfo?.canTryOn() == true) {
                    viewModel.trackTryOnEvent(tryonthis = 1, shareStatus = 0, shareId = roleData.roleId)
                    val postOutfits = roleData.toPostOutfits()
                    viewModel.setState { copy(outfitCallback = 0 to time, outfits = postOutfits) }
                } else {

                    viewModel.setState { applyTryOnUnavailable(time, this) }
                }
            }
        }
    }

    fun toggleShareAction() {
        withState {
            toggleShareState(this@PublishPostViewModel, it)
        }
    }

    /**
     * Flipping syncVideoFeedSelected changes the momentvideo tracking value, whether moments are
     * published, and the video check in validatePost.
     */
    private fun toggleShareState(viewModel: PublishPostViewModel, state: PublishPostState) {
        viewModel.setState { applyToggledShare(state, this) }
    }

    private fun applyToggledShare(state: PublishPostState, it: PublishPostState): PublishPostState = it.copy(
        syncVideoFeedSelected = !state.syncVideoFeedSelected
    )

    /**
     * A shareStatus of -1 sends an empty reason, and a null shareId sends an empty shareid. For
     * example, (2, -1) sends action "2" and reason "".
     */
    fun trackTryOnEvent(tryonthis: Int, shareStatus: Int, shareId: String? = null) {
        val event = AnalyticsEvents.EVENT_COMMUNITY_TRYON_CLICK

        EventTracker.trackPairs(event,
            "action" to tryonthis.toString(),
            "shareid" to (shareId ?: ""),
            "reason" to if (shareStatus == -1) "" else shareStatus.toString()
        )
    }

    fun appendMediaResources(mediaList: List<LocalMedia>?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Media whose path cannot be resolved are dropped. The last argument joins one timestamp
        // with the index, giving T-0, T-1 and so on, so items picked together get distinct values.
        val resources = mediaList?.mapIndexedNotNull { index, media ->
            getMediaPath(media)?.let { path ->
                PostMediaResource(
                    PostMediaResource.mimeTypeToResourceType(media.mimeType),
                    "",
                    null,
                    media.width,
                    media.height,
                    path,
                    "$currentTimeMillis-$index"
                )
            }
        }
        setState { appendMediaResources(resources, this) }
    }

    private fun appendMediaResources(mediaList: List<PostMediaResource>?, state: PublishPostState): PublishPostState {

        // Null or empty input leaves media unchanged. Otherwise the new items are appended, or
        // they become the whole list when media was null.
        return state.copy(medias = if (mediaList.isNullOrEmpty()) state.medias else state.medias?.plus(mediaList) ?: mediaList)
    }

    /**
     * Has no tracking and no canTryOn check. When role data is missing, nothing changes.
     */
    fun loadRoleOutfits() {
        val roleData = settings.idStoreGroup.roleData?.let {
            try {
                if (!it.isBlank()) {
                    GsonUtil.gson.fromJson(it, RoleData::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.log(e)
                null
            }
        }
        roleData?.toPostOutfits()?.let { postOutfits ->
            val time = SystemClock.elapsedRealtime()
            setState { copy(outfitCallback = 0 to time, outfits = postOutfits) }
        }
    }

    /**
     * Unlike loadOutfitOrRoleData, this replaces existing outfits. Missing role data only tracks
     * action 0 with reason 2 and leaves the state as it was.
     */
    fun tryOnRoleOutfits() {
        val roleData = settings.idStoreGroup.roleData?.let {
            try {
                if (!it.isBlank()) {
                    GsonUtil.gson.fromJson(it, RoleData::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.log(e)
                null
            }
        }
        if (roleData == null) {
            trackTryOnEvent(tryonthis = 0, shareStatus = 2)
        } else {
            val time = SystemClock.elapsedRealtime()
            val userInfo = userRepository.userInfo.value as MetaUserInfo?
            if (userInfo?.canTryOn() == true) {
                trackTryOnEvent(tryonthis = 1, shareStatus = 0, shareId = roleData.roleId)
                val postOutfits = roleData.toPostOutfits()
                setState { copy(outfitCallback = 0 to time, outfits = postOutfits) }
            } else {
                setState { applyTryOnUnavailable(time, this) }
            }
        }
    }

    fun setTopicTags(tags: List<TopicBean>) {
        setState { applyTopicTags(tags, this) }
    }

    private fun applyTopicTags(tags: List<TopicBean>, state: PublishPostState): PublishPostState {

        // Removes every "#" from each topic's name by changing the passed objects in place, before
        // they are stored.
        tags.map { it.tagName = it.tagName.replace("#", "") }

        return state.copy(communityTagList = tags)
    }

    /**
     * Reads the interactor's publishing flag, not the screen state.
     */
    fun isPublishEnabled(): Boolean = !isPublishing()

    /** 1 after the media permission was granted (the picker opens), 2 after it was denied. */
    fun onPermissionResult(code: Int) {
        val time = SystemClock.elapsedRealtime()
        setState { copy(permissionCallback = code to time) }
    }

    /** The user declined or cancelled the outfit: it leaves the post. */
    fun resetOutfit(tryOn: Int, shareStatus: Int) {
        trackTryOnEvent(tryonthis = tryOn, shareStatus = shareStatus)
        setState { copy(outfits = null) }
    }

    fun isPublishing(): Boolean {
        return publishRepository.isPublishing()
    }

    /**
     * Checks run in order and the first failure wins: content shorter than 10 characters (null
     * counts as 0), then video mode without a video, then moment sync without any video. For
     * example, 9 characters with a video give contentTooShort. Passing returns (true, 0).
     */
    fun validatePost(state: PublishPostState, args: PublishPostFragmentArgs): Pair<Boolean, Int> {

        return if ((state.content?.length ?: 0) < 10) {
            return Pair(false, StringIds.contentTooShort)
        } else if (args.isPublishVideo && !hasVideoMedia(state)) {
            return Pair(false, StringIds.videoRequired)
        } else if (state.isFromMoment && state.syncVideoFeedSelected && (state.medias == null || state.medias?.isEmpty() == true || (state.medias?.count {
                it.isVideo
            } ?: 0) <= 0)
        ) {
            return Pair(false, StringIds.syncVideoRequired)
        } else {
            return Pair(true, 0)
        }
    }

    /**
     * Unlike tryOnRoleOutfits, this skips the canTryOn check and also turns the privacy switch on
     * through the API.
     */
    fun enableTryOn() {
        val roleData = settings.idStoreGroup.roleData?.let {
            try {
                if (!it.isBlank()) {
                    GsonUtil.gson.fromJson(it, RoleData::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.log(e)
                null
            }
        }
        if (roleData != null) {
            trackTryOnEvent(tryonthis = 1, shareStatus = 0, shareId = roleData.roleId)
            val postOutfits = roleData.toPostOutfits()
            val time = SystemClock.elapsedRealtime()
            setState { copy(outfitCallback = 0 to time, outfits = postOutfits) }
        } else {
            trackTryOnEvent(tryonthis = 0, shareStatus = 2)
        }
        // Runs whether or not role data existed. The local account flag changes only when the
        // request succeeds and returns true.
        viewModelScope.launch {
            val result = postRepository.updatePrivacySwitch(PrivacySwitch(true))
            if (result.isSuccess() && result.dataOrNull() == true) {
                userRepository.updatePrivacySwitch(true, updateLocal = true)
            }
        }
    }

    fun checkShareOutfitGuide() {
        withState {
            checkShareOutfitGuide(this@PublishPostViewModel, it)
        }
    }

    /**
     * After 300 ms delayKeyboard becomes true only when it was false. Both true and null become
     * false. The Job is returned so the caller can cancel it before the delay ends.
     */
    fun delayKeyboard(): Job {

        // The caller gets the Job so it can cancel the delayed update.
        return viewModelScope.launch {
            delay(300L)
            setState {
                copy(
                    delayKeyboard = delayKeyboard == false
                )
            }
        }
    }

    /**
     * The stored first-time flag is cleared at once, before the 1 s delay, so later checks go
     * straight to step 0 even if this delay never completes.
     */
    private fun checkShareOutfitGuide(viewModel: PublishPostViewModel, state: PublishPostState) {
        // The guide is only checked while its status is still negative (unset).
        if (state.outfitGuideCallback >= 0) return

        if (viewModel.settings.idStoreGroup.isFirstPostShareOutfit) {
            viewModel.settings.idStoreGroup.isFirstPostShareOutfit = false
            suspend {
                delay(1000L)
            }.execute { applyShareOutfitGuideShown(this, it) }
        } else {
            viewModel.setState { clearShareOutfitGuide(this) }
        }
    }

    /**
     * Each repository is resolved from Koin through the Android component, and the state passed in
     * becomes the starting state.
     */
    companion object : KoinViewModelFactory<PublishPostViewModel, PublishPostState>() {
        override fun create(androidContext: ComponentCallbacks, vmContext: ViewModelContext, state: PublishPostState): PublishPostViewModel {
            return PublishPostViewModel(
                state,
                postRepository = androidContext.get(),
                settings = androidContext.get(),
                userRepository = androidContext.get(),
                publishRepository = androidContext.get()
            )
        }
    }
}
