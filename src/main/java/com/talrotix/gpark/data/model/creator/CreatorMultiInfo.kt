/*
 * Models one section of the creator page as a row type plus the payload that type uses, and
 * converts it into the item classes the list shows. Companion builders create each section kind
 * from server data, take titles from string resources, and return null when a recommendation or
 * label list is empty. Callers test rvType through the is* properties, then call the matching to*
 * converter, which turns null titles and lists into empty ones.
 */
package com.talrotix.gpark.data.model.creator

import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.creator.label.UgcKolSpecificLabel
import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel
import app.resources.ResourceIds
import app.util2.ResourceStrings as ResourcesHolder

/**
 * Only the fields that suit rvType are set; the rest stay null.
 */
data class CreatorMultiInfo(
    val rvType: Int,
    val title: String? = null,
    val followCreatorList: List<KolCreatorInfo>? = null,
    val operationList: List<UniJumpConfig>? = null,
    val game: LabelCreatorUgcGame? = null,
    val gameList: List<CreatorUgcGame>? = null,
) {
    val isFlyWheel: Boolean get() = rvType == CreatorMultiType.TYPE_OPERATION_FLY_WHEEL
    val isBannerOperation: Boolean get() = rvType == CreatorMultiType.TYPE_OPERATION_BANNER
    val isRecommendCreatorList: Boolean get() = rvType == CreatorMultiType.TYPE_RECOMMEND_CREATOR
    val isUgcLabelTab: Boolean get() = rvType == CreatorMultiType.TYPE_ALL_UGC_GAME_SELECTOR
    /**
     * Also needs a game, so a labelled-game row built with a null game is not treated as one.
     */
    val isLabelUgcGame: Boolean get() = rvType == CreatorMultiType.TYPE_LABEL_UGC_GAME_ITEM && game != null

    /**
     * A null title becomes "" and a null list becomes empty, so the item never holds nulls.
     */
    fun toFollowedCreatorListInfo(): FollowedCreatorListInfo {
        return FollowedCreatorListInfo(
            title = title.orEmpty(),
            userList = followCreatorList.orEmpty()
        )
    }

    /**
     * Returns null when game is null, which matches isLabelUgcGame being false.
     */
    fun toUgcGameInfo(): AllCreatorUgcGameInfo? {
        return game?.let { AllCreatorUgcGameInfo(it) }
    }

    /**
     * Keeps rvType so followed and recommended UGC sections stay distinct after conversion.
     */
    fun toUgcListInfo(): CreatorUgcGameListInfo {
        return CreatorUgcGameListInfo(
            rvType = rvType,
            title = title.orEmpty(),
            gameList = gameList.orEmpty()
        )
    }

    /**
     * Keeps rvType, which the result uses as its view type and to choose its category.
     */
    fun toOperationListInfo(): CreatorOperationListInfo {
        return CreatorOperationListInfo(
            rvType = rvType,
            operationList = operationList.orEmpty()
        )
    }

    companion object {
        /**
         * 构建运营飞轮
         */
        fun buildFlyWheelInfo(list: List<UniJumpConfig>?): CreatorMultiInfo {
            return CreatorMultiInfo(CreatorMultiType.TYPE_OPERATION_FLY_WHEEL, operationList = list)
        }

        /**
         * 构建已关注创作者
         */
        fun buildFollowedUserInfo(list: List<KolCreatorInfo>?): CreatorMultiInfo {
            // The title is read from resources when the builder runs, so it follows the current
            // locale.
            return CreatorMultiInfo(
                CreatorMultiType.TYPE_FOLLOWED_CREATOR,
                title = ResourcesHolder.getStringRes(ResourceIds.followedCreatorTitle),
                followCreatorList = list
            )
        }

        /**
         * 构建Banner运营
         */
        fun buildBannerInfo(list: List<UniJumpConfig>?): CreatorMultiInfo {
            return CreatorMultiInfo(
                CreatorMultiType.TYPE_OPERATION_BANNER,
                operationList = list,
            )
        }

        /**
         * 构建特色创作者
         */
        fun buildRecommendUserInfo(wrapper: CreatorFrameResult.StartCreatorWrapper): CreatorMultiInfo? {
            // An empty or null user list yields no section, so callers must handle null.
            if (wrapper.userInfoList.isNullOrEmpty()) {
                return null
            }
            return CreatorMultiInfo(
                CreatorMultiType.TYPE_RECOMMEND_CREATOR,
                title = ResourcesHolder.getStringRes(ResourceIds.recommendCreatorTitle)
            )
        }

        /**
         * 构建已关注UGC
         */
        fun buildFollowedUgcInfo(list: List<CreatorUgcGame>): CreatorMultiInfo {
            // Each game is copied with a localLabel built from its gameShowTag and isNewGame. The
            // source list's items are not changed.
            return CreatorMultiInfo(
                CreatorMultiType.TYPE_FOLLOWED_UGC_GAME,
                title = ResourcesHolder.getStringRes(ResourceIds.followedUgcTitle),
                gameList = list.map { game ->
                    game.copy(localLabel = UgcKolSpecificLabel.buildLabelById(
                        labelId = game.gameShowTag,
                        originIsNew = game.isNewGame
                    ))
                }
            )
        }

        /**
         * 构建特色UGC
         */
        fun buildRecommendUgcInfo(list: List<CreatorUgcGame>): CreatorMultiInfo {
            // Labels are built the same way as for followed UGC, only the row type and title
            // differ.
            return CreatorMultiInfo(
                CreatorMultiType.TYPE_RECOMMEND_UGC_GAME,
                title = ResourcesHolder.getStringRes(ResourceIds.recommendUgcTitle),
                gameList = list.map { game ->
                    game.copy(localLabel = UgcKolSpecificLabel.buildLabelById(
                        labelId = game.gameShowTag,
                        originIsNew = game.isNewGame
                    ))
                }
            )
        }

        /**
         * 构建全部UGC标签
         */
        fun buildUgcLabelSelectorInfo(list: List<UgcPublishLabel>?): CreatorMultiInfo? {
            // No labels means no selector section, so callers drop the null.
            if (list.isNullOrEmpty()) {
                return null
            }
            return CreatorMultiInfo(
                CreatorMultiType.TYPE_ALL_UGC_GAME_SELECTOR,
                title = ResourcesHolder.getStringRes(ResourceIds.allUgcLabelTitle),
            )
        }

        fun buildLabelUgcInfo(
            game: LabelCreatorUgcGame?
        ): CreatorMultiInfo {
            // A null game is accepted here; the result then fails isLabelUgcGame and converts to
            // null.
            return CreatorMultiInfo(CreatorMultiType.TYPE_LABEL_UGC_GAME_ITEM, game = game)
        }
    }
}
