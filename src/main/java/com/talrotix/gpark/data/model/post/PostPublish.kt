/*
 * PostPublish holds a post draft: text, media, game cards, topics, style, plot and clothes cards,
 * plus a source code and sync flag. The companion's validate builds a draft by trimming content
 * and filtering and capping media, games and outfits, and it derives source from PublishPostExtra.
 * A draft becomes a placeholder feed item (toPublishFeed) while it is sent, and a server request
 * (toPublishPostRequest). Parceling is written by hand, so writeToParcel and CREATOR must read and
 * write the same fields in the same order, each with the same presence flags.
 */
package com.talrotix.gpark.data.model.post

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.api.GparkApi
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.data.model.user.MetaUserInfo
import org.koin.core.context.GlobalContext
import app.post.PublishPostExtra
import kotlinx.parcelize.parcelableCreator
import com.talrotix.gpark.R

/**
 * Immutable draft. Every list is nullable, and the parcel format keeps null apart from empty: flag
 * 0 means null, while flag 1 followed by size 0 means an empty list.
 */
data class PostPublish(
    val content: String = "",
    val medias: List<PostMediaResource>? = null,
    val games: List<PostCardInfo>? = null,
    val communityTagList: List<TopicBean>? = null,
    val postId: String? = null,
    val source: Int?,
    val styleCardList: List<PostStyleCard>? = null,
    val localExistTags: List<PostTag>? = null,
    val plotCardList: List<PostMomentCard>? = null,
    val syncVideoFeed: Boolean? = null,
    val clothesCardList: List<PostUgcDesignCard>? = null,
) : Parcelable {

    companion object {

        /**
         * Upper bound on images kept by validateMedias; the cap counts only items that survive the
         * support and existence filter.
         */
        const val MAX_IMG_COUNT = 9

        const val MAX_VIDEO_COUNT = 1

        /**
         * Cap applied by validateGames after invalid cards are removed.
         */
        const val MAX_GAME_COUNT = 3

        /**
         * Cap applied by validateOutfits; only the first valid style card is kept.
         */
        const val MAX_OUTFIT_COUNT = 1

        /**
         * Cap applied by validateUgcDesigns.
         */
        const val MAX_UGC_DESIGN_COUNT = 1

        /**
         * Lower bound enforced by check; it is also passed as the format argument of the tip
         * string.
         */
        const val MIN_LETTER_COUNT = 10

        // Max char count 1000
        const val MAX_LETTER_COUNT = 1000

        /**
         * Source codes are sent as-is in the request; getSource only produces SOURCE_AVATAR,
         * SOURCE_VIDEO or null.
         */
        const val SOURCE_COMMUNITY = 1

        const val SOURCE_VIDEO = 2

        const val SOURCE_AVATAR = 3

        /**
         * communityTagList, plotCardList, syncVideoFeed and clothesCardList pass through
         * unchanged; postId and localExistTags keep their null defaults. A null content becomes
         * "".
         */
        fun validate(
            content: String? = "",
            medias: List<PostMediaResource>?,
            games: List<PostCardInfo>?,
            communityTagList: List<TopicBean>?,
            styleCardList: List<PostStyleCard>?,
            publishPostParams: PublishPostExtra?,
            plotCardList: List<PostMomentCard>?,
            syncVideoFeed: Boolean?,
            clothesCardList: List<PostUgcDesignCard>?,
        ) = PostPublish(
            content = validateContent(content) ?: "",
            medias = validateMedias(medias),
            games = validateGames(games),
            communityTagList = communityTagList,
            source = getSource(publishPostParams),
            styleCardList = validateOutfits(styleCardList),
            plotCardList = plotCardList,
            syncVideoFeed = syncVideoFeed,
            clothesCardList = clothesCardList
        )

        /**
         * Truncates by UTF-16 code units, so a 1005-char text keeps its first 1000; null and
         * shorter text are returned as they are.
         */
        fun validateContent(content: String?): String? {
            if (content != null && content.length > MAX_LETTER_COUNT) {
                return content.substring(0, MAX_LETTER_COUNT)
            }
            return content
        }

        /**
         * Returns null, not an empty list, for null or empty input. The key stamp defaults to the
         * current time and becomes the prefix of every surviving item's key.
         */
        fun validateMedias(medias: List<PostMediaResource>?, key: Long = System.currentTimeMillis()): List<PostMediaResource>? {
            if (medias.isNullOrEmpty()) {
                return null
            }
            // The Context comes from the Koin global container, which must already be started.
            val context = GlobalContext.get().get<Context>()
            // 提取下资源类型
            return medias.map {
                val lPath = it.localPath
                when {
                    // Items of unknown type with a local path are probed on disk to fill type,
                    // width and height; if probing throws, the item is kept unchanged and then
                    // meets the filter below.
                    it.isUnknown && !lPath.isNullOrBlank() -> {
                        runCatching {
                            val localMedia = LocalMedia.generateLocalMedia(context, lPath)
                            it.copy(
                                resourceType = PostMediaResource.mimeTypeToResourceType(localMedia.mimeType),
                                resourceWidth = localMedia.width,
                                resourceHeight = localMedia.height,
                            )
                        }.getOrElse { _ ->
                            it
                        }
                    }
                    // Supported items with a missing or non-positive dimension take both values
                    // from size, where first is width and second is height.
                    it.isSupported && (it.resourceWidth <= 0 || it.resourceHeight <= 0) -> {
                        val size = it.size
                        it.copy(
                            resourceWidth = size.first,
                            resourceHeight = size.second,
                        )
                    }
                    else -> it
                }
            }.filter {
                // 网络地址|本地地址
                it.isSupported && (it.isNetResource || it.localExist)
            }.run {
                // 选择了视频，只能发布一个视频
                val video = firstOrNull { it.isVideo }
                // A video wins over everything: only the first video is kept and all images are
                // dropped. "\$0" is a literal dollar sign, so key 1000 gives "1000-$0". Without a
                // video, up to 9 items get keys "1000-0" through "1000-8".
                if (video != null) listOf(video.copy(key = "$key-\$0")) else take(MAX_IMG_COUNT).mapIndexed { index, postMediaResource ->
                    postMediaResource.copy(key = "$key-${index}")
                }
            }
        }

        /**
         * Keeps only network resources; null stays null. The request path uses this to drop media
         * that exist only on the device.
         */
        fun filterEmptyUrl(medias: List<PostMediaResource>?): List<PostMediaResource>? {
            return medias?.filter { it.isNetResource }
        }

        /**
         * Unlike validateMedias, an empty list stays empty rather than becoming null.
         */
        fun validateGames(games: List<PostCardInfo>?): List<PostCardInfo>? {
            if (games == null) {
                return null
            }
            return games.filter {
                it.isSupported && !it.gameId.isNullOrBlank() && !it.packageName.isNullOrBlank()
            }.take(MAX_GAME_COUNT)
        }

        /**
         * A style card needs both roleId and wholeBodyImage; null input stays null.
         */
        fun validateOutfits(outfits: List<PostStyleCard>?): List<PostStyleCard>? {
            if (outfits == null) {
                return null
            }
            return outfits.filter {
                it.isSupported && !it.roleId.isNullOrBlank() && !it.wholeBodyImage.isNullOrBlank()
            }.take(MAX_OUTFIT_COUNT)
        }

        // 过滤空的Tag
        fun validateTags(tags: List<PostTag>?): List<PostTag>? {
            // No cap here; a tag with id 0 or a blank name is removed.
            if (tags == null) {
                return null
            }
            return tags.filter {
                it.tagId != 0L && !it.tagName.isNullOrBlank()
            }
        }

        // 过滤空的UgcDesign
        fun validateUgcDesigns(items: List<PostUgcDesignCard>?): List<PostUgcDesignCard>? {
            // Null stays null; a design needs isSupported() and a non-blank itemId, then only the
            // first is kept.
            if (items == null) {
                return null
            }
            return items.filter {
                it.isSupported() && !it.itemId.isNullOrBlank()
            }.take(MAX_UGC_DESIGN_COUNT)
        }

        // 尝试补齐标签，两侧都有
        suspend fun fillTagsByApi(tags: List<PostTag>?): List<PostTag>? {
            // Null or empty input is returned without running validateTags.
            if (tags.isNullOrEmpty()) {
                return tags
            }
            // The network is used only when at least one tag lacks an id or a name; complete lists
            // skip straight to validateTags.
            return if (tags.any { it.tagId == 0L || it.tagName.isNullOrBlank() }) {
                runCatching {
                    GlobalContext.get().get<GparkApi>().run {
                        // Both lookup maps are built only from complete catalog entries; if ids or
                        // names repeat, associate keeps the last entry.
                        val allTags = fetchPostTags()
                        val idMap = allTags.filter { it.tagId != 0L && !it.tagName.isNullOrBlank() }.associate { it.tagId to it.tagName }
                        val nameMap = allTags.filter { it.tagId != 0L && !it.tagName.isNullOrBlank() }.associate { it.tagName to it.tagId }
                        tags.map { tag ->
                            tag.run {
                                when {
                                    // A name-only tag gets its id by name, so {0,"art"} against a
                                    // catalog entry {5,"art"} becomes {5,"art"}. An unmatched name
                                    // keeps id 0 and is dropped by validateTags.
                                    tagId == 0L && !tagName.isNullOrBlank() -> tag.copy(tagId = nameMap[tagName] ?: 0L)
                                    // An id-only tag gets its name by id; an unknown id gives a
                                    // null name, and validateTags then removes the tag.
                                    tagName.isNullOrBlank() && tagId != 0L -> tag.copy(tagName = idMap[tagId])
                                    else -> tag
                                }
                            }
                        }
                    }
                }.getOrDefault(tags).run {
                    validateTags(this)
                }
            } else {
                return validateTags(tags)
            }
        }


        /**
         * templateId is tested first, so params with a template and isPublishVideo=true yield
         * SOURCE_AVATAR (3). Null params yield null.
         */
        private fun getSource(params: PublishPostExtra?): Int? {
            return when {
                params?.templateId != null -> SOURCE_AVATAR
                params?.isPublishVideo == true -> SOURCE_VIDEO
                else -> null
            }
        }

        /**
         * Only content length is checked: 9 characters gives false plus the localized tip
         * formatted with 10, and media or cards cannot make a short text pass.
         */
        fun check(info: PostPublish): Pair<Boolean, String?> {
            return when {
                info.content.length < MIN_LETTER_COUNT -> false to GlobalContext.get().get<Context>().getString(R.string.publish_min_letter_tip, MIN_LETTER_COUNT)
                else -> true to null
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PostPublish> {
            // Fields are read in exactly the order writeToParcel writes them. For each list, a
            // flag int is read first, then a size, then that many items. Media and tags use
            // kotlinx.parcelize's parcelableCreator; the other types use their own CREATOR.
            override fun createFromParcel(parcel: Parcel) = PostPublish(
                content = parcel.readString().orEmpty(),
                medias = if (parcel.readInt() != 0) {
                    mutableListOf<PostMediaResource>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<PostMediaResource>().createFromParcel(parcel))
                        }
                    }
                } else null,
                games = if (parcel.readInt() != 0) {
                    mutableListOf<PostCardInfo>().apply {
                        repeat(parcel.readInt()) {
                            add(PostCardInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                communityTagList = if (parcel.readInt() != 0) {
                    mutableListOf<TopicBean>().apply {
                        repeat(parcel.readInt()) {
                            add(TopicBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                postId = parcel.readString(),
                source = if (parcel.readInt() != 0) parcel.readInt() else null,
                styleCardList = if (parcel.readInt() != 0) {
                    mutableListOf<PostStyleCard>().apply {
                        repeat(parcel.readInt()) {
                            add(PostStyleCard.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                localExistTags = if (parcel.readInt() != 0) {
                    mutableListOf<PostTag>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<PostTag>().createFromParcel(parcel))
                        }
                    }
                } else null,
                plotCardList = if (parcel.readInt() != 0) {
                    mutableListOf<PostMomentCard>().apply {
                        repeat(parcel.readInt()) {
                            add(PostMomentCard.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                syncVideoFeed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                clothesCardList = if (parcel.readInt() != 0) {
                    mutableListOf<PostUgcDesignCard>().apply {
                        repeat(parcel.readInt()) {
                            add(PostUgcDesignCard.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
            )

            override fun newArray(size: Int): Array<PostPublish?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order must mirror createFromParcel, so adding or reordering a field means changing
     * both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        if (medias == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(medias.size)
            medias.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (games == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(games.size)
            games.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (communityTagList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communityTagList.size)
            communityTagList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // writeString accepts null, so postId needs no flag of its own.
        parcel.writeString(postId)

        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(source)
        }

        if (styleCardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(styleCardList.size)
            styleCardList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (localExistTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(localExistTags.size)
            localExistTags.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (plotCardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(plotCardList.size)
            plotCardList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (syncVideoFeed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (syncVideoFeed) 1 else 0)
        }

        if (clothesCardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clothesCardList.size)
            clothesCardList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds an optimistic feed entry marked localPublishing with localId = time. Without a server
     * id it uses "local_not_post_<time>". Counters start at zero, uid is "" when there is no user,
     * and both timestamps take the current clock rather than time.
     */
    fun toPublishFeed(userInfo: MetaUserInfo?, time: Long): CommunityFeedInfo = CommunityFeedInfo(
        postId = postId ?: "local_not_post_$time",
        likeCount = 0,
        opinion = 0,
        commentCount = 0,
        topCommentList = null,
        uid = userInfo?.uuid ?: "",
        nickname = userInfo?.nickname,
        avatar = userInfo?.portrait,
        createTime = System.currentTimeMillis(),
        lastDiscussionTime = System.currentTimeMillis(),
        content = content,
        clickCount = 0,
        tagList = createPublishTags(),
        mediaList = medias,
        gameCardList = games,
        userStatus = null,
        top = false,
        shareCount = 0,
        styleCardList = styleCardList,
        localId = time,
        localPublishing = true,
        user = UserOfficialExtra(
            isOfficial = userInfo?.isOfficial == true,
            ootdPrivateSwitch = userInfo?.ootdPrivateSwitch ?: false
        ),
        communityTagList = communityTagList
    )

    /**
     * Each community topic reuses the localExistTags entry with the same name, or else becomes a
     * new PostTag with id 0. For example, topic "art" with no local match gives {0,"art"}.
     */
    private fun createPublishTags(): List<PostTag>? {
        return communityTagList?.map {
            // 尝试寻找已有tag信息，没有则创建
            localExistTags?.find { tag ->
                tag.tagName == it.tagName
            } ?: PostTag(tagId = 0L, tagName = it.tagName)
        }
    }

    /**
     * Media are copied without localPath and key, then reduced to network resources. Each game
     * card is sent as a media entry whose value is its gameId. tagList is always null, and a null
     * circleId becomes "".
     */
    fun toPublishPostRequest(circleId: String?): PublishPostRequest {
        return PublishPostRequest(
            circleId = circleId ?: "",
            content = content,
            contentParseVesrion = PublishPostRequest.VERSION_PLAIN_TEXT,
            mediaList = filterEmptyUrl(medias?.map { it.copy(localPath = null, key = null) }),
            gameCardList = games?.map {
                PostMediaResource(
                    resourceType = it.resourceType,
                    resourceValue = it.gameId,
                    cover = null,
                    gameId = it.gameId,
                )
            },
            tagList = null,
            communityTagList = communityTagList,
            styleCardList = styleCardList,
            plotCardList = plotCardList,
            source = source,
            syncVideoFeed = syncVideoFeed,
            clothesCardList = clothesCardList
        )
    }

    /**
     * Reapplies the content, media, game and outfit checks to a copy and keeps every other field.
     * Media keys are stamped again with the current time.
     */
    suspend fun validateByApi(): PostPublish {
        return copy(
            content = validateContent(content) ?: "",
            medias = validateMedias(medias),
            games = validateGames(games),
            styleCardList = validateOutfits(styleCardList)
        )
    }

}
