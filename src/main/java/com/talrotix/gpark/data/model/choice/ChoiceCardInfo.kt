/*
 * Describes one choice card by id, name and type, with nullable slots for whichever content it
 * carries (games, AI bots, rooms, homes, video feeds), each left null until filled.
 */
package com.talrotix.gpark.data.model.choice

import com.talrotix.gpark.data.model.aibot.AiBotApiResult
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.room.House
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult

data class ChoiceCardInfo(val cardId: Long, var cardName: String?, var cardType: Int, var recommend: ChoiceGameInfo? = null) : IChoiceItem {
    var gameList: List<ChoiceGameInfo>? = null
    var aiBotList: AiBotApiResult? = null
    var roomList: List<ChatRoomInfo>? = null
    var homeRoomList: List<House>? = null
    var videoFeeds: VideoFeedApiResult? = null
    var contentType: Int? = null

    var bannerPosition: Int = 1

    var isShow = false
}
