/*
 * Holds one page of home-feed recommendations: paging fields plus a list of entries, each tagged
 * by an itemType string and holding nullable fields for several kinds of detail. Each is* check
 * pairs one tag with a non-null detail, so callers branch on the check that is true and read that
 * detail; an unknown tag or a missing detail makes every check false. Live-room details convert to
 * ChatRoomInfo, and bot details flatten their tag objects into plain names.
 */
package com.talrotix.gpark.data.model

import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.data.model.room.ChatRoomInfo

class HomeRecommend {
    var requestId: String = ""
    var offset: Int = 0
    var pageSize: Int = 0
    var isEnd: Boolean = false
    /**
     * Stays null when the data carries no list, so callers must handle null as well as empty.
     */
    var list: List<RecommendList>? = null

    class RecommendList {
        var itemType: String = ""
        var gameDetail: ChoiceGameInfo? = null
        var videoDetail: VideoDetail? = null
        var livingRoomDetail: LivingRoomDetail? = null
        var selected: Selected? = null
        var reqid: String? = null
        var aiBotDetail: AiBotDetail? = null

        /**
         * True only for the "ai_bot" tag with a bot detail present; a "game" item that happens to
         * carry a bot detail is still false here. The checks below keep the same rule with their
         * own tags.
         */
        val isAiBot: Boolean
            get() = (itemType == "ai_bot"
                    && aiBotDetail != null)
        val isGame: Boolean
            get() = (itemType == "game"
                    && gameDetail != null)
        val isVideo: Boolean
            get() = (itemType == "video"
                    && videoDetail != null)
        val isLivingRoom: Boolean
            get() = (itemType == "living_room"
                    && livingRoomDetail != null)
        val isSelected: Boolean
            get() = (itemType == "selected"
                    && selected != null)

        class VideoDetail {
            var videoHomePic: String = ""
            var videoPostId: String = ""
            // Counts default to -1, not 0, and may also be null, so a missing count differs from a
            // real zero.
            var videoLikeCount: Long? = -1
            var videoCommentCount: Long? = -1
            var videoPlayCount: Long? = -1
            var videoNickName: String? = ""
            var videoAvatar: String? = ""
            var title: String? = ""
        }

        class LivingRoomDetail {
            var roomType: String = ""
            var roomName: String = ""
            var roomId: String = ""
            var joinCount: String = ""
            var joinList: List<JoinInfo>? = null
            var roomAvatarName: String = ""
            var roomAvatarUrl: String = ""
            var iconUrl: String = ""
            var style: String = ""
            var tag: String = ""

            /**
             * Copies only roomId, roomName and iconUrl, the last as the image; type, join data,
             * avatars, style and tag are not carried over.
             */
            fun toChatRoom(): ChatRoomInfo {
                return ChatRoomInfo(
                    roomId = roomId,
                    roomName = roomName,
                    image = iconUrl,
                )
            }

            class JoinInfo {
                var avatar: String = ""
            }

        }

        class Selected {
            var iconUrl: String = ""
            var text: String = ""
            var name: String = ""
            var picUrl: String = ""
        }

        class AiBotDetail {
            var id: String = ""
            var botId: String = ""
            var botName: String = ""
            var botDesc: String = ""
            var botPic: String = ""
            var authorIcon: String = ""
            var tagInfoList: List<TagInfo>? = null

            /**
             * Rebuilt on every read: a null tagInfoList gives an empty list, and tags "a" then "b"
             * give ["a", "b"] in the same order.
             */
            val tagList: List<String>
                get() {
                    return tagInfoList?.map { it.tagName } ?: emptyList()
                }

            class TagInfo {
                var tagName: String = ""
            }
        }
    }
}
